/*
 * Carries one picker entry between screens as a Parcelable, together with the selection flag the
 * picker toggles. The full constructor derives the type from the mime type. The one-argument
 * constructor sets only the type and leaves every other field null, 0 or false. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order, with folderName,
 * colorImage and scale after type; changing one side alone misreads every field after that point.
 */
package com.veldevik.app.util.mediaSelect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture, video or audio file from the media store, or a special grid cell (such as the
 * camera entry) that only has a type.
 */
public class CursorData implements Parcelable {

    /**
     * TYPE_CAMERA comes only from the one-argument constructor or setType, because the full
     * constructor produces only the other two values.
     */
    public static final int TYPE_VIDEO = 256;
    public static final int TYPE_IMAGE = 257;
    public static final int TYPE_CAMERA = 259;

    private String itemId;
    private String name;
    private String path;
    private long duration;
    private String mimeType;
    private String albumId;
    /** The folder (album) the picker groups it under; a colour cell holds its colour here. */
    private String folderName;
    /** A picked colour cell: the picker drew it as an image (path) of width / height = scale. */
    private boolean colorImage;
    private float scale;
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
        // Only a mime type starting with "video", such as "video/mp4", gives TYPE_VIDEO. Null,
        // "image/png" and any other type, audio included, give TYPE_IMAGE.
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
        // The boolean is read back from one byte, where any non-zero byte means true, matching the
        // 1 or 0 that writeToParcel writes.
        selected = in.readByte() != 0;
        width = in.readInt();
        height = in.readInt();
        type = in.readInt();
        folderName = in.readString();
        colorImage = in.readByte() != 0;
        scale = in.readFloat();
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
        dest.writeString(folderName);
        dest.writeByte((byte) (colorImage ? 1 : 0));
        dest.writeFloat(scale);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR, which rebuilds an entry through the Parcel
     * constructor.
     */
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

    /**
     * The path can be replaced after construction, for example when a colour cell is drawn as an
     * image.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public void setColorImage(boolean colorImage) {
        this.colorImage = colorImage;
    }

    public void setScale(float scale) {
        this.scale = scale;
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

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected goes through the parcel, so a restored entry keeps its selection.
     */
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

    /**
     * Lets a caller override the type derived from the mime type.
     */
    public void setType(int type) {
        this.type = type;
    }
}
