/*
 * Describes one card-book item, which is either a normal entry with a thumbnail link or an add
 * entry, told apart by the type field. isAddNew tests for the add case. writeToParcel and the
 * Parcel constructor handle the type as a single int.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardBookBean implements Parcelable {
    public static final int TYPE_ADD = 0x01;
    public static final int TYPE_NORMAL = 0x02;


    /**
     * Objects made with the no-arg constructor count as normal entries until setType is called.
     */
    private int type = TYPE_NORMAL;
    private String thumbLink;

    public CardBookBean() {
    }

    public CardBookBean(int type, String thumbLink) {
        this.type = type;
        this.thumbLink = thumbLink;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbLink() {
        return thumbLink;
    }

    public void setThumbLink(String thumbLink) {
        this.thumbLink = thumbLink;
    }

    /**
     * True only for TYPE_ADD (1); TYPE_NORMAL (2) and any other value give false.
     */
    public boolean isAddNew() {
        return type == TYPE_ADD;
    }

    /**
     * Reads the single int that writeToParcel writes.
     */
    protected CardBookBean(Parcel in) {
        type = in.readInt();
    }

    public static final Creator<CardBookBean> CREATOR = new Creator<CardBookBean>() {
        @Override
        public CardBookBean createFromParcel(Parcel in) {
            return new CardBookBean(in);
        }

        @Override
        public CardBookBean[] newArray(int size) {
            return new CardBookBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
    }
}
