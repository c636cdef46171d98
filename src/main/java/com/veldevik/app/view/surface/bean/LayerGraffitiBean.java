/*
 * Extends a media layer with doodle state: a change type, a clear flag, a point, the chosen
 * ResourceBean, a maximum size and the list of drawn paths. It is Parcelable: writeToParcel
 * appends these six fields after the LayerMediaBean fields, and the Parcel constructor reads them
 * back in the same order, with CREATOR as the entry point used when unparcelling.
 */
package com.veldevik.app.view.surface.bean;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.http.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class LayerGraffitiBean extends LayerMediaBean {

    private int changeType;

    private boolean isClear;

    private PointF pointF;

    private ResourceBean graffitiBean;

    private float maxSize;

    /**
     * Written with writeList, so each path goes through its own Parcelable writing and reading in
     * LayerGraffitiPathBean.
     */
    private List<LayerGraffitiPathBean> datas;

    public LayerGraffitiBean() {
    }

    protected LayerGraffitiBean(Parcel in) {
        super(in);
        changeType = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        isClear = in.readByte() != 0;
        pointF = in.readParcelable(PointF.class.getClassLoader());
        graffitiBean = in.readParcelable(ResourceBean.class.getClassLoader());
        maxSize = in.readFloat();
        // A fresh ArrayList is made here and readList fills it, so datas is non-null after
        // unparcelling even when the written list had no elements.
        datas = new ArrayList<LayerGraffitiPathBean>();
        in.readList(datas, LayerGraffitiPathBean.class.getClassLoader());
    }
    @Override
    public int describeContents() {
        return 0;
    }
    public int getChangeType() {
        return changeType;
    }

    public List<LayerGraffitiPathBean> getDatas() {
        return datas;
    }

    public ResourceBean getGraffitiBean() {
        return graffitiBean;
    }

    public float getMaxSize() {
        return maxSize;
    }

    public PointF getPointF() {
        return pointF;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public void setDatas(List<LayerGraffitiPathBean> datas) {
        this.datas = datas;
    }

    public void setGraffitiBean(ResourceBean graffitiBean) {
        this.graffitiBean = graffitiBean;
    }

    public void setMaxSize(float maxSize) {
        this.maxSize = maxSize;
    }

    public void setPointF(PointF pointF) {
        this.pointF = pointF;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must go first, and the Parcel constructor must read each field at the same
        // position; a new field has to be added at matching places on both sides.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.changeType);
        dest.writeByte(this.isClear ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.pointF, flags);
        dest.writeParcelable(this.graffitiBean, flags);
        dest.writeFloat(this.maxSize);
        dest.writeList(this.datas);
    }

    public static final Parcelable.Creator<LayerGraffitiBean> CREATOR = new Parcelable.Creator<LayerGraffitiBean>() {
        @Override
        public LayerGraffitiBean createFromParcel(Parcel source) {
            return new LayerGraffitiBean(source);
        }

        @Override
        public LayerGraffitiBean[] newArray(int size) {
            return new LayerGraffitiBean[size];
        }
    };
}
