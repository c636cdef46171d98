/*
 * Holds one colour-adjustment layer for a picture: thirteen float adjustment values, an optional
 * PictureEffectBean and a path string, on top of the fields kept by PictureBaseDataBean. The
 * no-argument constructor marks the layer as LAYER_COLOR. clone builds a new object, lets the base
 * class copy its own fields into it, then copies each value here. writeToParcel, readFromParcel
 * and the Parcel constructor all handle the base class first and then the same fifteen values in
 * one fixed order, which CREATOR relies on to rebuild objects sent between Android components.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.App;
import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.bean.PictureEffectBean;

public class EditColorItemInfo extends PictureBaseDataBean implements Cloneable {

    /**
     * 明度
     */
    private float m_brightnessVal = 0;
    /**
     * 对比度
     */
    private float m_contrastVal = 0;
    /**
     * 饱和度
     */
    private float m_saturationVal = 0;

    /**
     * 晕映
     */
    private float m_vignetteVal = 0;

    /**
     * 锐化
     */
    private float m_sharpenVal = 0;

    /**
     * 高光
     */
    private float mHighLight;
    /**
     * 阴影
     */
    private float mShadow;
    /**
     * 褪色
     */
    private float fade;
    /**
     * 色温
     */
    private float temperature;
    /**
     * 色调
     */
    private float tint;
    /**
     * 颗粒
     */
    private float density;
    /**
     * 降噪
     */
    private float denoiseDensity;
    /**
     * 曝光
     */
    private float exposure;

    /**
     * Optional effect data; stays null until set or read from a parcel, and a null value is
     * carried through clone and the parcel methods as null.
     */
    private PictureEffectBean hslBean;

    /**
     * 图片经过修复后的保存路径
     */
    private String repairPath;


    /**
     * Every adjustment starts at 0 (exposure here, the others through their initializers or Java
     * defaults), so a fresh object holds all-zero adjustment values.
     */
    public EditColorItemInfo(){
        layerType = LAYER_COLOR;
        exposure = 0;
    }


    /**
     * Copies through getters and setters rather than Object.clone, so a field added to this class
     * must also be added here or the copy keeps its default value.
     */
    @Override
    public EditColorItemInfo clone() {
        EditColorItemInfo info = new EditColorItemInfo();
        // The base class copies its own fields into info before the values of this class are set.
        super.clone(info);
        info.setBrightnessVal(getBrightnessVal());
        info.setSaturationVal(getSaturationVal());
        info.setContrastVal(getContrastVal());
        info.setVignetteVal(getVignetteVal());
        info.setSharpenVal(getSharpenVal());
        info.setmHighLight(getmHighLight());
        info.setmShadow(getmShadow());
        info.setTemperature(getTemperature());
        info.setTint(getTint());
        info.setFade(getFade());
        info.setDensity(getDensity());
        info.setDenoiseDensity(getDenoiseDensity());
        info.setExposure(getExposure());
        info.setRepairPath(repairPath);
        // The effect bean is duplicated through its own clone rather than by sharing the
        // reference; when it is null the copy's bean stays null.
        if (hslBean != null)
            info.setHslBean(hslBean.clone());
        return info;
    }

    public void createHSLBean() {
        try {
            App.instance.getAssets();
        } catch (Throwable e) {
        }
    }

    public float getBrightnessVal() {
        return m_brightnessVal;
    }


    public float getContrastVal() {
        return m_contrastVal;
    }


    public float getDenoiseDensity() {
        return denoiseDensity;
    }

    public float getDensity() {
        return density;
    }

    public float getExposure() {
        return exposure;
    }

    public float getFade() {
        return fade;
    }

    public PictureEffectBean getHslBean() {
        return hslBean;
    }

    public String getRepairPath() {
        return repairPath;
    }

    public float getSaturationVal() {
        return m_saturationVal;
    }


    public float getSharpenVal() {
        return m_sharpenVal;
    }


    public float getTemperature() {
        return temperature;
    }


    public float getTint() {
        return tint;
    }


    public float getVignetteVal() {
        return m_vignetteVal;
    }


    public float getmHighLight() {
        return mHighLight;
    }


    public float getmShadow() {
        return mShadow;
    }



    public void setBrightnessVal(float m_brightnessVal) {
        this.m_brightnessVal = m_brightnessVal;
    }

    public void setContrastVal(float m_contrastVal) {
        this.m_contrastVal = m_contrastVal;
    }

    public void setDenoiseDensity(float denoiseDensity) {
        this.denoiseDensity = denoiseDensity;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
    }

    public void setFade(float fade) {
        this.fade = fade;
    }


    public void setHslBean(PictureEffectBean hslBean) {
        this.hslBean = hslBean;
    }


    public void setRepairPath(String repairPath) {
        this.repairPath = repairPath;
    }

    public void setSaturationVal(float m_saturationVal) {
        this.m_saturationVal = m_saturationVal;
    }

    public void setSharpenVal(float m_sharpenVal) {
        this.m_sharpenVal = m_sharpenVal;
    }
    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setTint(float tint) {
        this.tint = tint;
    }
    public void setVignetteVal(float m_vignetteVal) {
        this.m_vignetteVal = m_vignetteVal;
    }

    public void setmHighLight(float mHighLight) {
        this.mHighLight = mHighLight;
    }
    public void setmShadow(float mShadow) {
        this.mShadow = mShadow;
    }

    /**
     * Returns 0, telling Android the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads the base-class fields first, then the values in exactly the order writeToParcel writes
     * them; swapping two reads without changing the writes shifts values, e.g. contrast would
     * receive the brightness value.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        m_brightnessVal = source.readFloat();
        m_contrastVal = source.readFloat();
        m_saturationVal = source.readFloat();
        m_vignetteVal = source.readFloat();
        m_sharpenVal = source.readFloat();
        mHighLight = source.readFloat();
        mShadow = source.readFloat();
        fade = source.readFloat();
        temperature = source.readFloat();
        tint = source.readFloat();
        density = source.readFloat();
        denoiseDensity = source.readFloat();
        exposure = source.readFloat();
        // Uses the class loader of PictureEffectBean so the bean's class can be found when
        // unparcelling; a null written by writeParcelable reads back as null.
        hslBean = source.readParcelable(PictureEffectBean.class.getClassLoader());
        repairPath = source.readString();
    }

    /**
     * This write order defines the parcel layout that readFromParcel and the Parcel constructor
     * both follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(m_brightnessVal);
        dest.writeFloat(m_contrastVal);
        dest.writeFloat(m_saturationVal);
        dest.writeFloat(m_vignetteVal);
        dest.writeFloat(m_sharpenVal);
        dest.writeFloat(mHighLight);
        dest.writeFloat(mShadow);
        dest.writeFloat(fade);
        dest.writeFloat(temperature);
        dest.writeFloat(tint);
        dest.writeFloat(density);
        dest.writeFloat(denoiseDensity);
        dest.writeFloat(exposure);
        dest.writeParcelable(hslBean, flags);
        dest.writeString(repairPath);
    }

    /**
     * Rebuilds an object from a parcel in the same field order as readFromParcel and is used by
     * CREATOR; layerType is not set to LAYER_COLOR here, so its value depends on the base-class
     * constructor.
     */
    protected EditColorItemInfo(Parcel in) {
        super(in);
        m_brightnessVal = in.readFloat();
        m_contrastVal = in.readFloat();
        m_saturationVal = in.readFloat();
        m_vignetteVal = in.readFloat();
        m_sharpenVal = in.readFloat();
        mHighLight = in.readFloat();
        mShadow = in.readFloat();
        fade = in.readFloat();
        temperature = in.readFloat();
        tint = in.readFloat();
        density = in.readFloat();
        denoiseDensity = in.readFloat();
        exposure = in.readFloat();
        hslBean = in.readParcelable(PictureEffectBean.class.getClassLoader());
        repairPath = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel goes through the Parcel constructor, and newArray
     * returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<EditColorItemInfo> CREATOR = new
            Parcelable.Creator<EditColorItemInfo>() {
                @Override
                public EditColorItemInfo createFromParcel(Parcel source) {
                    return new EditColorItemInfo(source);
                }

                @Override
                public EditColorItemInfo[] newArray(int size) {
                    return new EditColorItemInfo[size];
                }
            };

}
