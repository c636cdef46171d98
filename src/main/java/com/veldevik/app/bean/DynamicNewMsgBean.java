/*
 * Serializable holder for a single count, newMsgNum, which defaults to zero.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class DynamicNewMsgBean implements Serializable {

    private int newMsgNum;

    public int getNewMsgNum() {
        return newMsgNum;
    }

    public void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }
}
