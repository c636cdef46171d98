/*
 * Describes one placed item: its file path, a BgPoint center, rotation degree, scale, pixel size,
 * start, end and show times, duration, volume and a netAssetId. The public constructor gives each
 * instance a fresh random id, while the parcel constructor restores the id that was written, so an
 * id survives being passed through a Parcel. It can travel both by Java serialization and as a
 * Parcelable, and writeToParcel and the parcel constructor must keep the same field order.
 */
package com.veldevik.app.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.view.bean.BgPoint;

import java.io.Serializable;
import java.util.UUID;

public class MatterEvent implements Serializable, Parcelable {

    private String id, path;
    /**
     * Defaults for a new item are scale 1, rotation 0, a 300 by 300 size and volume 1; the time
     * fields start at 0 and center starts null.
     */
    private float scale = 1f;
    private float degree = 0;
    private BgPoint center;

    private long startTime = 0, endTime = 0, showTime = 0, duration;
    private int width = 300, height = 300;
    private float volume = 1f;
    private String netAssetId;

    /**
     * Two events built from the same path still get different ids, because UUID.randomUUID is
     * called once per instance.
     */
    public MatterEvent(String path) {
        this.id = UUID.randomUUID().toString();
        this.path = path;
    }

    /**
     * Fields are read back in write order: scale, degree, center, path, the three times, width,
     * height, volume, id, netAssetId, duration. Moving or adding one on only this side makes every
     * later read take the wrong bytes.
     */
    protected MatterEvent(Parcel in) {
        scale = in.readFloat();
        degree = in.readFloat();
        // BgPoint's class loader lets the Parcel rebuild the center object, and a null center
        // written by writeParcelable comes back as null.
        center = in.readParcelable(BgPoint.class.getClassLoader());
        path = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        showTime = in.readLong();
        width = in.readInt();
        height = in.readInt();
        volume = in.readFloat();
        id = in.readString();
        netAssetId = in.readString();
        duration = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(scale);
        dest.writeFloat(degree);
        dest.writeParcelable(center, flags);
        dest.writeString(path);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(showTime);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeFloat(volume);
        // id is written near the end even though it is declared first, so the order to match is
        // the parcel constructor's, not the field list.
        dest.writeString(id);
        dest.writeString(netAssetId);
        dest.writeLong(duration);
    }

    /**
     * Android looks up this static CREATOR to rebuild MatterEvent objects and arrays from a
     * Parcel.
     */
    public static final Creator<MatterEvent> CREATOR = new Creator<MatterEvent>() {
        @Override
        public MatterEvent createFromParcel(Parcel in) {
            return new MatterEvent(in);
        }

        @Override
        public MatterEvent[] newArray(int size) {
            return new MatterEvent[size];
        }
    };

    public BgPoint getCenter() {
        return center;
    }

    public float getDegree() {
        return degree;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getNetAssetId() {
        return netAssetId;
    }

    public String getPath() {
        return path;
    }

    public float getScale() {
        return scale;
    }

    public long getShowTime() {
        return showTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public float getVolume() {
        return volume;
    }

    public int getWidth() {
        return width;
    }

    public void setCenter(BgPoint center) {
        this.center = center;
    }

    public void setDegree(float degree) {
        this.degree = degree;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Replaces the random id assigned at construction, so two events can end up sharing an id.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setNetAssetId(String netAssetId) {
        this.netAssetId = netAssetId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
