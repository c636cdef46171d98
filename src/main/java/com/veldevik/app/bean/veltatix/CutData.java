/*
 * Carries a crop between screens as a Parcelable: an aspect id and its numeric ratio, a float
 * array of the kept region's corners and a map of named transform values. writeToParcel and the
 * Parcel constructor must stay in step field for field, and clone copies the array and map so the
 * copy can be edited alone.
 */
package com.veldevik.app.bean.veltatix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * A crop: the aspect id and ratio it keeps, the four corners of the kept region normalized to the
 * source, and the transform ("scaleX", "transX", "rotationZ" ...) that places it.
 */
public class CutData implements Parcelable {
    private int ratio;
    private float ratioValue;
    private float[] mRegionData;
    /**
     * Starts as an empty map, so a new CutData writes a count of 0 and reads back with no
     * transform entries.
     */
    private Map<String, Float> transformData = new HashMap<>();

    public static final Parcelable.Creator<CutData> CREATOR = new Parcelable.Creator<CutData>() {
        @Override
        public CutData createFromParcel(Parcel source) {
            return new CutData(source);
        }

        @Override
        public CutData[] newArray(int size) {
            return new CutData[size];
        }
    };

    public CutData() {
    }

    /**
     * Reads must follow writeToParcel's order.
     */
    protected CutData(Parcel in) {
        ratio = in.readInt();
        ratioValue = in.readFloat();
        // writeFloatArray of a null array writes a length of -1, which createFloatArray turns back
        // into null, so an unset region survives the round trip.
        mRegionData = in.createFloatArray();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            transformData.put(in.readString(), in.readFloat());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ratio);
        dest.writeFloat(ratioValue);
        dest.writeFloatArray(mRegionData);
        // The count goes first so the reader knows how many key/value pairs to read; iteration
        // order does not matter, since the reader puts each pair back by key.
        dest.writeInt(transformData.size());
        for (Map.Entry<String, Float> entry : transformData.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeFloat(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public CutData clone() {
        CutData data = new CutData();
        data.ratio = ratio;
        data.ratioValue = ratioValue;
        data.mRegionData = mRegionData == null ? null : mRegionData.clone();
        // Float values are immutable, so a new map with the same entries keeps the clone's
        // transforms separate.
        data.transformData = new HashMap<>(transformData);
        return data;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public float getRatioValue() {
        return ratioValue;
    }

    public void setRatioValue(float ratioValue) {
        this.ratioValue = ratioValue;
    }

    public float[] getmRegionData() {
        return mRegionData;
    }

    public void setmRegionData(float[] mRegionData) {
        this.mRegionData = mRegionData;
    }

    public Map<String, Float> getTransformData() {
        return transformData;
    }

    public void setTransformData(Map<String, Float> transformData) {
        this.transformData = transformData;
    }
}
