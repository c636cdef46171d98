/*
 * Holds the settings of a dye-hair effect layer: a hair image path, a light-hair image path and a
 * flag for adding light hair, on top of the inherited effect data. clone() fills the inherited
 * state into a new instance and then copies the three fields. For Parcel transfer, writeToParcel
 * and both read paths must handle the fields in the same order.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.PictureEffectBean;

import java.io.Serializable;

public class PictureDyeHairBean extends PictureEffectBean implements Serializable, Parcelable {

    /**
     * Takes its inherited state from the given bean by passing this as the target of its
     * clone(PictureEffectBean). The dye-hair fields stay null and false.
     */
    public PictureDyeHairBean(PictureEffectBean pictureEffectBean) {
        pictureEffectBean.clone(this);
    }


    public PictureDyeHairBean(){
        layerType = LAYER_DYE_HAIR;//一键染发
    }

    @Override
    public PictureDyeHairBean clone(){
        PictureDyeHairBean pictureDyeHairBean = new PictureDyeHairBean();
        super.clone(pictureDyeHairBean);
        pictureDyeHairBean.setHairPath(hairPath);
        pictureDyeHairBean.setLightDyeHair(lightDyeHair);
        pictureDyeHairBean.setLightHairPath(lightHairPath);
        return pictureDyeHairBean;
    }


    private String hairPath;         //头发图片路径
    private String lightHairPath;    //亮发图片路径
    private boolean lightDyeHair;    //是否添加亮发







    public static final Parcelable.Creator<PictureDyeHairBean> CREATOR = new Parcelable.Creator<PictureDyeHairBean>() {
        @Override
        public PictureDyeHairBean createFromParcel(Parcel in) {
            return new PictureDyeHairBean(in);
        }

        @Override
        public PictureDyeHairBean[] newArray(int size) {
            return new PictureDyeHairBean[size];
        }
    };

    protected PictureDyeHairBean(Parcel in) {
        super(in);
        hairPath = in.readString();
        lightHairPath = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        lightDyeHair = in.readByte() != 0;
    }


    public String getHairPath() {
        return hairPath;
    }

    public String getLightHairPath() {
        return lightHairPath;
    }

    public boolean isLightDyeHair() {
        return lightDyeHair;
    }

    public void setHairPath(String hairPath) {
        this.hairPath = hairPath;
    }

    public void setLightDyeHair(boolean lightDyeHair) {
        this.lightDyeHair = lightDyeHair;
    }

    public void setLightHairPath(String lightHairPath) {
        this.lightHairPath = lightHairPath;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.hairPath=in.readString();
        this.lightHairPath=in.readString();
        this.lightDyeHair=in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, so hairPath, lightHairPath and the flag byte follow its data.
        // Reordering them here breaks both the Parcel constructor and readFromParcel.
        super.writeToParcel(dest, flags);
        dest.writeString(hairPath);
        dest.writeString(lightHairPath);
        dest.writeByte((byte) (lightDyeHair ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
