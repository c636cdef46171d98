/*
 * Serializable item with a key, an image given by url, resource id or local path, and a check
 * flag. Each constructor sets a different subset of fields, and the rest keep their defaults: url
 * null, resId -1, localFace empty, isCheck false.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class FaceBean implements Serializable {
    public String key;
    public String url;
    /**
     * Stays -1 unless one of the two resId constructors sets it.
     */
    public int resId = -1;
    public String localFace = "";
    public boolean isCheck = false;

    public FaceBean(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public FaceBean(String key, int resId, boolean isCheck) {
        this.key = key;
        this.resId = resId;
        this.isCheck = isCheck;
    }

    public FaceBean(String key, int resId, boolean isCheck, String url) {
        this.key = key;
        this.resId = resId;
        this.isCheck = isCheck;
        this.url = url;
    }

    public FaceBean(String key, String url, boolean isCheck) {
        this.key = key;
        this.url = url;
        this.isCheck = isCheck;
    }

    public FaceBean(String key, String url, String localFace,boolean isCheck) {
        this.key = key;
        this.url = url;
        this.localFace = localFace;
        this.isCheck = isCheck;
    }
}
