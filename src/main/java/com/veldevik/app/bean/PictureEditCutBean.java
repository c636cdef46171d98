/*
 * Stores two flags (isVer, isHor), the rotation value roate, the four displayed frame edges and
 * the displayed content size for an edited picture, appended after PictureBaseDataBean's parcel
 * data. writeToParcel, the Parcel constructor and readFromParcel all use the same sequence after
 * the superclass part: two bytes, one float, then six ints.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PictureEditCutBean extends PictureBaseDataBean implements Serializable {

    /**
     * Both flags default to false and roate and every frame and size value to 0 until set.
     */
    private boolean isVer;
    private boolean isHor;
    private float roate;
    /**
     * The edges and content size are stored independently; nothing here derives one from another,
     * so frameRight - frameLeft and contentWidth only agree if the caller sets them that way.
     */
    private int frameLeft;//图片显示左侧X坐标(glSurfaceView左上角为辅助起始点)
    private int frameTop;//图片显示顶部Y坐标(glSurfaceView左上角为辅助起始点)
    private int frameRight;//图片显示右侧X坐标(glSurfaceView左上角为辅助起始点)
    private int frameBottom;//图片显示底部Y坐标(glSurfaceView左上角为辅助起始点)
    private int contentWidth;//图片显示宽度
    private int contentHeight;//图片显示高度

    public PictureEditCutBean() {

    }

    /**
     * Each flag travels as one byte: true is written as 1, and on the way back any nonzero byte
     * becomes true.
     */
    protected PictureEditCutBean(Parcel in) {
        super(in);
        isVer = in.readByte() != 0;
        isHor = in.readByte() != 0;
        roate = in.readFloat();
        frameLeft = in.readInt();
        frameTop = in.readInt();
        frameRight = in.readInt();
        frameBottom = in.readInt();
        contentWidth = in.readInt();
        contentHeight = in.readInt();
    }

    public static final Parcelable.Creator<PictureEditCutBean> CREATOR = new Parcelable.Creator<PictureEditCutBean>() {
        @Override
        public PictureEditCutBean createFromParcel(Parcel in) {
            return new PictureEditCutBean(in);
        }

        @Override
        public PictureEditCutBean[] newArray(int size) {
            return new PictureEditCutBean[size];
        }
    };

    public int getContentHeight() {
        return contentHeight;
    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getFrameBottom() {
        return frameBottom;
    }

    public int getFrameLeft() {
        return frameLeft;
    }

    public int getFrameRight() {
        return frameRight;
    }

    public int getFrameTop() {
        return frameTop;
    }

    public float getRoate() {
        return roate;
    }

    public boolean isHor() {
        return isHor;
    }

    public boolean isVer() {
        return isVer;
    }

    /**
     * Must read in the same order as the constructor, base part first; reading contentHeight
     * before contentWidth, for instance, would silently swap the two.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        isVer=source.readByte() != 0;
        isHor=source.readByte() != 0;
        roate=source.readFloat();
        frameLeft=source.readInt();
        frameTop=source.readInt();
        frameRight=source.readInt();
        frameBottom=source.readInt();
        contentWidth=source.readInt();
        contentHeight=source.readInt();
    }

    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public void setContentWidth(int contentWidth) {
        this.contentWidth = contentWidth;
    }

    public void setFrameBottom(int frameBottom) {
        this.frameBottom = frameBottom;
    }

    public void setFrameLeft(int frameLeft) {
        this.frameLeft = frameLeft;
    }

    public void setFrameRight(int frameRight) {
        this.frameRight = frameRight;
    }

    public void setFrameTop(int frameTop) {
        this.frameTop = frameTop;
    }

    public void setHor(boolean hor) {
        isHor = hor;
    }

    public void setRoate(float roate) {
        this.roate = roate;
    }

    public void setVer(boolean ver) {
        isVer = ver;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the flags as bytes 1 or 0, then roate, then the edges left, top, right, bottom, then
     * width and height, the order both readers expect.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (isVer ? 1 : 0));
        dest.writeByte((byte) (isHor ? 1 : 0));
        dest.writeFloat(roate);
        dest.writeInt(frameLeft);
        dest.writeInt(frameTop);
        dest.writeInt(frameRight);
        dest.writeInt(frameBottom);
        dest.writeInt(contentWidth);
        dest.writeInt(contentHeight);
    }
}
