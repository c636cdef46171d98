/*
 * Carries the settings of an animated underline: a start and end time, a colour that defaults to
 * black, and an array of boolean tags. It can be passed by Java serialization or as an Android
 * Parcel. The Parcel constructor reads the fields in exactly the order that writeToParcel writes
 * them.
 */
package com.veldevik.app.view.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 动态下划线配置
 */

public class AnimatedUnderlineConfig implements Serializable, Parcelable {

    public static final Parcelable.Creator<AnimatedUnderlineConfig> CREATOR = new Parcelable.Creator<AnimatedUnderlineConfig>() {
        @Override
        public AnimatedUnderlineConfig createFromParcel(Parcel source) {
            return new AnimatedUnderlineConfig(source);
        }

        @Override
        public AnimatedUnderlineConfig[] newArray(int size) {
            return new AnimatedUnderlineConfig[size];
        }
    };

    /**
     * 动画起始时间;
     */
    private long animatedUnderlineStartTime;
    /**
     * 动画结束时间;
     */
    private long animatedUnderlineEndTime;

    /**
     * Null until set, because the no-argument constructor leaves it null; Parcel writes a null
     * array with a negative length, and createBooleanArray turns that back into null.
     */
    private boolean[] animatedUnderlineTags;

    private int animatedUnderlineColor = Color.BLACK;

    public AnimatedUnderlineConfig() {
        animatedUnderlineStartTime = 0;
        animatedUnderlineEndTime = 0;
    }

    /**
     * The order must stay tags, colour, start, end to match writeToParcel; reordering either side
     * shifts every later read and yields wrong values.
     */
    protected AnimatedUnderlineConfig(Parcel in) {
        this.animatedUnderlineTags = in.createBooleanArray();
        this.animatedUnderlineColor = in.readInt();
        this.animatedUnderlineStartTime = in.readLong();
        this.animatedUnderlineEndTime = in.readLong();
    }

    public int getAnimatedUnderlineColor() {
        return animatedUnderlineColor;
    }

    public void setAnimatedUnderlineColor(int animatedUnderlineColor) {
        this.animatedUnderlineColor = animatedUnderlineColor;
    }

    public long getAnimatedUnderlineStartTime() {
        return animatedUnderlineStartTime;
    }

    public void setAnimatedUnderlineStartTime(long animatedUnderlineStartTime) {
        this.animatedUnderlineStartTime = animatedUnderlineStartTime;
    }

    public long getAnimatedUnderlineEndTime() {
        return animatedUnderlineEndTime;
    }

    public void setAnimatedUnderlineEndTime(long animatedUnderlineEndTime) {
        this.animatedUnderlineEndTime = animatedUnderlineEndTime;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller alter this
     * config.
     */
    public boolean[] getAnimatedUnderlineTags() {
        return animatedUnderlineTags;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setAnimatedUnderlineTags(boolean[] animatedUnderlineTags) {
        this.animatedUnderlineTags = animatedUnderlineTags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(this.animatedUnderlineTags);
        dest.writeInt(this.animatedUnderlineColor);
        dest.writeLong(this.animatedUnderlineStartTime);
        dest.writeLong(this.animatedUnderlineEndTime);
    }

}
