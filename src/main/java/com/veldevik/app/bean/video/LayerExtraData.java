/*
 * Carries per-layer settings (current image, name, type, an int must value, an int download value
 * and a maximum text count) that can be passed either by Java serialization or as an Android
 * Parcelable. The nested LayerType enum maps the int codes 1, 2 and 3 to named kinds, and any
 * other code falls back to the first kind.
 */
package com.veldevik.app.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LayerExtraData implements Serializable, Parcelable {
    private String curImage;
    private int must;

    private int downUrl;
    private String name;
    private int maxTextNumber;
    private int type;

    public LayerExtraData() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: downUrl, name, type, must.
     * Reordering one side without the other shifts every value read back.
     */
    protected LayerExtraData(Parcel in) {
        downUrl = in.readInt();
        name = in.readString();
        type = in.readInt();
        must = in.readInt();
    }

    /**
     * Android uses this Creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<LayerExtraData> CREATOR = new Creator<LayerExtraData>() {
        @Override
        public LayerExtraData createFromParcel(Parcel in) {
            return new LayerExtraData(in);
        }

        @Override
        public LayerExtraData[] newArray(int size) {
            return new LayerExtraData[size];
        }
    };

    public String getCurImage() {
        return curImage;
    }

    public int getDownUrl() {
        return downUrl;
    }

    public int getMaxTextNumber() {
        return maxTextNumber;
    }

    public int getMust() {
        return must;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setCurImage(String curImage) {
        this.curImage = curImage;
    }

    public void setDownUrl(int downUrl) {
        this.downUrl = downUrl;
    }

    public void setMaxTextNumber(int maxTextNumber) {
        this.maxTextNumber = maxTextNumber;
    }

    public void setMust(int must) {
        this.must = must;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    public enum LayerType {
        LOCAL_IAMGE(1), SERVER_IMAGE(2), TEXT(3);
        int value;

        LayerType(int value) {
            this.value = value;
        }

        /**
         * Codes 2 and 3 map to SERVER_IMAGE and TEXT. Every other code, such as 1, 0, -5 or 99,
         * falls back to LOCAL_IAMGE.
         */
        public static LayerType getType(int type) {
            switch (type) {
                case 2:
                    return SERVER_IMAGE;
                case 3:
                    return TEXT;
                default:
                    return LOCAL_IAMGE;
            }
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Writes four fields in the same order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(downUrl);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(must);
    }
}
