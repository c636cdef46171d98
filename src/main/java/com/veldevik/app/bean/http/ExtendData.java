/*
 * Base for server data types: public Gson-mapped fields for id, mid, tpl_gold and is_collect, with
 * getTypeId returning mid.
 */
package com.veldevik.app.bean.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public abstract class ExtendData implements Serializable {
    @SerializedName("mid")
    public int mid;
    public int tpl_gold;
    public boolean tplGoldRefresh = false;
    public int id;
    //是否收藏
    public int is_collect;
    public int getTypeId() {
        return mid;
    }
}
