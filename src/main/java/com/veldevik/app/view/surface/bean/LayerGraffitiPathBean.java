/*
 * One doodle stroke: the ResourceBean it was drawn with, a clear flag and the ordered points along
 * the path. writeToParcel and the Parcel constructor mirror each other field by field, and CREATOR
 * rebuilds the object, which lets LayerGraffitiBean carry a list of these through a Parcel.
 */
package com.veldevik.app.view.surface.bean;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.http.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class LayerGraffitiPathBean implements Parcelable {

    private boolean isClear;

    private ResourceBean graffitiBean;

    /**
     * Starts empty for beans built with the public constructor; the Parcel constructor replaces it
     * with the list that was written.
     */
    private List<PointF> pathPoint = new ArrayList<PointF>();

    public LayerGraffitiPathBean(ResourceBean bean) {
        this.graffitiBean = bean;
    }

    protected LayerGraffitiPathBean(Parcel in) {
        isClear = in.readByte() != 0;
        graffitiBean = in.readParcelable(ResourceBean.class.getClassLoader());
        // Reads back the list written by writeTypedList, building each point with PointF.CREATOR.
        pathPoint = in.createTypedArrayList(PointF.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ResourceBean getGraffitiBean() {
        return graffitiBean;
    }

    public List<PointF> getPathPoint() {
        return pathPoint;
    }

    public boolean isClear() {
        return isClear;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public void setGraffitiBean(ResourceBean graffitiBean) {
        this.graffitiBean = graffitiBean;
    }


    public void setPathPoint(List<PointF> pathPoint) {
        this.pathPoint = pathPoint;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isClear ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.graffitiBean, flags);
        // Must stay in step with the Parcel constructor: flag, then resource, then points.
        dest.writeTypedList(this.pathPoint);
    }

    public static final Creator<LayerGraffitiPathBean> CREATOR = new Creator<LayerGraffitiPathBean>() {
        @Override
        public LayerGraffitiPathBean createFromParcel(Parcel source) {
            return new LayerGraffitiPathBean(source);
        }

        @Override
        public LayerGraffitiPathBean[] newArray(int size) {
            return new LayerGraffitiPathBean[size];
        }
    };
}
