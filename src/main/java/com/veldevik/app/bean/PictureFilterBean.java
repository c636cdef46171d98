/*
 * Plain serializable record for one filter choice: its id, type, file path, strength, and VIP and
 * unlock flags, with a constructor that sets every field at once. Unlike the layer beans beside
 * it, it is not parcelable.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

/**
 * 滤镜数据
 */
public class PictureFilterBean implements Serializable {
    /**
     * Package-private fields are reachable by other classes in this package without the accessors.
     */
    int filterType;
    String mFilterPath;
    private int id;
    float mFilterStrength;
    boolean isVip;
    private int isUnLock; //解锁状态
    private boolean isMaterialFree; //是否是素材包里的免费

    public PictureFilterBean() {

    }

    public PictureFilterBean(int id, int filterType, String filterPath, float filterStrength, boolean isVip, int isUnLock, boolean isMaterialFree) {
        this.id = id;
        this.filterType = filterType;
        mFilterPath = filterPath;
        mFilterStrength = filterStrength;
        this.isVip = isVip;
        this.isUnLock = isUnLock;
        this.isMaterialFree = isMaterialFree;
    }

    /**
     * Copies only id, path, strength and type into the given target and returns it. isVip,
     * isUnLock and isMaterialFree keep whatever the target already held, so a fresh target ends
     * with false, 0 and false.
     */
    public PictureFilterBean clone(PictureFilterBean bean ){
        bean.setId(getId());
        bean.setmFilterPath(getmFilterPath());
        bean.setmFilterStrength(getmFilterStrength());
        bean.setFilterType(getFilterType());
        return  bean;

    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public String getmFilterPath() {
        return mFilterPath;
    }

    public void setmFilterPath(String mFilterPath) {
        this.mFilterPath = mFilterPath;
    }

    public float getmFilterStrength() {
        return mFilterStrength;
    }

    public void setmFilterStrength(float mFilterStrength) {
        this.mFilterStrength = mFilterStrength;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsUnLock() {
        return isUnLock;
    }

    public void setIsUnLock(int isUnLock) {
        this.isUnLock = isUnLock;
    }

    public boolean isMaterialFree() {
        return isMaterialFree;
    }

    public void setMaterialFree(boolean materialFree) {
        isMaterialFree = materialFree;
    }
}
