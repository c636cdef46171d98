/*
 * Describes one template category, built by Gson from JSON or by the two-argument constructor,
 * with a name, numeric type, sort value, enabled string and thumbnail. The JSON key "id" maps onto
 * the type field. Parceling writes type, name, sort, enabled and thumbimage in that order, and the
 * Parcel constructor reads them back in the same order.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardBookTemplateTypeBean implements Parcelable {
    /**
     * Kept as a String rather than a boolean, so it holds whatever text the data supplies; no
     * parsing happens here.
     */
    public String enabled;
    public String name;
    /**
     * Gson fills this from the JSON key "id"; the class has no separate id field.
     */
    @SerializedName("id")
    public int type;
    public String thumbimage;
    public int sort;

    /**
     * Leaves enabled and thumbimage null and sort at 0.
     */
    public CardBookTemplateTypeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public CardBookTemplateTypeBean() {

    }

    /**
     * The order mirrors writeToParcel; swapping two reads of the same type would silently mix
     * values instead of failing.
     */
    protected CardBookTemplateTypeBean(Parcel in) {
        type = in.readInt();
        name = in.readString();
        sort = in.readInt();
        enabled = in.readString();
        thumbimage = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(sort);
        dest.writeString(enabled);
        dest.writeString(thumbimage);
    }

    public static final Creator<CardBookTemplateTypeBean> CREATOR = new Creator<CardBookTemplateTypeBean>() {
        @Override
        public CardBookTemplateTypeBean createFromParcel(Parcel in) {
            return new CardBookTemplateTypeBean(in);
        }

        @Override
        public CardBookTemplateTypeBean[] newArray(int size) {
            return new CardBookTemplateTypeBean[size];
        }
    };
}
