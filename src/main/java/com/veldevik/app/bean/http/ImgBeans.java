/*
 * Holds one image or video material item for a selectable grid: Gson fills its fields from server
 * JSON, the app adds local download state (paths, progress, task id, selection), and the object
 * moves between components as a Parcelable or Serializable. Negative ids from the IMG_* constants
 * mark action cells rather than real materials. isClear, isMore and isExtra detect those ids, and
 * isDownloaded treats them as always ready. The adapter contract methods (imgRes, isSelected,
 * isVip, contentPadding, isResDownloaded) expose this state to shared list code. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.util.FileUtil;

import java.io.Serializable;

public class ImgBeans implements Parcelable,CommonConfigAdapterBean ,Serializable{
    /**
     * Sentinel ids come in pairs, a static one and a GIF variant: isClear matches -1 and -4,
     * isMore matches -2 and -5, and isExtra matches -3 and -6. Any item whose id equals one of
     * these is treated as that action cell, not as a material.
     */
    public static final int IMG_CLEAR = -1;
    public static final int IMG_MORE = -2;
    public static final int IMG_GIF_MORE = -5;
    public static final int IMG_EXTRA = -3;
    public static final int IMG_GIF_CLEAR = -4;
    public static final int IMG_GIF_EXTRA = -6;
    /**
     * isVip reads is_vip, and only the value 1 means VIP. sort and enabled are stored as plain
     * ints.
     */
    private int id, category, sort, enabled,is_vip;
    private String title, localPath;
    /**
     * Gson reads this from "thumb" or, if that is absent, from "thumbimage". When serialising,
     * Gson writes it as "thumb".
     */
    @SerializedName(value = "thumb" , alternate = {"thumbimage"})
    private String thumb;//缩略图地址
    @SerializedName(value = "downloaded", alternate =  {"isDownload"})
    private boolean downloaded = true;
    private int downloadProgress;
    private int taskID;
    private String getType;
    /**
     * Deserialised from whichever of "link", "linkfile" or "image" the JSON contains, and written
     * back as "link".
     */
    @SerializedName(value = "link", alternate = {"linkfile", "image"})
    private String link;//原图
    private int type;
    private String name;
    private String localSourcePath = null;
    private boolean selected = false;
    /**
     * This is the default returned by contentPadding(). It is not parceled, so a parceled copy
     * comes back with 5 whatever setContentPadding set.
     */
    private int contentPadding = 5;
    /**
     * 视频
     */
    private String source_file;
    private int belong;
    /**
     * 视频总时长
     */
    private long timelen;
    private String combo_id;
    private int isUnlock;

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    @Override
    public String getGetMaterialType() {
        return getType;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    @Override
    public int isMaterialUnLock() {
        return isUnlock;
    }

    public int getIs_vip() {
        return is_vip;
    }

    /**
     * type 为 true 时类型为 2，否则为 1
     */
    public ImgBeans(int id, boolean type) {
        this.id = id;
        this.type = (type ? 2 : 1);
    }

    public ImgBeans(int id, boolean type, boolean selected) {
        this.id = id;
        this.type = (type ? 2 : 1);
        this.selected = selected;
    }

    public void setContentPadding(int contentPadding) {
        this.contentPadding = contentPadding;
    }

    public ImgBeans() {
    }

    public ImgBeans(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ImgBeans(int id) {
        this.id = id;
    }

    /**
     * Must mirror writeToParcel field for field. Booleans arrive as ints where 1 means true. A
     * single shifted read would mis-assign every field after it without any error.
     */
    protected ImgBeans(Parcel in) {
        id = in.readInt();
        category = in.readInt();
        title = in.readString();
        thumb = in.readString();
        link = in.readString();
        type = in.readInt();
        sort = in.readInt();
        enabled = in.readInt();
        localPath = in.readString();
        downloaded = in.readInt() == 1;
        downloadProgress = in.readInt();
        taskID = in.readInt();
        selected = in.readInt() == 1;
        source_file = in.readString();
        localSourcePath = in.readString();
        getType = in.readString();
        combo_id = in.readString();
        isUnlock = in.readInt();
        is_vip = in.readInt();
        timelen = in.readLong();
        name = in.readString();
    }

    public static final Creator<ImgBeans> CREATOR = new Creator<ImgBeans>() {
        @Override
        public ImgBeans createFromParcel(Parcel in) {
            return new ImgBeans(in);
        }

        @Override
        public ImgBeans[] newArray(int size) {
            return new ImgBeans[size];
        }
    };

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    @Override
    public int contentPadding() {
        return contentPadding;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public String getLocalSourcePath() {
        return localSourcePath;
    }

    public void setLocalSourcePath(String localSourcePath) {
        this.localSourcePath = localSourcePath;
    }

    public String getSource_file() {
        return source_file;
    }

    public void setSource_file(String source_file) {
        this.source_file = source_file;
    }

    public long getTimelen() {
        return timelen;
    }

    public void setTimelen(long timelen) {
        this.timelen = timelen;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getLink() {
        return link;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Sentinel cells have nothing to download. For example, an item with id -4 (IMG_GIF_CLEAR)
     * reports true even when downloaded is false.
     */
    public boolean isDownloaded() {
        return downloaded || isClear()  || isExtra() || isMore() ;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public boolean isClear() {
        return id == IMG_CLEAR || id == IMG_GIF_CLEAR;
    }

    @Override
    public boolean isMore() {
        return id == IMG_MORE || id == IMG_GIF_MORE;
    }

    @Override
    public boolean isExtra() {
        return id == IMG_EXTRA || id == IMG_GIF_EXTRA;
    }

    @Override
    public Object imgRes() {
        return thumb;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isVip() {
        // Any is_vip value other than 1, such as 0 or 2, reads as non-VIP.
        return is_vip == 1;
    }

    public boolean isGif() {
        // Judges GIF by the local path only. "a.gif " passes after trim, while "a.GIF" or a null
        // path returns false.
        return !android.text.TextUtils.isEmpty(localPath) && localPath.trim().endsWith(".gif");
    }

    public void setCombo_id(String combo_id) {
        this.combo_id = combo_id;
    }

    public String getCombo_id() {
        return combo_id;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    @Override
    public String toString() {
        return "ImgBeans{" +
                "id=" + id +
                ", category=" + category +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                ", sort=" + sort +
                ", enabled=" + enabled +
                ", localPath='" + localPath + '\'' +
                ", downloaded=" + downloaded +
                ", downloadProgress=" + downloadProgress +
                ", taskID=" + taskID +
                ", selected=" + selected +
                ", getType=" + getType +
                ", combo_id=" + combo_id +
                ", isUnlock=" + isUnlock +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout. A new field must be added at the same
        // position both here and in the Parcel constructor.
        dest.writeInt(id);
        dest.writeInt(category);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(link);
        dest.writeInt(type);
        dest.writeInt(sort);
        dest.writeInt(enabled);
        dest.writeString(localPath);
        dest.writeInt(downloaded?1:0);
        dest.writeInt(downloadProgress);
        dest.writeInt(taskID);
        dest.writeInt(selected?1:0);
        dest.writeString(source_file);
        dest.writeString(localSourcePath);
        dest.writeString(getType);
        dest.writeString(combo_id);
        dest.writeInt(isUnlock);
        dest.writeInt(is_vip);
        dest.writeLong(timelen);
        dest.writeString(name);
    }

    @Override
    public boolean isResDownloaded() {
        // Routes the adapter's check through isDownloaded, so sentinel cells also count as
        // downloaded.
        return  isDownloaded();
    }
}
