/*
 * Holds the placement settings of one video clip or picture: X and Y offset, separate X and Y
 * scale, rotation, opacity and a picture-ratio code. writeToParcel writes these seven values in
 * one fixed order, the Parcel constructor and readFromParcel read them back in that order, and
 * clone copies all of them.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 视频片段和图片调整参数
 */
public class VideoClipFxInfo implements Serializable,Parcelable {
    /*裁切或者调整画面时相关属性的最大值和最小值*/
    public static final float CLIP_MAX_SCALE = 10.0f;
    /**
     * Scale bounds of 10 and 0.1 for cropping or adjusting the picture; setScaleX and setScaleY
     * store values as given, so this class itself never applies the bounds.
     */
    public static final float CLIP_MIM_SCALE = 0.1f;
    /**
     * 屏幕位置
     */
    float transX,transY;
    /**
     * XY轴 缩放比例
     */
    float scaleX=1,scaleY=1;
    /**
     * 旋转角度
     */
    float rotation;
    /**
     * 透明度
     */
    float opacity=1;

    /**
     * 画面比例参数
     */
    private int makeRatio = -1;


    /**
     * Starts with no offset, scale 1 on both axes, no rotation, full opacity and makeRatio -1.
     */
    public VideoClipFxInfo() {
    }

    /**
     * Every field is a primitive, so copying field by field gives a fully independent copy.
     */
    public VideoClipFxInfo clone(){
        VideoClipFxInfo info = new VideoClipFxInfo();
        info.setTransX(this.transX);
        info.setTransY(this.transY);
        info.setScaleX(this.scaleX);
        info.setScaleY(this.scaleY);
        info.setRotation(this.rotation);
        info.setMakeRatio(this.makeRatio);
        info.setOpacity(this.opacity);
        return  info;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is transX, transY, scaleX, scaleY, rotation, opacity, makeRatio; opacity comes
     * before makeRatio here even though clone sets them the other way round, and both readers
     * follow this write order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.transX);
        dest.writeFloat(this.transY);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.opacity);
        dest.writeInt(this.makeRatio);
    }

    /**
     * Overwrites all seven fields of this object from the parcel.
     */
    public void readFromParcel(Parcel source) {
        this.transX = source.readFloat();
        this.transY = source.readFloat();
        this.scaleX = source.readFloat();
        this.scaleY = source.readFloat();
        this.rotation = source.readFloat();
        this.opacity = source.readFloat();
        this.makeRatio = source.readInt();
    }

    protected VideoClipFxInfo(Parcel in) {
        this.transX = in.readFloat();
        this.transY = in.readFloat();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.rotation = in.readFloat();
        this.opacity = in.readFloat();
        this.makeRatio = in.readInt();
    }

    /**
     * Builds new objects from a parcel through the protected constructor.
     */
    public static final Creator<VideoClipFxInfo> CREATOR = new Creator<VideoClipFxInfo>() {
        @Override
        public VideoClipFxInfo createFromParcel(Parcel source) {
            return new VideoClipFxInfo(source);
        }

        @Override
        public VideoClipFxInfo[] newArray(int size) {
            return new VideoClipFxInfo[size];
        }
    };

    public float getTransX() {
        return transX;
    }

    public void setTransX(float transX) {
        this.transX = transX;
    }

    public float getTransY() {
        return transY;
    }

    public void setTransY(float transY) {
        this.transY = transY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public int getMakeRatio() {
        return makeRatio;
    }

    public void setMakeRatio(int makeRatio) {
        this.makeRatio = makeRatio;
    }
}
