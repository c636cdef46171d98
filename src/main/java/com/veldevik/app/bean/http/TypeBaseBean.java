/*
 * Holds an id, a name and selection flags, and maps isBackItem to item type 1, otherwise 0.
 */
package com.veldevik.app.bean.http;

import java.io.Serializable;

public class TypeBaseBean implements Serializable {
    public int id;
    public String name;
    public boolean isBackItem;
    public boolean isSelect;
    public int random;

    public int getItemType(){
        if(isBackItem)
            return 1;
        return 0;
    }

}
