/*
 * Holds a cut-out image layer: the cut-out, original and contour file paths, its placement
 * transform (translation, scale, rotation and anchor), opacity and a makeRatio value. clone copies
 * every field into a new instance and tags it as a matting layer. getLayerType reports the matting
 * type whatever the base class was given. The Parcel constructor and readFromParcel read the base
 * fields and then these fields in the same order writeToParcel writes them.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * 图片抠图的数据
 */
public class PictureMattingDataBean extends PictureBaseDataBean {

    public static final Parcelable.Creator<PictureMattingDataBean> CREATOR = new Parcelable.Creator<PictureMattingDataBean>() {
        @Override
        public PictureMattingDataBean createFromParcel(Parcel in) {
            return new PictureMattingDataBean(in);
        }

        @Override
        public PictureMattingDataBean[] newArray(int size) {
            return new PictureMattingDataBean[size];
        }
    };
    private String mattingPath; //抠图的路径
    private String originalPath; //原图路径
    private String contoursPath; // 抠图轮廓路径
    /**
     * The transform starts as identity: zero translation, rotation and anchor, scale 1 on both
     * axes and opacity 1, so a new bean starts with no offset or scaling.
     */
    float transX;
    float transY;
    float scaleX =1f;
    float scaleY =1f;
    float rotation;
    float opacity = 1;
    float anchorX;
    float AnchorY;
    /**
     * An int defaulting to 0; copied by clone and parcelled with writeInt.
     */
    private int makeRatio =0; //是否制作比例

    public PictureMattingDataBean() {
        super();
    }
    @NonNull
    @Override
    public PictureMattingDataBean clone(){
        PictureMattingDataBean bean = new PictureMattingDataBean();
        super.clone(bean);

        bean.setMattingPath(mattingPath);
        bean.setOriginalPath(originalPath);
        bean.setContoursPath(contoursPath);

        bean.setTransX(transX);
        bean.setTransY(transY);
        bean.setScaleX(scaleX);
        bean.setScaleY(scaleY);
        bean.setRotation(rotation);
        bean.setOpacity(opacity);
        bean.setAnchorX(anchorX);
        bean.setAnchorY(AnchorY);

        bean.setMakeRatio(makeRatio);

        bean.setLayerType(LAYER_MATTING);
        return  bean;
    }


    /**
     * Reads in the order writeToParcel writes: base fields, then three path strings, then eight
     * floats from transX through AnchorY, then makeRatio. Any change to this order must be made in
     * all three methods, or every later field is read from the wrong position.
     */
    protected PictureMattingDataBean(Parcel in) {
        super(in);
        mattingPath = in.readString();
        originalPath = in.readString();
        contoursPath = in.readString();
        transX = in.readFloat();
        transY = in.readFloat();
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        rotation = in.readFloat();
        opacity = in.readFloat();
        anchorX = in.readFloat();
        AnchorY = in.readFloat();
        makeRatio = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mattingPath);
        dest.writeString(originalPath);
        dest.writeString(contoursPath);
        dest.writeFloat(transX);
        dest.writeFloat(transY);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeFloat(rotation);
        dest.writeFloat(opacity);
        dest.writeFloat(anchorX);
        dest.writeFloat(AnchorY);
        dest.writeInt(makeRatio);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void readFromParcel(Parcel in) {
        // Same sequence as the Parcel constructor, for refilling an existing instance.
        super.readFromParcel(in);
        mattingPath = in.readString();
        originalPath = in.readString();
        contoursPath = in.readString();
        transX = in.readFloat();
        transY = in.readFloat();
        scaleX = in.readFloat();
        scaleY = in.readFloat();
        rotation = in.readFloat();
        opacity = in.readFloat();
        anchorX = in.readFloat();
        AnchorY = in.readFloat();
        makeRatio = in.readInt();
    }



    public String getMattingPath() {
        return mattingPath;
    }

    public void setMattingPath(String mattingPath) {
        this.mattingPath = mattingPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String path) {
        this.originalPath = path;
    }

    public String getContoursPath() {
        return contoursPath;
    }

    public void setContoursPath(String contoursPath) {
        this.contoursPath = contoursPath;
    }


    public int getMakeRatio() {
        return makeRatio;
    }

    public void setMakeRatio(int makeRatio) {
        this.makeRatio = makeRatio;
    }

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

    public float getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public float getAnchorY() {
        return AnchorY;
    }

    public void setAnchorY(float anchorY) {
        AnchorY = anchorY;
    }

    @Override
    public int getLayerType() {
        return LAYER_MATTING;
    }
}
