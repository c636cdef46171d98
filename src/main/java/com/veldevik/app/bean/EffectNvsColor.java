/*
 * Color with float channels r, g, b, a that can be built from an NvsColor, copied, sent in a
 * Parcel or converted to a packed Android color int. Parcel reads and writes both use the order r,
 * g, b, a.
 */
package com.veldevik.app.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.meicam.sdk.NvsColor;

import java.io.Serializable;

public class EffectNvsColor implements Serializable, Parcelable {

    public float r;
    public float g;
    public float b;
    public float a;

    public EffectNvsColor() {
    }

    public EffectNvsColor(NvsColor color) {
        this.r = color.r;
        this.g = color.g;
        this.b = color.b;
        this.a = color.a;
    }

    /**
     * Writes these channels into the given object and returns that same object. No new instance is
     * made, and a null argument throws.
     */
    public EffectNvsColor clone(EffectNvsColor nvsColor) {
        nvsColor.r = r;
        nvsColor.g = g;
        nvsColor.b = b;
        nvsColor.a = a;
        return nvsColor;
    }

    protected EffectNvsColor(Parcel in) {
        r = in.readFloat();
        g = in.readFloat();
        b = in.readFloat();
        a = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(r);
        dest.writeFloat(g);
        dest.writeFloat(b);
        dest.writeFloat(a);
    }

    public void readFromParcel(Parcel in) {
        r = in.readFloat();
        g = in.readFloat();
        b = in.readFloat();
        a = in.readFloat();
    }


    public static final Creator<EffectNvsColor> CREATOR = new Creator<EffectNvsColor>() {
        @Override
        public EffectNvsColor createFromParcel(Parcel in) {
            return new EffectNvsColor(in);
        }

        @Override
        public EffectNvsColor[] newArray(int size) {
            return new EffectNvsColor[size];
        }
    };


    /**
     * Scales each channel by 255 and truncates, expecting values in 0 to 1. For example, r=1,
     * g=0.5, b=0, a=1 gives argb(255, 255, 127, 0).
     */
    public int getColor() {
        return Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
    }

}
