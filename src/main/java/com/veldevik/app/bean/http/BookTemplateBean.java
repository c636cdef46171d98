/*
 * Describes one book template: server fields, local state (selection, local path, download flag),
 * a parsed BookModelBean and background image, video and music paths. It can travel as a
 * Parcelable or through Java serialization. Sentinel ids -1 and -2 mark special entries, and
 * getItemType turns the -2 case into a separate view type. The Parcel constructor and
 * writeToParcel must agree on field order, including the fields declared near the bottom of the
 * class.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.BookModelBean;

import java.io.Serializable;

public class BookTemplateBean implements Parcelable, Serializable {
    /**
     * View type values returned by getItemType; they are a separate scale from the sentinel ids
     * below, so TEMPLATE_TYPE_CUSTOM (1) and TEMPLATE_FREE (-2) must not be confused.
     */
    public static final int TEMPLATE_TYPE_NORMAL = 0;
    public static final int TEMPLATE_TYPE_CUSTOM = 1;
    public static final int TEMPLATE_CLEAR = -1;
    public static final int TEMPLATE_FREE = -2;

    /**
     * Android rebuilds beans through this creator, which hands off to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<BookTemplateBean> CREATOR = new Parcelable.Creator<BookTemplateBean>() {
        @Override
        public BookTemplateBean createFromParcel(Parcel in) {
            return new BookTemplateBean(in);
        }

        @Override
        public BookTemplateBean[] newArray(int size) {
            return new BookTemplateBean[size];
        }
    };

    private int id;
    private String title;
    private String link;
    private String file_url;
    private String thumb;
    private int enabled;
    private int sort;
    private int is_vip;

    private boolean selected = false;
    private String localPath = null;
    /**
     * Unlike BookResPicBean, the download flag starts false, so a new template counts as not
     * downloaded until setDownloaded(true), unless its id is TEMPLATE_CLEAR.
     */
    private boolean downloaded = false;

    /**
     * Leaves every field at its default: id 0, null strings, not selected, not downloaded.
     */
    public BookTemplateBean() {}

    /**
     * For entries built in code; id may be a sentinel such as TEMPLATE_CLEAR or TEMPLATE_FREE, and
     * every server field stays null or 0.
     */
    public BookTemplateBean(int id, String localPath, boolean selected) {
        this.id = id;
        this.localPath = localPath;
        this.selected = selected;
    }

    /**
     * Must read in exactly the order writeToParcel writes: the media paths follow jsonBean and
     * is_vip comes last, even though the fields are declared in another order.
     */
    protected BookTemplateBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.link = in.readString();
        this.file_url = in.readString();
        this.thumb = in.readString();
        this.enabled = in.readInt();
        this.sort = in.readInt();
        this.selected = in.readByte() != 0;
        this.localPath = in.readString();
        this.downloaded = in.readByte() != 0;
        // The BookModelBean class loader is passed so the Parcel can locate that type's creator; a
        // null written on the other side comes back as null.
        this.jsonBean = in.readParcelable(BookModelBean.class.getClassLoader());
        this.background = in.readString();
        this.bgMusicPath = in.readString();
        this.bgVideo = in.readString();
        this.is_vip = in.readInt();
    }

    public boolean isClear() {
        return id == TEMPLATE_CLEAR;
    }

    /**
     * True for id TEMPLATE_FREE (-2), not for TEMPLATE_TYPE_CUSTOM; getItemType builds on this
     * check.
     */
    public boolean isCustom() {
        return id == TEMPLATE_FREE;
    }

    /**
     * Only the TEMPLATE_CLEAR entry skips the flag; for example id -1 with downloaded false
     * returns true, while id -2 with downloaded false returns false.
     */
    public boolean isDownloaded() {
        if (id == TEMPLATE_CLEAR) {
            return true;
        }
        return downloaded;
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
        dest.writeString(this.file_url);
        dest.writeString(this.thumb);
        dest.writeInt(this.enabled);
        dest.writeInt(this.sort);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.localPath);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        // writeParcelable also accepts a null jsonBean and records it as null, which
        // readParcelable then returns.
        dest.writeParcelable(this.jsonBean, flags);
        dest.writeString(this.background);
        dest.writeString(this.bgMusicPath);
        dest.writeString(this.bgVideo);
        // Written last, so it must also stay the last read in the Parcel constructor.
        dest.writeInt(this.is_vip);
    }

    public int getEnabled() {
        return enabled;
    }
    public String getFileUrl() {
        return file_url;
    }
    public int getId() {
        return id;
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
    public String getThumb() {
        return thumb;
    }
    public String getTitle() {
        return title;
    }
    /**
     * Only the exact value 1 counts as VIP.
     */
    public boolean isVip() {
        return is_vip == 1;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }
    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
    public void setFileUrl(String file_url) {
        this.file_url = file_url;
    }
    public void setId(int id) {
        this.id = id;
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
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The label reads TitleTemplateBean, and the output leaves out selection, local path, download
     * flag, jsonBean and the media paths.
     */
    @Override
    public String toString() {
        return "TitleTemplateBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", link='" + link + '\'' +
                ", file_url='" + file_url + '\'' +
                ", thumb='" + thumb + '\'' +
                ", enabled=" + enabled +
                ", sort=" + sort +
                ", is_vip=" + is_vip +
                '}';
    }

    //json
    private BookModelBean jsonBean;

    public BookModelBean getJsonBean() {
        return jsonBean;
    }

    public void setJsonBean(BookModelBean jsonBean) {
        this.jsonBean = jsonBean;
    }

    // background
    private String background;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBgVideo() {
        return bgVideo;
    }

    public void setBgVideo(String bgVideo) {
        this.bgVideo = bgVideo;
    }

    private String bgVideo;

    // background audio
    private String bgMusicPath;

    public String getBgMusicPath() {
        return bgMusicPath;
    }

    public void setBgMusicPath(String bgMusicPath) {
        this.bgMusicPath = bgMusicPath;
    }

    /**
     * Picks the view type from id alone: id -2 gives TEMPLATE_TYPE_CUSTOM (1); any other id,
     * including -1, gives TEMPLATE_TYPE_NORMAL (0).
     */
    public int getItemType() {
        if (isCustom()) {
            return TEMPLATE_TYPE_CUSTOM;
        } else {
            return TEMPLATE_TYPE_NORMAL;
        }
    }
}
