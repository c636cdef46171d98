/*
 * Groups three lists of MainActionBean, top, img and face, and carries them through a Parcel or
 * Java serialization. The Parcel constructor must read the lists in the same order that
 * writeToParcel writes them.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MainRuleActionCombinBean implements Parcelable, Serializable {
    /**
     * Gson maps the JSON key list1 onto top, list2 onto img and list3 onto face.
     */
    @SerializedName("list1")
    private List<MainActionBean> top;
    @SerializedName("list2")
    private List<MainActionBean> img;
    @SerializedName("list3")
    private List<MainActionBean> face;

    /**
     * Reads top, img and face in the order writeToParcel wrote them; reordering either side would
     * hand each list to the wrong field. A null list written by writeTypedList comes back as null.
     */
    protected MainRuleActionCombinBean(Parcel in) {
        top = in.createTypedArrayList(MainActionBean.CREATOR);
        img = in.createTypedArrayList(MainActionBean.CREATOR);
        face = in.createTypedArrayList(MainActionBean.CREATOR);
    }

    /**
     * Parcel rebuilds instances through this CREATOR, which calls the protected Parcel
     * constructor, the only constructor declared.
     */
    public static final Creator<MainRuleActionCombinBean> CREATOR = new Creator<MainRuleActionCombinBean>() {
        @Override
        public MainRuleActionCombinBean createFromParcel(Parcel in) {
            return new MainRuleActionCombinBean(in);
        }

        @Override
        public MainRuleActionCombinBean[] newArray(int size) {
            return new MainRuleActionCombinBean[size];
        }
    };

    public List<MainActionBean> getFace() {
        return face;
    }

    public List<MainActionBean> getImg() {
        return img;
    }

    public List<MainActionBean> getTop() {
        return top;
    }

    public void setFace(List<MainActionBean> face) {
        this.face = face;
    }

    public void setImg(List<MainActionBean> img) {
        this.img = img;
    }

    public void setTop(List<MainActionBean> top) {
        this.top = top;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(top);
        dest.writeTypedList(img);
        dest.writeTypedList(face);
    }
}
