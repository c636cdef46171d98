/*
 * Holds the title style of a card-book template: a colour string, the text and an integer font
 * size. CardBookTemplate3DBean nests it and parcels it as a Parcelable. The only constructor reads
 * from a Parcel, and writeToParcel writes colour, text and size in the same order.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBookTitleBean implements Parcelable {
    /**
     * Kept as a string; no colour parsing happens in this class.
     */
    public String titleColor;
    public String titleText;
    public int titleFontSize;

    /**
     * Protected and the only constructor, so code outside this package and its subclasses gets
     * instances through CREATOR.
     */
    protected CardBookTitleBean(Parcel in) {
        titleColor = in.readString();
        titleText = in.readString();
        titleFontSize = in.readInt();
    }

    public static final Creator<CardBookTitleBean> CREATOR = new Creator<CardBookTitleBean>() {
        @Override
        public CardBookTitleBean createFromParcel(Parcel in) {
            return new CardBookTitleBean(in);
        }

        @Override
        public CardBookTitleBean[] newArray(int size) {
            return new CardBookTitleBean[size];
        }
    };

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public int getTitleFontSize() {
        return titleFontSize;
    }

    public void setTitleFontSize(int titleFontSize) {
        this.titleFontSize = titleFontSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(titleColor);
        dest.writeString(titleText);
        dest.writeInt(titleFontSize);
    }
}
