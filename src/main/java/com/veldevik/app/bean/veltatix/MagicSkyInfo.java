/*
 * Holds a magic-sky layer: a sky mask path, a sky image path, and strength and limit values, on
 * top of the base picture effect data. The no-argument constructor sets the layer type, and clone
 * copies the base fields and then these four into a new instance. The Parcel constructor,
 * readFromParcel and writeToParcel carry the four fields in one shared order after the
 * superclass's fields.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.PictureEffectBean;

public class MagicSkyInfo extends PictureEffectBean {
    private String skyMask;
    private String skyPath;
    /**
     * A new instance starts at full strength 1.0 and limit 0.0.
     */
    private float strength = 1.0f;
    private float limit = 0.0f;
    public static final Parcelable.Creator<MagicSkyInfo> CREATOR = new Parcelable.Creator<MagicSkyInfo>() {
        @Override
        public MagicSkyInfo createFromParcel(Parcel source) {
            return new MagicSkyInfo(source);
        }

        @Override
        public MagicSkyInfo[] newArray(int size) {
            return new MagicSkyInfo[size];
        }
    };

    @Override
    public MagicSkyInfo clone() {
        // The new instance gets LAYER_MAGIC_SKY from its constructor before super.clone copies the
        // base fields; the path strings are shared with this instance.
        MagicSkyInfo info = new MagicSkyInfo();
        super.clone(info);
        info.setSkyMask(skyMask);
        info.setSkyPath(skyPath);
        info.setStrength(strength);
        info.setLimit(limit);
        return info;
    }

    public MagicSkyInfo() {
        this.layerType = LAYER_MAGIC_SKY;
    }

    /**
     * Unlike the no-argument constructor, this one leaves layerType to super(in); the four reads
     * must follow writeToParcel's order.
     */
    protected MagicSkyInfo(Parcel in) {
        super(in);
        this.skyMask = in.readString();
        this.skyPath = in.readString();
        this.strength = in.readFloat();
        this.limit = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getLimit() {
        return limit;
    }

    public String getSkyMask() {
        return skyMask;
    }

    public String getSkyPath() {
        return skyPath;
    }

    public float getStrength() {
        return strength;
    }


    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.skyMask = in.readString();
        this.skyPath = in.readString();
        this.strength = in.readFloat();
        this.limit = in.readFloat();
    }

    public void setLimit(float limit) {
        this.limit = limit;
    }

    public void setSkyMask(String skyMask) {
        this.skyMask = skyMask;
    }

    public void setSkyPath(String skyPath) {
        this.skyPath = skyPath;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }


    /**
     * The path fields may be null, which writeString and readString carry through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.skyMask);
        dest.writeString(this.skyPath);
        dest.writeFloat(this.strength);
        dest.writeFloat(this.limit);
    }
}
