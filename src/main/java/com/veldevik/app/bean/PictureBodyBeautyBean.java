/*
 * Holds 21 double-valued face-reshaping intensities for a photo edit, covering cheeks, jaw, chin,
 * forehead, eyes, nose, mouth, brows, philtrum and smile line, and carries them through Android
 * parcels and Java serialization. Every intensity starts at -1, so a fresh instance reports -1
 * from each getter until a setter or a parcel read replaces it. writeToParcel writes the fields in
 * one fixed order, and both the Parcel constructor and readFromParcel read them back in that same
 * order. Those three lists and clone must therefore change together whenever a field is added,
 * removed or moved.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 照片编辑-瘦身
 */
public class PictureBodyBeautyBean implements Serializable, Parcelable {

    /**
     * Every intensity field below shares the -1 starting value and has no range; setters and
     * parcel reads store whatever double they are given, including negatives or NaN, so any bound
     * has to be kept by the caller.
     */
    private double cheekThinningIntensity = -1;//脸颊瘦脸强度
    private double cheekVIntensity = -1;//脸颊V脸强度
    private double cheekNarrowIntensity = -1;//脸颊窄脸强度
    private double cheekShortIntensity = -1;//脸颊短脸强度
    private double cheekSmallIntensity = -1;//脸颊小脸强度
    private double cheekBonesIntensity = -1;//脸颊瘦颧骨强度
    private double lowerJawIntensity = -1;//下颌瘦下颌强度
    private double chinIntensity = -1;//下颌下巴强度
    private double forHeadIntensity = -1;//额头额头强度
    private double eyeEnlargingIntensity = -1;//眼睛大眼强度
    private double eyeCircleIntensity = -1;//眼睛眼距强度
    private double canthusIntensity = -1;//眼睛眼角强度
    private double eyeSpaceIntensity = -1;//眼睛眼睛间距强度
    private double eyeRotateIntensity = -1;//眼睛眼睛角度强度
    private double noseIntensity = -1;//鼻子鼻翼强度
    private double longNoseIntensity = -1;//鼻子长鼻强度
    private double mouthIntensity = -1;//嘴巴嘴型强度
    private double browHeightIntensity = -1;//眉毛眉毛高度强度
    private double browSpaceIntensity = -1;//眉毛眉毛间距强度
    private double philtrumIntensity = -1;//其他人中强度
    private double smileIntensity = -1;//其他微笑线强度

    /**
     * Leaves all 21 intensities at their -1 field initialisers.
     */
    public PictureBodyBeautyBean() {

    }

    /**
     * Builds the copy field by field through the no-argument constructor instead of Object.clone,
     * so the class needs no Cloneable and the call cannot throw CloneNotSupportedException.
     * Because every field is a primitive double, the copy shares no state with the original:
     * setting 0.5 on the copy leaves the original's value untouched. A field left out of this list
     * would quietly revert to -1 in the copy.
     */
    @Override
    public PictureBodyBeautyBean clone() {
        PictureBodyBeautyBean pictureBodyBeautyBean = new PictureBodyBeautyBean();
        pictureBodyBeautyBean.cheekThinningIntensity = this.cheekThinningIntensity;
        pictureBodyBeautyBean.cheekVIntensity = this.cheekVIntensity;
        pictureBodyBeautyBean.cheekNarrowIntensity = this.cheekNarrowIntensity;
        pictureBodyBeautyBean.cheekShortIntensity = this.cheekShortIntensity;
        pictureBodyBeautyBean.cheekSmallIntensity = this.cheekSmallIntensity;
        pictureBodyBeautyBean.cheekBonesIntensity = this.cheekBonesIntensity;
        pictureBodyBeautyBean.lowerJawIntensity = this.lowerJawIntensity;
        pictureBodyBeautyBean.chinIntensity = this.chinIntensity;
        pictureBodyBeautyBean.forHeadIntensity = this.forHeadIntensity;
        pictureBodyBeautyBean.eyeEnlargingIntensity = this.eyeEnlargingIntensity;
        pictureBodyBeautyBean.eyeCircleIntensity = this.eyeCircleIntensity;
        pictureBodyBeautyBean.canthusIntensity = this.canthusIntensity;
        pictureBodyBeautyBean.eyeSpaceIntensity = this.eyeSpaceIntensity;
        pictureBodyBeautyBean.eyeRotateIntensity = this.eyeRotateIntensity;
        pictureBodyBeautyBean.noseIntensity = this.noseIntensity;
        pictureBodyBeautyBean.longNoseIntensity = this.longNoseIntensity;
        pictureBodyBeautyBean.mouthIntensity = this.mouthIntensity;
        pictureBodyBeautyBean.browHeightIntensity = this.browHeightIntensity;
        pictureBodyBeautyBean.browSpaceIntensity = this.browSpaceIntensity;
        pictureBodyBeautyBean.philtrumIntensity = this.philtrumIntensity;
        pictureBodyBeautyBean.smileIntensity = this.smileIntensity;
        return pictureBodyBeautyBean;
    }

    /**
     * Called from CREATOR; reads 21 doubles in exactly the order writeToParcel writes them.
     * Reading one field out of order shifts later values into the wrong slots, e.g. swapping the
     * first two reads would put the V-face value into cheekThinningIntensity with no error raised.
     */
    protected PictureBodyBeautyBean(Parcel in) {
        cheekThinningIntensity = in.readDouble();
        cheekVIntensity = in.readDouble();
        cheekNarrowIntensity = in.readDouble();
        cheekShortIntensity = in.readDouble();
        cheekSmallIntensity = in.readDouble();
        cheekBonesIntensity = in.readDouble();
        lowerJawIntensity = in.readDouble();
        chinIntensity = in.readDouble();
        forHeadIntensity = in.readDouble();
        eyeEnlargingIntensity = in.readDouble();
        eyeCircleIntensity = in.readDouble();
        canthusIntensity = in.readDouble();
        eyeSpaceIntensity = in.readDouble();
        eyeRotateIntensity = in.readDouble();
        noseIntensity = in.readDouble();
        longNoseIntensity = in.readDouble();
        mouthIntensity = in.readDouble();
        browHeightIntensity = in.readDouble();
        browSpaceIntensity = in.readDouble();
        philtrumIntensity = in.readDouble();
        smileIntensity = in.readDouble();
    }

    /**
     * Lets Android rebuild instances from a parcel; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of nulls of the requested length.
     */
    public static final Creator<PictureBodyBeautyBean> CREATOR = new Creator<PictureBodyBeautyBean>() {
        @Override
        public PictureBodyBeautyBean createFromParcel(Parcel in) {
            return new PictureBodyBeautyBean(in);
        }

        @Override
        public PictureBodyBeautyBean[] newArray(int size) {
            return new PictureBodyBeautyBean[size];
        }
    };

    /**
     * Refills an existing instance in place with the same 21-double sequence as the Parcel
     * constructor. It is not part of the Parcelable interface, so callers must invoke it
     * themselves, with the parcel's read position at the start of this bean's data.
     */
    public void readFromParcel(Parcel source) {
        cheekThinningIntensity = source.readDouble();
        cheekVIntensity = source.readDouble();
        cheekNarrowIntensity = source.readDouble();
        cheekShortIntensity = source.readDouble();
        cheekSmallIntensity = source.readDouble();
        cheekBonesIntensity = source.readDouble();
        lowerJawIntensity = source.readDouble();
        chinIntensity = source.readDouble();
        forHeadIntensity = source.readDouble();
        eyeEnlargingIntensity = source.readDouble();
        eyeCircleIntensity = source.readDouble();
        canthusIntensity = source.readDouble();
        eyeSpaceIntensity = source.readDouble();
        eyeRotateIntensity = source.readDouble();
        noseIntensity = source.readDouble();
        longNoseIntensity = source.readDouble();
        mouthIntensity = source.readDouble();
        browHeightIntensity = source.readDouble();
        browSpaceIntensity = source.readDouble();
        philtrumIntensity = source.readDouble();
        smileIntensity = source.readDouble();
    }

    /**
     * Zero marks the contents as carrying no file descriptors, which fits since only doubles are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 21 doubles of 8 bytes each, so this bean adds 168 bytes of payload to the parcel;
     * flags is not consulted because nothing nested is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(cheekThinningIntensity);
        dest.writeDouble(cheekVIntensity);
        dest.writeDouble(cheekNarrowIntensity);
        dest.writeDouble(cheekShortIntensity);
        dest.writeDouble(cheekSmallIntensity);
        dest.writeDouble(cheekBonesIntensity);
        dest.writeDouble(lowerJawIntensity);
        dest.writeDouble(chinIntensity);
        dest.writeDouble(forHeadIntensity);
        dest.writeDouble(eyeEnlargingIntensity);
        dest.writeDouble(eyeCircleIntensity);
        dest.writeDouble(canthusIntensity);
        dest.writeDouble(eyeSpaceIntensity);
        dest.writeDouble(eyeRotateIntensity);
        dest.writeDouble(noseIntensity);
        dest.writeDouble(longNoseIntensity);
        dest.writeDouble(mouthIntensity);
        dest.writeDouble(browHeightIntensity);
        dest.writeDouble(browSpaceIntensity);
        dest.writeDouble(philtrumIntensity);
        dest.writeDouble(smileIntensity);
    }

    /**
     * Getters return the stored value unchanged, so a result of -1 means the field is either still
     * at its initial value or was explicitly set to -1; the class itself draws no distinction
     * between the two.
     */
    public double getBrowHeightIntensity() {
        return browHeightIntensity;
    }

    public double getBrowSpaceIntensity() {
        return browSpaceIntensity;
    }

    public double getCanthusIntensity() {
        return canthusIntensity;
    }

    public double getCheekBonesIntensity() {
        return cheekBonesIntensity;
    }

    public double getCheekNarrowIntensity() {
        return cheekNarrowIntensity;
    }

    public double getCheekShortIntensity() {
        return cheekShortIntensity;
    }

    public double getCheekSmallIntensity() {
        return cheekSmallIntensity;
    }

    public double getCheekThinningIntensity() {
        return cheekThinningIntensity;
    }

    public double getCheekVIntensity() {
        return cheekVIntensity;
    }

    public double getChinIntensity() {
        return chinIntensity;
    }

    public double getEyeCircleIntensity() {
        return eyeCircleIntensity;
    }

    public double getEyeEnlargingIntensity() {
        return eyeEnlargingIntensity;
    }

    public double getEyeRotateIntensity() {
        return eyeRotateIntensity;
    }

    public double getEyeSpaceIntensity() {
        return eyeSpaceIntensity;
    }

    public double getForHeadIntensity() {
        return forHeadIntensity;
    }

    public double getLongNoseIntensity() {
        return longNoseIntensity;
    }

    public double getLowerJawIntensity() {
        return lowerJawIntensity;
    }

    public double getMouthIntensity() {
        return mouthIntensity;
    }

    public double getNoseIntensity() {
        return noseIntensity;
    }

    public double getPhiltrumIntensity() {
        return philtrumIntensity;
    }

    public double getSmileIntensity() {
        return smileIntensity;
    }

    /**
     * Setters assign without validation or notification; a change is only seen by code that reads
     * the field afterwards or by a copy made with clone after the call.
     */
    public void setBrowHeightIntensity(double browHeightIntensity) {
        this.browHeightIntensity = browHeightIntensity;
    }

    public void setBrowSpaceIntensity(double browSpaceIntensity) {
        this.browSpaceIntensity = browSpaceIntensity;
    }

    public void setCanthusIntensity(double canthusIntensity) {
        this.canthusIntensity = canthusIntensity;
    }

    public void setCheekBonesIntensity(double cheekBonesIntensity) {
        this.cheekBonesIntensity = cheekBonesIntensity;
    }

    public void setCheekNarrowIntensity(double cheekNarrowIntensity) {
        this.cheekNarrowIntensity = cheekNarrowIntensity;
    }

    public void setCheekShortIntensity(double cheekShortIntensity) {
        this.cheekShortIntensity = cheekShortIntensity;
    }

    public void setCheekSmallIntensity(double cheekSmallIntensity) {
        this.cheekSmallIntensity = cheekSmallIntensity;
    }

    public void setCheekThinningIntensity(double cheekThinningIntensity) {
        this.cheekThinningIntensity = cheekThinningIntensity;
    }

    public void setCheekVIntensity(double cheekVIntensity) {
        this.cheekVIntensity = cheekVIntensity;
    }

    public void setChinIntensity(double chinIntensity) {
        this.chinIntensity = chinIntensity;
    }

    public void setEyeCircleIntensity(double eyeCircleIntensity) {
        this.eyeCircleIntensity = eyeCircleIntensity;
    }

    public void setEyeEnlargingIntensity(double eyeEnlargingIntensity) {
        this.eyeEnlargingIntensity = eyeEnlargingIntensity;
    }

    public void setEyeRotateIntensity(double eyeRotateIntensity) {
        this.eyeRotateIntensity = eyeRotateIntensity;
    }

    public void setEyeSpaceIntensity(double eyeSpaceIntensity) {
        this.eyeSpaceIntensity = eyeSpaceIntensity;
    }

    public void setForHeadIntensity(double forHeadIntensity) {
        this.forHeadIntensity = forHeadIntensity;
    }

    public void setLongNoseIntensity(double longNoseIntensity) {
        this.longNoseIntensity = longNoseIntensity;
    }

    public void setLowerJawIntensity(double lowerJawIntensity) {
        this.lowerJawIntensity = lowerJawIntensity;
    }

    public void setMouthIntensity(double mouthIntensity) {
        this.mouthIntensity = mouthIntensity;
    }

    public void setNoseIntensity(double noseIntensity) {
        this.noseIntensity = noseIntensity;
    }

    public void setPhiltrumIntensity(double philtrumIntensity) {
        this.philtrumIntensity = philtrumIntensity;
    }

    /**
     * Like the other setters, this one leaves earlier clones unchanged, since clone copies values
     * rather than sharing them.
     */
    public void setSmileIntensity(double smileIntensity) {
        this.smileIntensity = smileIntensity;
    }
}
