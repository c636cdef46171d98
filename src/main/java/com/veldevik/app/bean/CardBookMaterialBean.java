/*
 * Wraps a single material path string and passes it between components as a Parcelable, written
 * and read as one string. CardBookTemplate3DBean rebuilds its material list through this class's
 * CREATOR.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBookMaterialBean implements Parcelable {
    /**
     * Public as well as reachable through the getter and setter, so it can be assigned directly; a
     * null is written and read back as null.
     */
    public String materialPath;

    public CardBookMaterialBean() {
    }

    /**
     * Reads the one string that writeToParcel writes.
     */
    public CardBookMaterialBean(Parcel in) {
        materialPath = in.readString();
    }

    public String getMaterialPath() {
        return materialPath;
    }

    public void setMaterialPath(String materialPath) {
        this.materialPath = materialPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialPath);
    }

    public static final Creator<CardBookMaterialBean> CREATOR = new Creator<CardBookMaterialBean>() {
        @Override
        public CardBookMaterialBean createFromParcel(Parcel in) {
            return new CardBookMaterialBean(in);
        }

        @Override
        public CardBookMaterialBean[] newArray(int size) {
            return new CardBookMaterialBean[size];
        }
    };
}
