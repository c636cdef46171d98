/*
 * Plain serializable record of one drawing option. It pairs the displayed Chinese description with
 * the title sent to the server as a parameter, and adds content, image, thumbnail, model, sort,
 * relevance and runtime state fields. Every field is private and is read and written only through
 * the matching getter and setter; no method here derives one field from another.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class AIDrawBean implements Serializable {

    /**
     * 中文名
     */
    private String describe;

    private String content;
    //图片
    private String file;
    private String id;
    /**
     * enabled is kept as a string rather than a boolean, so any check on it compares text.
     */
    private String enabled;
    private String extra;
    private int sort;
    private String modelName;
    private String name;
    /**
     * isTrends is an int flag, not a boolean; this class gives its values no meaning.
     */
    private int isTrends;
    /**
     * 真实名，给服务器的参数名
     */
    private String title;
    /**
     * relevance and sort default to 0 until their setters are called.
     */
    private int relevance;
    private String thumbimage;
    //表示正在加速
    private boolean accelerate = false;
    /**
     * Defaults to 0 until setCurPeopleNumber is called.
     */
    private int curPeopleNumber;// 多人模板中当前捆绑人物id

    public String getContent() {
        return content;
    }

    public int getCurPeopleNumber() {
        return curPeopleNumber;
    }

    public String getDescribe() {
        return describe;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getExtra() {
        return extra;
    }

    public String getFile() {
        return file;
    }

    public String getId() {
        return id;
    }

    public int getIsTrends() {
        return isTrends;
    }

    public String getModelName() {
        return modelName;
    }

    public String getName() {
        return name;
    }

    public int getRelevance() {
        return relevance;
    }

    public int getSort() {
        return sort;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAccelerate() {
        return accelerate;
    }

    /**
     * accelerate is set and read on its own; nothing in this class ties it to any other field.
     */
    public void setAccelerate(boolean accelerate) {
        this.accelerate = accelerate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCurPeopleNumber(int curPeopleNumber) {
        this.curPeopleNumber = curPeopleNumber;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTrends(int isTrends) {
        this.isTrends = isTrends;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelevance(int relevance) {
        this.relevance = relevance;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
