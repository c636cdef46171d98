/*
 * Wraps a single PictureEffectBean as a layer alongside the base layer fields, and carries it
 * through a Parcel as a nested parcelable written after the base fields.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频特效的数据
 */
public class PictureEffectDataBean  extends PictureBaseDataBean {


    public static final Parcelable.Creator<PictureEffectDataBean> CREATOR = new Parcelable.Creator<PictureEffectDataBean>() {
        @Override
        public PictureEffectDataBean createFromParcel(Parcel in) {
            return new PictureEffectDataBean(in);
        }

        @Override
        public PictureEffectDataBean[] newArray(int size) {
            return new PictureEffectDataBean[size];
        }
    };

    private PictureEffectBean bean;//数据

    public PictureEffectDataBean() {
        super();
    }

    protected PictureEffectDataBean(Parcel in) {
        super(in);
        // Read after super so the order matches writeToParcel; the effect bean's class loader lets
        // the nested type be resolved, and a null bean written on one side comes back null.
        bean = in.readParcelable(PictureEffectBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(bean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Refills an existing instance with the same read order as the Parcel constructor.
        bean = in.readParcelable(PictureEffectBean.class.getClassLoader());
    }



    public PictureEffectBean getBean() {
        return bean;
    }

    public void setBean(PictureEffectBean bean) {
        this.bean = bean;
    }


}
