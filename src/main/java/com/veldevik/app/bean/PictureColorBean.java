/*
 * Holds 11 colour and texture adjustments (brightness, exposure, contrast, shadows, saturation,
 * tone, colour temperature, highlights, grain, fade, sharpening) as floats, layered on
 * PictureBaseDataBean's parcel data. Both the Parcel constructor and readFromParcel call the
 * superclass first and then read the floats, matching writeToParcel, which calls super before
 * writing them, so the base part is always consumed before any float is read.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fields are package-private, so other classes in com.veldevik.app.bean can read and write them
 * without the getters. The parcel layout is the PictureBaseDataBean part first, then the 11 floats
 * in declaration order.
 */
public class PictureColorBean extends PictureBaseDataBean implements Serializable {

    /**
     * Each field starts at Float.MAX_VALUE, so a freshly built instance returns that value from
     * every getter until a setter or parcel read overwrites it; nothing here bounds the range of
     * what is stored.
     */
    float light = Float.MAX_VALUE;//亮度
    float exposure = Float.MAX_VALUE;//曝光
    float contrast = Float.MAX_VALUE;//对比度
    float shadows = Float.MAX_VALUE;//阴影
    float saturation = Float.MAX_VALUE;//饱和度
    float tone = Float.MAX_VALUE;//色调
    float colorTemperature = Float.MAX_VALUE;//色温
    float highlight = Float.MAX_VALUE;//高光
    float particle = Float.MAX_VALUE;//颗粒
    float fade = Float.MAX_VALUE;//褪色
    float sharpener = Float.MAX_VALUE;//锐化

    public PictureColorBean() {
    }

    /**
     * super(in) has to run first because the superclass data sits at the front of the parcel;
     * reading a float before it would misalign every value that follows.
     */
    protected PictureColorBean(Parcel in) {
        super(in);
        light = in.readFloat();
        exposure = in.readFloat();
        contrast = in.readFloat();
        shadows = in.readFloat();
        saturation = in.readFloat();
        tone = in.readFloat();
        colorTemperature = in.readFloat();
        highlight = in.readFloat();
        particle = in.readFloat();
        fade = in.readFloat();
        sharpener = in.readFloat();
    }

    /**
     * Feeds the Parcel constructor; this static field is what lets Android unparcel the subclass
     * as its own type rather than as the superclass.
     */
    public static final Parcelable.Creator<PictureColorBean> CREATOR = new Parcelable.Creator<PictureColorBean>() {
        @Override
        public PictureColorBean createFromParcel(Parcel in) {
            return new PictureColorBean(in);
        }

        @Override
        public PictureColorBean[] newArray(int size) {
            return new PictureColorBean[size];
        }
    };

    public float getColorTemperature() {
        return colorTemperature;
    }

    public float getContrast() {
        return contrast;
    }

    public float getExposure() {
        return exposure;
    }

    public float getFade() {
        return fade;
    }

    public float getHighlight() {
        return highlight;
    }

    public float getLight() {
        return light;
    }

    public float getParticle() {
        return particle;
    }

    public float getSaturation() {
        return saturation;
    }

    public float getShadows() {
        return shadows;
    }

    public float getSharpener() {
        return sharpener;
    }

    public float getTone() {
        return tone;
    }

    /**
     * Overrides the superclass hook so a reused instance refills both parts in one call; dropping
     * super.readFromParcel would make light read the first bytes of the base data instead of its
     * own float.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        light = source.readFloat();
        exposure = source.readFloat();
        contrast = source.readFloat();
        shadows = source.readFloat();
        saturation = source.readFloat();
        tone = source.readFloat();
        colorTemperature = source.readFloat();
        highlight = source.readFloat();
        particle = source.readFloat();
        fade = source.readFloat();
        sharpener = source.readFloat();
    }

    public void setColorTemperature(float colorTemperature) {
        this.colorTemperature = colorTemperature;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setFade(float fade) {
        this.fade = fade;
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
    }

    public void setLight(float light) {
        this.light = light;
    }

    public void setParticle(float particle) {
        this.particle = particle;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setShadows(float shadows) {
        this.shadows = shadows;
    }

    public void setSharpener(float sharpener) {
        this.sharpener = sharpener;
    }

    public void setTone(float tone) {
        this.tone = tone;
    }

    /**
     * Returns 0 as this class's own fields are plain floats with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Appends 11 floats of 4 bytes each, 44 bytes after whatever the superclass wrote.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(light);
        dest.writeFloat(exposure);
        dest.writeFloat(contrast);
        dest.writeFloat(shadows);
        dest.writeFloat(saturation);
        dest.writeFloat(tone);
        dest.writeFloat(colorTemperature);
        dest.writeFloat(highlight);
        dest.writeFloat(particle);
        dest.writeFloat(fade);
        dest.writeFloat(sharpener);
    }
}
