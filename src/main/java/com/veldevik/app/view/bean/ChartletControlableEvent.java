/*
 * Extends ControlableEvent with sticker data: resource and record ids, a start and end time, mask
 * and eraser-mask paths, VIP, unlock and compress flags, an acquisition type and a package id.
 * Parcelling appends these fields after the parent's, and the Parcel constructor, readFromParcel
 * and writeToParcel must keep the same order for a round trip to work. clone copies its state onto
 * a caller-supplied instance.
 */
package com.veldevik.app.view.bean;

import android.os.Parcel;
import android.os.Parcelable;

import android.text.TextUtils;

public class ChartletControlableEvent extends ControlableEvent {
    /**
     * Gives Android this subclass's own creator, so a parcelled sticker comes back as
     * ChartletControlableEvent rather than as the parent type.
     */
    public static final Parcelable.Creator<ChartletControlableEvent> CREATOR = new Parcelable.Creator<ChartletControlableEvent>() {
        @Override
        public ChartletControlableEvent createFromParcel(Parcel in) {
            return new ChartletControlableEvent(in);
        }

        @Override
        public ChartletControlableEvent[] newArray(int size) {
            return new ChartletControlableEvent[size];
        }
    };
    private int id;
    private int resId;
    private long startTime;
    private long endTime;
    private String maskPath;
    private int is_vip;
    private int isUnlock;
    /**
     * Starts at 1; a parcel read overwrites it with whatever value was written.
     */
    private int isCompress = 1;
    private String licPath;
    private String getType;
    private String packageId;
    private String eraserMaskPath;
    private boolean isCustomSticker;

    public ChartletControlableEvent() {
        super();
    }

    public ChartletControlableEvent(String path) {
        super(path);
    }

    /**
     * Reads in exactly the order writeToParcel writes: parent fields first, then id, resId, the
     * two times, mask, VIP, type, eraser mask, the sticker flag as a byte, unlock, compress and
     * package id.
     */
    protected ChartletControlableEvent(Parcel in) {
        super(in);
        id = in.readInt();
        resId = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        maskPath = in.readString();
        is_vip = in.readInt();
        getType = in.readString();
        eraserMaskPath = in.readString();
        isCustomSticker = in.readByte() != 0;
        isUnlock = in.readInt();
        isCompress = in.readInt();
        packageId = in.readString();
    }

    /**
     * Fills the given object rather than creating one: super.clone copies the parent state, the
     * listed fields are then set, and the same info is returned for chaining.
     */
    public ChartletControlableEvent clone(ChartletControlableEvent info) {
        super.clone(info);
        info.setResId(resId);
        info.setStartTime(startTime);
        info.setEndTime(endTime);
        info.setMaskPath(maskPath);
        info.setIs_vip(is_vip);
        info.setIsCompress(isCompress);
        info.setEraserMaskPath(eraserMaskPath);
        info.setCustomSticker(isCustomSticker);
        info.setPackageId(packageId);
        return info;
    }

    @Override
    public int getLayerType() {
        return 2;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getEraserMaskPath() {
        return eraserMaskPath;
    }

    public void setEraserMaskPath(String eraserMaskPath) {
        this.eraserMaskPath = eraserMaskPath;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public int getIsCompress() {
        return isCompress;
    }

    public void setIsCompress(int is_compress) {
        this.isCompress = is_compress;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    @Override
    public boolean isVip() {
        return getIs_vip() == 1;
    }

    public String getLicPath() {
        return licPath;
    }

    public void setLicPath(String licPath) {
        this.licPath = licPath;
    }

    public String getMaskPath() {
        return maskPath;
    }

    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isCustomSticker() {
        return isCustomSticker;
    }

    public void setCustomSticker(boolean customSticker) {
        isCustomSticker = customSticker;
    }

    /**
     * Follows the same rule as isVip: only an isUnlock equal to 1 returns true.
     */
    public boolean isUnlock() {
        return getIsUnlock() == 1;
    }

    /**
     * A null or empty getType means free; any non-empty string, whatever its content, makes this
     * false.
     */
    public boolean isMaterialFree() {
        return TextUtils.isEmpty(getGetType());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(id);
        dest.writeInt(resId);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeString(maskPath);
        dest.writeInt(is_vip);
        dest.writeString(getType);
        dest.writeString(eraserMaskPath);
        // The boolean goes out as one byte, 1 or 0, which both readers turn back into a boolean
        // with != 0.
        dest.writeByte((byte) (isCustomSticker ? 1 : 0));
        dest.writeInt(isUnlock);
        dest.writeInt(isCompress);
        dest.writeString(packageId);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        id = in.readInt();
        resId = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        maskPath = in.readString();
        is_vip = in.readInt();
        getType = in.readString();
        eraserMaskPath = in.readString();
        isCustomSticker = in.readByte() != 0;
        isUnlock = in.readInt();
        isCompress = in.readInt();
        packageId = in.readString();
    }
}
