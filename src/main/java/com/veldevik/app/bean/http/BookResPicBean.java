/*
 * Holds one book resource picture, either from server fields or from a local file path, and
 * carries it between Android components as a Parcelable. Two negative sentinel ids mark special
 * list entries, which isClear and isDownloaded test before looking at the stored flags. The Parcel
 * constructor and writeToParcel must move the same fields in the same order, because a Parcel
 * stores values by position rather than by name.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

public class BookResPicBean implements Parcelable {
    /**
     * Sentinel ids are compared against id in isClear and isDownloaded, so an entry holding either
     * value skips the usual download check.
     */
    public static final int BOOK_CLEAR = -1;
    public static final int BOOK_ADD = -2;

    /**
     * Android calls this creator to rebuild instances from a Parcel; createFromParcel hands off to
     * the protected constructor, which must read fields in the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<BookResPicBean> CREATOR = new Parcelable.Creator<BookResPicBean>() {
        @Override
        public BookResPicBean createFromParcel(Parcel in) {
            return new BookResPicBean(in);
        }

        @Override
        public BookResPicBean[] newArray(int size) {
            return new BookResPicBean[size];
        }
    };

    private int id;
    private String title;
    private String link;
    private String thumb;
    private int enabled;
    private int sort;
    private int is_vip;
    private int type;

    private int taskID;
    private String localPath = null;

    /**
     * Defaults to true, so beans built by either public constructor count as downloaded until
     * setDownloaded(false) is called.
     */
    private boolean downloaded = true;       //是否已下载
    private int downloadProgress;

    private boolean selected = false;

    /**
     * Builds an entry with only id, VIP and selection set; isVip becomes the int 1 or 0, because
     * isVip() matches exactly 1.
     */
    public BookResPicBean(boolean isVip, boolean isSelected, int id) {
        this.is_vip = isVip ? 1 : 0;
        this.selected = isSelected;
        this.id = id;
    }

    //本地图片
    public BookResPicBean(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Reads in exactly the write order of writeToParcel; swapping or adding a field on one side
     * shifts every later value. Booleans come back from one byte, where any nonzero value means
     * true.
     */
    protected BookResPicBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.link = in.readString();
        this.thumb = in.readString();
        this.enabled = in.readInt();
        this.sort = in.readInt();
        this.is_vip = in.readInt();
        this.type = in.readInt();
        this.taskID = in.readInt();
        this.localPath = in.readString();
        this.downloaded = in.readByte() != 0;
        this.downloadProgress = in.readInt();
        this.selected = in.readByte() != 0;
    }

    public boolean isClear() {
        return id == BOOK_CLEAR;
    }
    public boolean isDownloaded() {
        // Both sentinels report downloaded whatever the flag holds; for example id -2 with
        // downloaded false still returns true, while id 5 with downloaded false returns false.
        return id == BOOK_CLEAR ||downloaded || id == BOOK_ADD;
    }

    public boolean isSelected() {
        return selected;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.thumb);
        dest.writeInt(this.enabled);
        dest.writeInt(this.sort);
        dest.writeInt(this.is_vip);
        dest.writeInt(this.type);

        dest.writeInt(this.taskID);
        dest.writeString(this.localPath);
        // Booleans go out as a single byte, 1 or 0, matching the != 0 test in the Parcel
        // constructor.
        dest.writeByte((byte) (this.downloaded ? 1 : 0));
        dest.writeInt(this.downloadProgress);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }
    public int getEnabled() {
        return enabled;
    }
    public int getId() {
        return id;
    }
    public int getIs_vip() {
        return is_vip;
    }
    public String getLink() {
        return link;
    }
    public String getLocalPath() {
        return localPath;
    }
    public int getSort() {
        return sort;
    }
    public int getTaskID() {
        return taskID;
    }
    public String getThumb() {
        return thumb;
    }
    public String getTitle() {
        return title;
    }
    public int getType() {
        return type;
    }
    /**
     * Only the exact value 1 counts as VIP; 0, 2 or any other number return false.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }
    public void setLink(String link) {
        this.link = link;
    }
    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
    public void setSort(int sort) {
        this.sort = sort;
    }
    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setType(int type) {
        this.type = type;
    }
}
