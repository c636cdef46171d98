/*
 * Serializable work record whose list type comes from taskState: getItemType maps 1 to 2 and
 * passes others through, so 0 stays 0 and 3 stays 3.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class CommonWorkBean implements Serializable {

    public long createTime;
    public boolean isSelected;
    public int id;
    public long userId;
    public int taskState;

    public int getItemType() {
        return taskState == 1 ? 2 : taskState;
    }
}
