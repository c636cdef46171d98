/*
 * Describes one card-book template filled from JSON by Gson, with an id, name, thumbnail link, VIP
 * flag, file link, title, local thumbnail path and two UI flags. The JSON key "thumbimage" maps
 * onto thumbLink. Parceling writes name, thumbLink, id, linkfile and title in that order, and the
 * Parcel constructor reads them back in the same order.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardBookTemplateBean implements Parcelable {
    public int id;
    public String name;
    /**
     * Gson reads and writes this field under the JSON name "thumbimage" rather than the field
     * name.
     */
    @SerializedName("thumbimage")
    public String thumbLink;
    /**
     * Integer flag from the data; isVip treats only the value 1 as VIP, so 0, 2 or any other
     * number means not VIP.
     */
    private int is_vip;
    public String linkfile;
    public String title;
    public String thumbImageLocal;
    /**
     * Being transient keeps this flag out of Gson input and output, since Gson skips transient
     * fields by default; it starts false.
     */
    public transient boolean isCustom = false;
    /**
     * Not transient, so Gson includes it when this object is serialized to JSON.
     */
    public boolean isSelect = false;

    public CardBookTemplateBean(String name, String thumbLink) {
        this.name = name;
        this.thumbLink = thumbLink;
    }

    public CardBookTemplateBean() {

    }

    /**
     * Reads name, thumbLink, id, linkfile and title in the order writeToParcel writes them; fields
     * not read keep their defaults, such as is_vip 0 and thumbImageLocal null.
     */
    protected CardBookTemplateBean(Parcel in) {
        name = in.readString();
        thumbLink = in.readString();
        id = in.readInt();
        linkfile = in.readString();
        title = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbLink() {
        return thumbLink;
    }

    public void setThumbLink(String thumbLink) {
        this.thumbLink = thumbLink;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getLinkfile() {
        return linkfile;
    }

    public void setLinkfile(String linkfile) {
        this.linkfile = linkfile;
    }

    public String getThumbImageLocal() {
        return thumbImageLocal;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setThumbImageLocal(String thumbImageLocal) {
        this.thumbImageLocal = thumbImageLocal;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVip() {
        return is_vip == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(thumbLink);
        dest.writeInt(id);
        dest.writeString(linkfile);
        dest.writeString(title);
    }

    public static final Creator<CardBookTemplateBean> CREATOR = new Creator<CardBookTemplateBean>() {
        @Override
        public CardBookTemplateBean createFromParcel(Parcel in) {
            return new CardBookTemplateBean(in);
        }

        @Override
        public CardBookTemplateBean[] newArray(int size) {
            return new CardBookTemplateBean[size];
        }
    };
}
