/*
 * Describes a background layer of a picture edit: the replacement background path plus the
 * rotation, scale and x/y translation of the main picture. It extends the base layer bean, and
 * each parcel path (constructor, readFromParcel and writeToParcel) first handles the base fields
 * through super and then the five fields declared here in the same order. The no-arg constructor
 * tags the layer as LAYER_BACKGROUND.
 */
package com.veldevik.app.bean;

import android.os.Parcel;

public class PictureBackgroundBean extends PictureBaseDataBean {
    /**
     * 替换后背景路径
     */
    private String backgroundPath;
    /**
     * 主图旋转角度
     */
    private float rotateMainPicture;
    /**
     * 主图缩放比例
     */
    private float scaleMainPicture;
    /**
     * 主图平移横坐标
     */
    private float transMainX;
    /**
     * 主图平移纵坐标
     */
    private float transMainY;

    public PictureBackgroundBean() {
        super();
        // Sets the inherited layerType so code reading the field directly, and the base parcel and
        // clone paths, see 6 instead of the default 0.
        layerType = LAYER_BACKGROUND;
    }

    /**
     * super(in) must run first because the base fields come before these five in the parcel
     * stream; reading them in another order would misassign values.
     */
    protected PictureBackgroundBean(Parcel in) {
        super(in);
        backgroundPath = in.readString();
        rotateMainPicture = in.readFloat();
        scaleMainPicture = in.readFloat();
        transMainX = in.readFloat();
        transMainY = in.readFloat();
    }

    public static final Creator<PictureBackgroundBean> CREATOR = new Creator<PictureBackgroundBean>() {
        @Override
        public PictureBackgroundBean createFromParcel(Parcel in) {
            return new PictureBackgroundBean(in);
        }

        @Override
        public PictureBackgroundBean[] newArray(int size) {
            return new PictureBackgroundBean[size];
        }
    };

    public String getBackgroundPath() {
        return backgroundPath;
    }

    /**
     * Returns the constant regardless of the stored layerType, so setLayerType on this bean does
     * not change what this getter reports, though the stored field still goes into the parcel.
     */
    @Override
    public int getLayerType() {
        return LAYER_BACKGROUND;
    }

    public float getRotateMainPicture() {
        return rotateMainPicture;
    }

    public float getScaleMainPicture() {
        return scaleMainPicture;
    }

    public float getTransMainX() {
        return transMainX;
    }

    public float getTransMainY() {
        return transMainY;
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor; both must stay in
     * step with writeToParcel.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        backgroundPath = in.readString();
        rotateMainPicture = in.readFloat();
        scaleMainPicture = in.readFloat();
        transMainX = in.readFloat();
        transMainY = in.readFloat();
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setRotateMainPicture(float rotateMainPicture) {
        this.rotateMainPicture = rotateMainPicture;
    }

    public void setScaleMainPicture(float scaleMainPicture) {
        this.scaleMainPicture = scaleMainPicture;
    }

    public void setTransMainX(float transMainX) {
        this.transMainX = transMainX;
    }

    public void setTransMainY(float transMainY) {
        this.transMainY = transMainY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(backgroundPath);
        dest.writeFloat(rotateMainPicture);
        dest.writeFloat(scaleMainPicture);
        dest.writeFloat(transMainX);
        dest.writeFloat(transMainY);
    }
}
