/*
 * Carries a list of doodle path beans on top of PictureBaseDataBean's parcel data, writing the
 * list after the base part and reading it back in the same order.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.view.surface.bean.LayerGraffitiPathBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureDoodleBean extends PictureBaseDataBean implements Serializable {

    /**
     * Starts as an empty list so a new instance returns a non-null list from getPathPoint.
     */
    private List<LayerGraffitiPathBean> pathPoint = new ArrayList<>();

    public PictureDoodleBean() {

    }

    protected PictureDoodleBean(Parcel in) {
        super(in);
        // Replaces the initial empty list with one built from the parcel.
        pathPoint = in.createTypedArrayList(LayerGraffitiPathBean.CREATOR);
    }

    public static final Parcelable.Creator<PictureDoodleBean> CREATOR = new Parcelable.Creator<PictureDoodleBean>() {
        @Override
        public PictureDoodleBean createFromParcel(Parcel in) {
            return new PictureDoodleBean(in);
        }

        @Override
        public PictureDoodleBean[] newArray(int size) {
            return new PictureDoodleBean[size];
        }
    };

    /**
     * Returns the held list itself, not a copy, so callers adding paths change this bean directly.
     */
    public List<LayerGraffitiPathBean> getPathPoint() {
        return pathPoint;
    }

    public void setPathPoint(List<LayerGraffitiPathBean> pathPoint) {
        this.pathPoint = pathPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(pathPoint);
    }
}
