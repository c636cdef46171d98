/*
 * Describes one font choice for a list adapter: server metadata (id, title, thumb, link, type,
 * sort, enabled) plus local state for the download path, progress, task id, download status and
 * selection. Three negative ids mark entries that are not real fonts. The Downable and
 * CommonConfigAdapterBean methods read these ids and the type to answer clear, more, extra, vip
 * and downloaded. The whole object, local state included, can be passed as a Parcel.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.ui.adapter.Downable;

public class FontBean implements Downable,Parcelable, CommonConfigAdapterBean {
    private int id;
    private String title;
    private String thumb;
    private String link;
    private int type; //字体类型 1免费 2vip
    private int sort;
    private int enabled;

    //自己定义的属性,下载链接，本地存储
    private String localPath = null;
    // 当前是否已下载
    private boolean downloaded = true;
    // 是否正在使用
    private boolean selected = false;
    //下载任务taskid
    private int taskID;
    private int downloadProgress;

    /**
     * Sentinel ids for entries that are not real fonts. isClear, isMore and isExtra compare id
     * against them, and isDownloaded treats all three as already present.
     */
    public static final int FONT_CLEAR = -1;
    public static final int FONT_MORE = -2;
    public static final int FONT_EXTRA = -3;

    /**
     * Sets only id and localPath. The other metadata stays null or 0, downloaded stays true and
     * selected stays false.
     */
    public FontBean(int id, String localPath) {
        this.id = id;
        this.localPath = localPath;
    }

    public FontBean(int id, String localPath, boolean selected) {
        this.id = id;
        this.localPath = localPath;
        this.selected = selected;
    }

    /**
     * With a sentinel id, for example new FontBean(FONT_CLEAR), isClear() and isDownloaded() both
     * return true.
     */
    public FontBean(int id) {
        this.id = id;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    @Override
    public String getLinkUrl() {
        return link;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "FontBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                ", sort=" + sort +
                ", enabled=" + enabled +
                ", localPath='" + localPath + '\'' +
                ", downloaded=" + downloaded +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.link);
        dest.writeInt(this.type);
        dest.writeInt(this.sort);
        dest.writeInt(this.enabled);
        dest.writeString(this.localPath);
        // Booleans go out as int 1 or 0, and the constructor reads them back with == 1, so only 1
        // counts as true.
        dest.writeInt(this.downloaded ? 1 : 0);
        dest.writeInt(this.taskID);
        dest.writeInt(this.downloadProgress);
        // selected is written last, after downloadProgress, and the constructor reads it last; the
        // write order and the read order must stay identical.
        dest.writeInt(this.selected ? 1 : 0);
    }

    protected FontBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.thumb = in.readString();
        this.link = in.readString();
        this.type = in.readInt();
        this.sort = in.readInt();
        this.enabled = in.readInt();
        this.localPath = in.readString();
        this.downloaded = in.readInt() == 1;
        this.taskID = in.readInt();
        this.downloadProgress = in.readInt();
        this.selected = in.readInt() == 1;
    }

    public static final Creator<FontBean> CREATOR = new Creator<FontBean>() {
        @Override
        public FontBean createFromParcel(Parcel source) {
            return new FontBean(source);
        }

        @Override
        public FontBean[] newArray(int size) {
            return new FontBean[size];
        }
    };

    @Override
    public Object imgRes() {
        // Hands the thumb string to the adapter as the image source, under the interface's Object
        // return type.
        return thumb;
    }

    @Override
    public boolean isExtra() {
        return id == FONT_EXTRA;
    }

    @Override
    public boolean isClear() {
        return id == FONT_CLEAR;
    }

    @Override
    public boolean isVip() {
        // Only type 2 counts as VIP, as the field note says; 1, 0 or any other value gives false.
        return type == 2;
    }

    @Override
    public boolean isMore() {
        return id == FONT_MORE;
    }

    public boolean isDownloaded() {
        // True for the three sentinel ids whatever the flag says. For a real font it follows
        // downloaded, which starts true; for example, id 5 after setDownloaded(false) reports
        // false.
        return isClear() || downloaded || isMore() || isExtra();
    }

    @Override
    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
}
