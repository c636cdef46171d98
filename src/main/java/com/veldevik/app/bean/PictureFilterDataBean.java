/*
 * Stores a filter layer's path, type and strength on top of the base layer fields, and carries
 * them through a Parcel after the base fields.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 滤镜的数据
 */
public class PictureFilterDataBean extends PictureBaseDataBean {

    public static final Parcelable.Creator<PictureFilterDataBean> CREATOR = new Parcelable.Creator<PictureFilterDataBean>() {
        @Override
        public PictureFilterDataBean createFromParcel(Parcel in) {
            return new PictureFilterDataBean(in);
        }

        @Override
        public PictureFilterDataBean[] newArray(int size) {
            return new PictureFilterDataBean[size];
        }
    };
    /**
     * Package-private, so classes in this package can read these without the accessors.
     */
    String path;
    int type;
    float filterStrength;

    public PictureFilterDataBean() {
        super();
    }

    /**
     * Reads path, type and strength after the base fields, in the order writeToParcel writes them;
     * adding a field means changing this, readFromParcel and writeToParcel together.
     */
    protected PictureFilterDataBean(Parcel in) {
        super(in);
        path = in.readString();
        type = in.readInt();
        filterStrength = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(path);
        dest.writeInt(type);
        dest.writeFloat(filterStrength);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void readFromParcel(Parcel in) {
        // Same sequence as the Parcel constructor, used to refill an existing instance.
        super.readFromParcel(in);
        path = in.readString();
        type = in.readInt();
        filterStrength = in.readFloat();
    }

    public float getFilterStrength() {
        return filterStrength;
    }

    public void setFilterStrength(float filterStrength) {
        this.filterStrength = filterStrength;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
