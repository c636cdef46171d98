/*
 * Holds one effect category entry of string and int fields and moves it between Android components
 * as a Parcel. writeToParcel writes eleven values and the protected Parcel constructor reads them
 * back in the same order; CREATOR reaches that constructor through createFromParcel. Accessors
 * store and return values as given, with no checks.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

public class FgEffectCat implements Parcelable {
    private String id;
    private String name;
    private String enabled;
    private int sort;
    private String thumbimage;
    private int type2;
    /**
     * The field is named getType, so its getter is getGetType and its setter is setGetType.
     */
    private String getType;
    private int type1;
    private int combo_id;
    private String file1;

    public int getCombo_id() {
        return combo_id;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getFile1() {
        return file1;
    }

    public String getGetType() {
        return getType;
    }

    public String getId() {
        return id;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public String getName() {
        return name;
    }

    public int getSort() {
        return sort;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public int getType1() {
        return type1;
    }

    public int getType2() {
        return type2;
    }

    public void setCombo_id(int combo_id) {
        this.combo_id = combo_id;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setFile1(String file1) {
        this.file1 = file1;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    /**
     * Declared after the accessors but parceled like the other fields, as the last int written and
     * the last int read.
     */
    private int isUnlock;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order and types here must match the constructor position by position. Swapping, say,
        // sort (an int) and thumbimage (a string) would make readInt consume string data and shift
        // every later field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.enabled);
        dest.writeInt(this.sort);
        dest.writeString(this.thumbimage);
        dest.writeInt(this.type2);
        dest.writeString(this.getType);
        dest.writeInt(this.type1);
        dest.writeInt(this.combo_id);
        dest.writeString(this.file1);
        dest.writeInt(this.isUnlock);
    }

    protected FgEffectCat(Parcel in) {
        // A null written by writeString comes back as null from readString, so unset string fields
        // stay null after a round trip.
        this.id = in.readString();
        this.name = in.readString();
        this.enabled = in.readString();
        this.sort = in.readInt();
        this.thumbimage = in.readString();
        this.type2 = in.readInt();
        this.getType = in.readString();
        this.type1 = in.readInt();
        this.combo_id = in.readInt();
        this.file1 = in.readString();
        this.isUnlock = in.readInt();
    }

    public static final Creator<FgEffectCat> CREATOR = new Creator<FgEffectCat>() {
        @Override
        public FgEffectCat createFromParcel(Parcel source) {
            return new FgEffectCat(source);
        }

        @Override
        public FgEffectCat[] newArray(int size) {
            return new FgEffectCat[size];
        }
    };
}
