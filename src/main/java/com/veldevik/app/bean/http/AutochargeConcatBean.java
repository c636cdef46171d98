/*
 * Wraps a list of AutochargeOrderBean so the whole list can travel in a Parcel. writeToParcel
 * stores the list with each element's own parcel code, and the Parcel constructor rebuilds it
 * through the element CREATOR.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AutochargeConcatBean implements Parcelable, Serializable {

    private List<AutochargeOrderBean> list;

    public List<AutochargeOrderBean> getList() {
        return list;
    }

    public void setList(List<AutochargeOrderBean> list) {
        this.list = list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element writes itself through AutochargeOrderBean.writeToParcel. A null list is
        // written as a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.list);
    }

    /**
     * The only constructor reads from a Parcel, so instances come from CREATOR.
     */
    protected AutochargeConcatBean(Parcel in) {
        // The element type here must match the one written above, or the read will misparse the
        // stream.
        this.list = in.createTypedArrayList(AutochargeOrderBean.CREATOR);
    }

    public static final Parcelable.Creator<AutochargeConcatBean> CREATOR = new Parcelable.Creator<AutochargeConcatBean>() {
        @Override
        public AutochargeConcatBean createFromParcel(Parcel source) {
            return new AutochargeConcatBean(source);
        }

        @Override
        public AutochargeConcatBean[] newArray(int size) {
            return new AutochargeConcatBean[size];
        }
    };
}
