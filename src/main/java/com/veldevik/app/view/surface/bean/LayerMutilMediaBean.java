/*
 * Media layer that also carries two lists of child LayerMediaBean objects, contentBeans and
 * mediaBeans. writeToParcel writes the parent fields and then both lists as typed lists; the
 * Parcel constructor and readFromParcel read them back in that order, rebuilding each element
 * through LayerMediaBean.CREATOR.
 */
package com.veldevik.app.view.surface.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayerMutilMediaBean extends LayerMediaBean implements Parcelable,Serializable {

    /**
     * Starts as an empty list; a parcel read replaces it with a new list.
     */
    List<LayerMediaBean> contentBeans = new ArrayList<>();

    List<LayerMediaBean> mediaBeans = new ArrayList<>();

    public LayerMutilMediaBean() {
    }

    protected LayerMutilMediaBean(Parcel in) {
        super(in);
        // Each element comes back as a plain LayerMediaBean, since it is built by
        // LayerMediaBean.CREATOR.
        contentBeans = in.createTypedArrayList(LayerMediaBean.CREATOR);
        mediaBeans = in.createTypedArrayList(LayerMediaBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<LayerMediaBean> getContentBeans() {
        return contentBeans;
    }

    public List<LayerMediaBean> getMediaBeans() {
        return mediaBeans;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        contentBeans = in.createTypedArrayList(LayerMediaBean.CREATOR);
        mediaBeans = in.createTypedArrayList(LayerMediaBean.CREATOR);
    }

    public void setContentBeans(List<LayerMediaBean> contentBeans) {
        this.contentBeans = contentBeans;
    }

    public void setMediaBeans(List<LayerMediaBean> mediaBeans) {
        this.mediaBeans = mediaBeans;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // contentBeans must stay ahead of mediaBeans to match both read paths.
        dest.writeTypedList(this.contentBeans);
        dest.writeTypedList(this.mediaBeans);
    }

    public static final Creator<LayerMutilMediaBean> CREATOR = new Creator<LayerMutilMediaBean>() {
        @Override
        public LayerMutilMediaBean createFromParcel(Parcel source) {
            return new LayerMutilMediaBean(source);
        }

        @Override
        public LayerMutilMediaBean[] newArray(int size) {
            return new LayerMutilMediaBean[size];
        }
    };
}
