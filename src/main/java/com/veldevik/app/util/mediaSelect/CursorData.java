package com.veldevik.app.util.mediaSelect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture, video or audio file from the media store, or a special grid cell (such as the
 * camera entry) that only has a type.
 */
public class CursorData implements Parcelable {

    public static final int TYPE_VIDEO = 256;
    public static final int TYPE_IMAGE = 257;
    public static final int TYPE_CAMERA = 259;

    private String itemId;
    private String name;
    private String path;
    private long duration;
    private String mimeType;
    private String albumId;
    private long dateAdded;
    private boolean selected;
    private int width;
    private int height;
    private int type;

    public CursorData(int type) {
        this.type = type;
    }

    public CursorData(String itemId, String name, String path, long duration, String mimeType, String albumId,
                      long dateAdded, boolean selected, int width, int height) {
        this.itemId = itemId;
        this.name = name;
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.albumId = albumId;
        this.dateAdded = dateAdded;
        this.selected = selected;
        this.width = width;
        this.height = height;
        this.type = mimeType != null && mimeType.startsWith("video") ? TYPE_VIDEO : TYPE_IMAGE;
    }

    protected CursorData(Parcel in) {
        itemId = in.readString();
        name = in.readString();
        path = in.readString();
        duration = in.readLong();
        mimeType = in.readString();
        albumId = in.readString();
        dateAdded = in.readLong();
        selected = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemId);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeString(mimeType);
        dest.writeString(albumId);
        dest.writeLong(dateAdded);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CursorData> CREATOR = new Creator<CursorData>() {
        @Override
        public CursorData createFromParcel(Parcel in) {
            return new CursorData(in);
        }

        @Override
        public CursorData[] newArray(int size) {
            return new CursorData[size];
        }
    };

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getAlbumId() {
        return albumId;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
