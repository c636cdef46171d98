/*
 * Stores eight skin-retouch intensities as doubles: blur, whitening, rosiness, sharpening,
 * nasolabial-line removal, eye brightening, teeth and eye-bag removal. It passes them around by
 * Java serialization or an Android Parcel. Every value starts at -1 and is replaced only through
 * its setter or by reading a parcel. clone, the Parcel constructor, writeToParcel and
 * readFromParcel each list all eight fields in the same order, and that shared order is what keeps
 * a parcelled object intact.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * No setter checks its argument, so any double, including negatives or values above 1, is stored
 * exactly as given.
 */
public class PictureSkinBeautyBean implements Serializable, Parcelable {

    //模糊
    private double blurIntensity = -1;
    //美白
    private double colorIntensity = -1;
    //红润
    private double redIntensity = -1;
    //锐化
    private double sharpenIntensity = -1;
    //祛法令纹
    private double removeLawPatternIntensity = -1;
    //亮眼
    private double eyeBrightIntensity = -1;
    //美牙
    private double toothIntensity = -1;
    //去眼袋
    private double removePouchIntensity = -1;

    /**
     * Leaves every intensity at its -1 starting value.
     */
    public PictureSkinBeautyBean() {
    }

    /**
     * Because all eight fields are primitive doubles, the copy is fully independent of the
     * original. A field added to the class but not to this method would stay at -1 in every copy.
     */
    @Override
    public PictureSkinBeautyBean clone() {
        PictureSkinBeautyBean pictureSkinBeautyBean = new PictureSkinBeautyBean();
        pictureSkinBeautyBean.blurIntensity = blurIntensity;
        pictureSkinBeautyBean.colorIntensity = colorIntensity;
        pictureSkinBeautyBean.redIntensity = redIntensity;
        pictureSkinBeautyBean.sharpenIntensity = sharpenIntensity;
        pictureSkinBeautyBean.removeLawPatternIntensity = removeLawPatternIntensity;
        pictureSkinBeautyBean.eyeBrightIntensity = eyeBrightIntensity;
        pictureSkinBeautyBean.toothIntensity = toothIntensity;
        pictureSkinBeautyBean.removePouchIntensity = removePouchIntensity;

        return pictureSkinBeautyBean;
    }


    /**
     * Each getter returns -1 for an intensity that was never set, and each setter overwrites the
     * value without any check.
     */
    public double getBlurIntensity() {
        return blurIntensity;
    }

    public void setBlurIntensity(double blurIntensity) {
        this.blurIntensity = blurIntensity;
    }

    public double getColorIntensity() {
        return colorIntensity;
    }

    public void setColorIntensity(double colorIntensity) {
        this.colorIntensity = colorIntensity;
    }

    public double getRedIntensity() {
        return redIntensity;
    }

    public void setRedIntensity(double redIntensity) {
        this.redIntensity = redIntensity;
    }

    public double getSharpenIntensity() {
        return sharpenIntensity;
    }

    public void setSharpenIntensity(double sharpenIntensity) {
        this.sharpenIntensity = sharpenIntensity;
    }

    public double getRemoveLawPatternIntensity() {
        return removeLawPatternIntensity;
    }

    public void setRemoveLawPatternIntensity(double removeLawPatternIntensity) {
        this.removeLawPatternIntensity = removeLawPatternIntensity;
    }

    public double getEyeBrightIntensity() {
        return eyeBrightIntensity;
    }

    public void setEyeBrightIntensity(double eyeBrightIntensity) {
        this.eyeBrightIntensity = eyeBrightIntensity;
    }

    public double getToothIntensity() {
        return toothIntensity;
    }

    public void setToothIntensity(double toothIntensity) {
        this.toothIntensity = toothIntensity;
    }

    public double getRemovePouchIntensity() {
        return removePouchIntensity;
    }

    public void setRemovePouchIntensity(double removePouchIntensity) {
        this.removePouchIntensity = removePouchIntensity;
    }

    /**
     * Reads the eight doubles in the fixed order blur, color, red, sharpen, removeLawPattern,
     * eyeBright, tooth, removePouch. If writeToParcel swapped its first two writes, blurIntensity
     * would come back holding the whitening value and the reverse.
     */
    protected PictureSkinBeautyBean(Parcel in) {
        blurIntensity = in.readDouble();
        colorIntensity = in.readDouble();
        redIntensity = in.readDouble();
        sharpenIntensity = in.readDouble();
        removeLawPatternIntensity = in.readDouble();
        eyeBrightIntensity = in.readDouble();
        toothIntensity = in.readDouble();
        removePouchIntensity = in.readDouble();
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value is written as a full double, so a value such as 0.35 comes back unchanged,
     * including the -1 starting values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(blurIntensity);
        dest.writeDouble(colorIntensity);
        dest.writeDouble(redIntensity);
        dest.writeDouble(sharpenIntensity);
        dest.writeDouble(removeLawPatternIntensity);
        dest.writeDouble(eyeBrightIntensity);
        dest.writeDouble(toothIntensity);
        dest.writeDouble(removePouchIntensity);
    }

    /**
     * Overwrites all eight fields of an existing object in the same order that writeToParcel uses.
     */
    public void readFromParcel(Parcel source) {
        blurIntensity = source.readDouble();
        colorIntensity = source.readDouble();
        redIntensity = source.readDouble();
        sharpenIntensity = source.readDouble();
        removeLawPatternIntensity = source.readDouble();
        eyeBrightIntensity = source.readDouble();
        toothIntensity = source.readDouble();
        removePouchIntensity = source.readDouble();
    }

    /**
     * Android looks this field up by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<PictureSkinBeautyBean> CREATOR = new Parcelable.Creator<PictureSkinBeautyBean>() {
        @Override
        public PictureSkinBeautyBean createFromParcel(Parcel source) {
            return new PictureSkinBeautyBean(source);
        }

        @Override
        public PictureSkinBeautyBean[] newArray(int size) {
            return new PictureSkinBeautyBean[size];
        }
    };
}
