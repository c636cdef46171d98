/*
 * Attaches a frame, held as a LayerMutilMediaBean, to a picture layer and carries it through a
 * Parcel after the base layer fields.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.view.surface.bean.LayerMutilMediaBean;

/**
 * 图片里的边框数据
 */
public class PictureFrameBean extends PictureBaseDataBean {

    public static final Parcelable.Creator<PictureFrameBean> CREATOR = new Parcelable.Creator<PictureFrameBean>() {
        @Override
        public PictureFrameBean createFromParcel(Parcel in) {
            return new PictureFrameBean(in);
        }

        @Override
        public PictureFrameBean[] newArray(int size) {
            return new PictureFrameBean[size];
        }
    };

    /**
     * May be null; it is written and read as a nested parcelable.
     */
    LayerMutilMediaBean frameBean;


    public PictureFrameBean() {
        super();
    }

    protected PictureFrameBean(Parcel in) {
        super(in);
        // Uses LayerMutilMediaBean's class loader to resolve the nested type, and is read after
        // the base fields to match writeToParcel.
        frameBean = in.readParcelable(LayerMutilMediaBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(frameBean, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void readFromParcel(Parcel in) {
        // Refills an existing instance in the same order as the Parcel constructor.
        super.readFromParcel(in);
        frameBean = in.readParcelable(LayerMutilMediaBean.class.getClassLoader());
    }

    public LayerMutilMediaBean getFrameBean() {
        return frameBean;
    }

    public void setFrameBean(LayerMutilMediaBean frameBean) {
        this.frameBean = frameBean;
    }
}
