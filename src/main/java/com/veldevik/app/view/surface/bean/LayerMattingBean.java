/*
 * Media layer for a cut-out image: it keeps the source image path, the cut-out result path and a
 * flag choosing which of the two to show. Its three fields are appended after the LayerMediaBean
 * fields in writeToParcel and read back in the same order by the Parcel constructor, which CREATOR
 * calls.
 */
package com.veldevik.app.view.surface.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 抠图layerBean属性
 */


public class LayerMattingBean extends LayerMediaBean {

    /**
     * 原图片
     */
    private String originalPath;

    /**
     * 抠图后的图片
     */
    private String mattingPath;

    /**
     * 是否显示抠图后的图
     */
    boolean isShowMatting;

    public LayerMattingBean() {
    }

    protected LayerMattingBean(Parcel in) {
        super(in);
        originalPath = in.readString();
        mattingPath = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
        isShowMatting = in.readByte() != 0;
    }

    public String getMattingPath() {
        return mattingPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public boolean isShowMatting() {
        return isShowMatting;
    }

    public void setMattingPath(String mattingPath) {
        this.mattingPath = mattingPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setShowMatting(boolean showMatting) {
        isShowMatting = showMatting;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first because the Parcel constructor calls super(in) before reading
        // these three; changing that order would shift every read after it.
        super.writeToParcel(dest, flags);
        dest.writeString(this.originalPath);
        dest.writeString(this.mattingPath);
        dest.writeByte(this.isShowMatting ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<LayerMattingBean> CREATOR = new Parcelable.Creator<LayerMattingBean>() {
        @Override
        public LayerMattingBean createFromParcel(Parcel source) {
            return new LayerMattingBean(source);
        }

        @Override
        public LayerMattingBean[] newArray(int size) {
            return new LayerMattingBean[size];
        }
    };
}
