/*
 * Groups three optional beauty settings for a picture layer: skin smoothing, body shaping and
 * one-key beauty data. Each is held in its own bean and exposed both as a public field and through
 * accessors. clone() deep-copies whichever of the three are set. The Parcel constructor and
 * writeToParcel pass the three beans as Java-serialized objects after the parent's data. The
 * no-argument constructor sets no layer type.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.bean.PictureBodyBeautyBean;
import com.veldevik.app.bean.PictureOneKeyBeautyDataBean;
import com.veldevik.app.bean.PictureSkinBeautyBean;

import java.io.Serializable;

public class PictureFaceBeautyInfo extends PictureBaseDataBean implements Serializable {


    public PictureSkinBeautyBean skinBeautyBean ;    //磨皮美肤

    public PictureSkinBeautyBean getSkinBeautyBean() {
        return skinBeautyBean;
    }

    public void setSkinBeautyBean(PictureSkinBeautyBean skinBeautyBean) {
        this.skinBeautyBean = skinBeautyBean;
    }


    public PictureBodyBeautyBean bodyBeautyBean ;    //美型中人体数据
    public PictureOneKeyBeautyDataBean oneKeyBeautyDataBean=null;    //美型中一键美颜数据

    public PictureFaceBeautyInfo() {
    }

    @Override
    public PictureFaceBeautyInfo clone(){
        PictureFaceBeautyInfo pictureFaceBeautyInfo=new PictureFaceBeautyInfo();
        super.clone(pictureFaceBeautyInfo);
        // Each nested bean is cloned only when present, so a null field stays null in the copy
        // instead of sharing an object with this one.
        if (bodyBeautyBean!=null){
            pictureFaceBeautyInfo.setBodyBeautyBean(bodyBeautyBean.clone());
        }
        if (skinBeautyBean!=null){
            pictureFaceBeautyInfo.setSkinBeautyBean(skinBeautyBean.clone());
        }
        if (oneKeyBeautyDataBean!=null){
            pictureFaceBeautyInfo.setOneKeyBeautyDataBean(oneKeyBeautyDataBean.clone());
        }
        return pictureFaceBeautyInfo;
    }


    public PictureBodyBeautyBean getBodyBeautyBean() {
        return bodyBeautyBean;
    }

    public PictureOneKeyBeautyDataBean getOneKeyBeautyDataBean() {
        return oneKeyBeautyDataBean;
    }

    public void setBodyBeautyBean(PictureBodyBeautyBean bodyBeautyBean) {
        this.bodyBeautyBean = bodyBeautyBean;
    }

    public void setOneKeyBeautyDataBean(PictureOneKeyBeautyDataBean oneKeyBeautyDataBean) {
        this.oneKeyBeautyDataBean = oneKeyBeautyDataBean;
    }

    /**
     * Reads the three beans in the order writeToParcel writes them. Each cast relies on the stored
     * object being of the expected class, and a null written for a field reads back as null.
     */
    protected PictureFaceBeautyInfo(Parcel in) {
        super(in);
        skinBeautyBean= (PictureSkinBeautyBean) in.readSerializable();
        bodyBeautyBean= (PictureBodyBeautyBean) in.readSerializable();
        oneKeyBeautyDataBean= (PictureOneKeyBeautyDataBean)in.readSerializable();
    }

    public static final Parcelable.Creator<PictureFaceBeautyInfo> CREATOR = new Parcelable.Creator<PictureFaceBeautyInfo>() {
        @Override
        public PictureFaceBeautyInfo createFromParcel(Parcel in) {
            return new PictureFaceBeautyInfo(in);
        }

        @Override
        public PictureFaceBeautyInfo[] newArray(int size) {
            return new PictureFaceBeautyInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Nested beans go through Java serialization as whole objects: skin first, then body, then
        // one-key.
        dest.writeSerializable(skinBeautyBean);
        dest.writeSerializable(bodyBeautyBean);
        dest.writeSerializable(oneKeyBeautyDataBean);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
