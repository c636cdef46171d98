/*
 * Holds one one-key beauty template (a key, a display title, a filter name with its intensity, and
 * a VIP flag) and carries it between components through Java serialization or an Android Parcel.
 * clone builds a new instance field by field, so changing the copy's fields leaves the original
 * untouched. The Parcel constructor, readFromParcel and writeToParcel all use the same order: key,
 * title, filterName, filterIntensity, then isVip as a single byte. Adding a field means changing
 * all three, plus clone.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PictureOneKeyBeautyDataBean implements Serializable, Parcelable {

    public PictureOneKeyBeautyDataBean() {

    }

    /**
     * 模板key
     */
    private String key;
    /**
     * 名称
     */
    private String title;

    /**
     * 滤镜的名称
     */
    private String filterName;
    /**
     * 滤镜强度
     */
    private float filterIntensity = 1.0f;

    /**
     * Builds the copy by plain assignment instead of calling super.clone, so no
     * CloneNotSupportedException can arise even though the class is not Cloneable. The three
     * strings are shared with the original, which is harmless because String is immutable.
     */
    @Override
    public PictureOneKeyBeautyDataBean clone() {
        PictureOneKeyBeautyDataBean gpuFilterConfig = new PictureOneKeyBeautyDataBean();
        gpuFilterConfig.key = key;
        gpuFilterConfig.title = title;
        gpuFilterConfig.filterName = filterName;
        gpuFilterConfig.filterIntensity = filterIntensity;
        gpuFilterConfig.isVip = isVip;

        return gpuFilterConfig;
    }

    /**
     * 是否是VIP
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    /**
     * Declared below its accessors but starts as false like any other field. clone copies it, and
     * it travels as the last byte of the parcel.
     */
    private boolean isVip = false;

    public float getFilterIntensity() {
        return filterIntensity;
    }

    public void setFilterIntensity(float filterIntensity) {
        this.filterIntensity = filterIntensity;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    protected PictureOneKeyBeautyDataBean(Parcel in) {
        key = in.readString();
        title = in.readString();
        filterName = in.readString();
        filterIntensity = in.readFloat();
        // Any nonzero byte reads back as true, which matches the 1 or 0 that writeToParcel writes.
        isVip = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(filterName);
        dest.writeFloat(filterIntensity);
        dest.writeByte((byte) (isVip ? 1 : 0));
    }

    /**
     * Refills an existing instance instead of creating one. It reads in the same order as
     * writeToParcel, so a parcel written with one order and read with another would put the title
     * into key.
     */
    public void readFromParcel(Parcel source) {
        key = source.readString();
        title = source.readString();
        filterName = source.readString();
        filterIntensity = source.readFloat();
        isVip = source.readByte() != 0;
    }

    /**
     * Android finds this static field by name when rebuilding the object, and createFromParcel
     * delegates to the protected Parcel constructor above.
     */
    public static final Parcelable.Creator<PictureOneKeyBeautyDataBean> CREATOR = new Parcelable.Creator<PictureOneKeyBeautyDataBean>() {
        @Override
        public PictureOneKeyBeautyDataBean createFromParcel(Parcel source) {
            return new PictureOneKeyBeautyDataBean(source);
        }

        @Override
        public PictureOneKeyBeautyDataBean[] newArray(int size) {
            return new PictureOneKeyBeautyDataBean[size];
        }
    };
}
