/*
 * Carries one template record as plain data: ids, names, file and image references, sort and flag
 * numbers, author details, a creation time, like counters and a local selection flag. Each getter
 * returns its field and each setter overwrites it, with no checks or derived values. The class
 * supports Java serialization only and has no Parcel code.
 */
package com.veldevik.app.bean.http;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field makes data serialized earlier fail to load with InvalidClassException.
 */
public class IDPhotoTemplateBean implements Serializable {
    private int id;
    private String name;
    private int rsort;
    /**
     * enabled and type are held as strings, not numbers, and are returned as given.
     */
    private String enabled;
    private String linkfile;
    private int preserve;
    private String describe;
    /**
     * ModelId and ProjectId begin with a capital letter, and their setters take modelId and
     * projectId. Because the names differ in case, the setters assign without this.
     */
    private String ModelId;
    private String ProjectId;
    private String thumbimage;
    private String thumbimage2;
    private String type;
    private int sort;
    private int preview;
    private int recommend;
    private String author;
    private String authorHead;
    /**
     * Held as a long, unlike the int counters, so values above 2147483647 fit.
     */
    private long createtime;
    private int likeNum;
    private int likeStatus;
    private int employ;

    public String getAuthor() {
        return author;
    }

    public String getAuthorHead() {
        return authorHead;
    }

    public long getCreatetime() {
        return createtime;
    }

    public String getDescribe() {
        return describe;
    }

    public int getEmploy() {
        return employ;
    }

    public String getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public String getLinkfile() {
        return linkfile;
    }

    public String getModelId() {
        return ModelId;
    }

    public String getName() {
        return name;
    }

    public int getPreserve() {
        return preserve;
    }

    public int getPreview() {
        return preview;
    }

    public String getProjectId() {
        return ProjectId;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getRsort() {
        return rsort;
    }

    public int getSort() {
        return sort;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public String getThumbimage2() {
        return thumbimage2;
    }

    public String getType() {
        return type;
    }

    /**
     * Starts false. As a non-transient field, Java serialization writes it along with the server
     * fields.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorHead(String authorHead) {
        this.authorHead = authorHead;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setEmploy(int employ) {
        this.employ = employ;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLinkfile(String linkfile) {
        this.linkfile = linkfile;
    }

    public void setModelId(String modelId) {
        ModelId = modelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreserve(int preserve) {
        this.preserve = preserve;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public void setProjectId(String projectId) {
        ProjectId = projectId;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setRsort(int rsort) {
        this.rsort = rsort;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public void setThumbimage2(String thumbimage2) {
        this.thumbimage2 = thumbimage2;
    }

    public void setType(String type) {
        this.type = type;
    }
}
