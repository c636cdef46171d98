package com.veldevik.app.bean;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.veldevik.app.view.bean.VideoObject;

import java.io.Serializable;

/**
 * One saved draft row: the draft's JSON content, the target it belongs to and its edit object.
 */
public class DraftBean<T extends VideoObject> implements Serializable {

    private int id;
    private String name;
    private String content;
    private int target;
    private long time;
    private boolean needRestore;
    private T subVideoObject;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setNeedRestore(boolean needRestore) {
        this.needRestore = needRestore;
    }

    public T getSubVideoObject() {
        return subVideoObject;
    }

    public void setSubVideoObject(T subVideoObject) {
        this.subVideoObject = subVideoObject;
    }

    /**
     * The edit object, when set, is written as the content JSON, so changes made to it are saved.
     */
    public ContentValues toContentValue() {
        ContentValues values = new ContentValues();
        if (id > 0) {
            values.put("id", id);
        }
        values.put("name", name);
        values.put("content", subVideoObject != null ? new Gson().toJson(subVideoObject) : content);
        values.put("target", target);
        values.put("time", time);
        values.put("needRestore", needRestore ? 1 : 0);
        return values;
    }
}
