/*
 * Holds one resource entry's descriptive fields (ids, titles, links, file names, vip and price
 * values) together with local state such as download progress, local file paths, selection and
 * display scale. It moves between Android components either as a Parcel or through Java
 * serialization. Negative ids mark special list entries rather than real resources, and the
 * CommonConfigAdapterBean methods answer from those ids and from the vip, thumb, downloaded and
 * get-type fields. The Parcel constructor, readFromParcel and writeToParcel share one fixed field
 * order, so the three must always be changed together.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.veldevik.app.bean.CommonConfigAdapterBean;

import java.io.Serializable;

public class ResourceBean implements Parcelable, CommonConfigAdapterBean, Serializable {
    /**
     * Sentinel ids checked by isClear, isMore, isExtra and isSwitch; a real resource given one of
     * these ids would be reported as that special item instead.
     */
    public static final int RES_CLEAR = -1;
    public static final int RES_MORE = -2;
    public static final int RES_EXTRA = -3;
    public static final int RES_SWITCH = -4;

    /**
     * Values meant for the belong field; belong is a plain int set through the constructors or
     * setBelong, and nothing in this class checks it against these constants.
     */
    public static final int BELONG_GIFBG = -100;
    public static final int BELONG_HOTBG = -101;
    public static final int BELONG_NOTE = -102;
    public static final int BELONG_VIDEOBG = -103;
    public static final int BELONG_LIB = -104;
    public static final int BELONG_MV3D = -105;


    /**
     * Local file paths start as null until set, and they are carried through the Parcel, so a
     * receiving component sees the same paths.
     */
    private String localPath = null;
    private String localPicPath = null;
    private String deCompressPath = null;

    /**
     * Static accessor that gives the same value as the RES_CLEAR constant.
     */
    public static int getResClear() {
        return RES_CLEAR;
    }

    private int id;
    private int category;
    private int belong; //所属界面
    private String title;
    private String thumb;
    private String link;
    private String source_file;
    private int type;
    private int sort;
    private int enabled;
    private boolean isMv3dSource = false;
    private boolean downloaded = false;
    private int downloadProgress;//下载进度
    private int taskID;
    private boolean selected = false;//是不是当前正在使用.===当前音乐正在使用
    private boolean switchOn = true;//开关默认是否开启
    private int is_vip;

    private String thumbimage;
    private String thumbimage2;
    private int type1;
    private int type2;
    private int recommend;
    private String name;
    private String file1;
    private String file2;
    private int typefather;
    private String file;
    private String linkfile;
    private String linkfile2;
    private int contentPadding;
    private String localPath2 = null;
    private String username;
    private String getType;
    private int combo_id;
    private String price;
    private int isUnlock;
    private int isTrends;
    private String extra;
    /**
     * The defaults scale 1 and isCompress 1, like switchOn true, apply only to objects built by a
     * constructor; an object read from a Parcel takes whatever values were written.
     */
    private float scale = 1f;
    private float rotate;
    private int isCompress = 1;

    public ResourceBean() {
    }

    public ResourceBean(int id) {
        this.id = id;
    }

    /**
     * Maps the hot flag to type: true gives 2 and false gives 1. For example, new ResourceBean(5,
     * true, BELONG_NOTE) has type 2, belong -102 and selected false.
     */
    public ResourceBean(int id, boolean isHot, int belong) {
        this.id = id;
        type = isHot ? 2 : 1;
        this.belong = belong;
    }

    /**
     * Uses the same type mapping and also sets selected; every other field keeps its declared
     * default, so switchOn stays true and scale stays 1.
     */
    public ResourceBean(int id, boolean isHot, boolean isSelected, int belong) {
        this.id = id;
        type = isHot ? 2 : 1;
        selected = isSelected;
        this.belong = belong;
    }

    /**
     * belong stays 0 here, which matches none of the BELONG_ constants, unless setBelong is called
     * later.
     */
    public ResourceBean(int id, boolean isHot, boolean isSelected) {
        this.id = id;
        type = isHot ? 2 : 1;
        selected = isSelected;
    }

    /**
     * type stays 0 here, unlike the isHot constructors, which always set 1 or 2.
     */
    public ResourceBean(int id, int belong) {
        this.id = id;
        this.belong = belong;
    }


    public int getIsCompress() {
        return isCompress;
    }

    public void setIsCompress(int isCompress) {
        this.isCompress = isCompress;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
    }

    public int getIsTrends() {
        return isTrends;
    }

    public void setIsTrends(int isTrends) {
        this.isTrends = isTrends;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }

    public int getCombo_id() {
        return combo_id;
    }

    public void setCombo_id(int combo_id) {
        this.combo_id = combo_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGetType() {
        return getType;
    }

    public void setGetType(String getType) {
        this.getType = getType;
    }

    public String getLinkfile() {
        return linkfile;
    }

    public void setLinkfile(String linkfile) {
        this.linkfile = linkfile;
    }

    public String getLinkfile2() {
        return linkfile2;
    }

    public void setLinkfile2(String linkfile2) {
        this.linkfile2 = linkfile2;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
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

    public String getSource_file() {
        return source_file;
    }

    public void setSource_file(String source_file) {
        this.source_file = source_file;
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

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPicPath() {
        return localPicPath;
    }

    public void setLocalPicPath(String localPicPath) {
        this.localPicPath = localPicPath;
    }

    public String getDeCompressPath() {
        return deCompressPath;
    }

    public void setDeCompressPath(String deCompressPath) {
        this.deCompressPath = deCompressPath;
    }

    public boolean isMv3dSource() {
        return isMv3dSource;
    }

    public void setMv3dSource(boolean mv3dSource) {
        isMv3dSource = mv3dSource;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public int getTaskID() {
        return taskID;
    }

    public void setTaskID(int taskID) {
        this.taskID = taskID;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }

    public int getBelong() {
        return belong;
    }

    public void setBelong(int belong) {
        this.belong = belong;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getThumbimage() {
        return thumbimage;
    }

    public void setThumbimage(String thumbimage) {
        this.thumbimage = thumbimage;
    }

    public String getThumbimage2() {
        return thumbimage2;
    }

    public void setThumbimage2(String thumbimage2) {
        this.thumbimage2 = thumbimage2;
    }

    public int getType1() {
        return type1;
    }

    public void setType1(int type1) {
        this.type1 = type1;
    }

    public int getType2() {
        return type2;
    }

    public void setType2(int type2) {
        this.type2 = type2;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile1() {
        return file1;
    }

    public void setFile1(String file1) {
        this.file1 = file1;
    }

    public String getFile2() {
        return file2;
    }

    public void setFile2(String file2) {
        this.file2 = file2;
    }

    public int getTypefather() {
        return typefather;
    }

    public void setTypefather(int typefather) {
        this.typefather = typefather;
    }

    public int getContentPadding() {
        return contentPadding;
    }

    public void setContentPadding(int contentPadding) {
        this.contentPadding = contentPadding;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every instance field in a fixed order that the Parcel constructor and readFromParcel
     * read back position by position. A Parcel stores no field names, so inserting, removing or
     * reordering one write without the matching read shifts every later value into the wrong
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.category);
        dest.writeString(this.title);
        dest.writeString(this.thumb);
        dest.writeString(this.link);
        dest.writeString(this.source_file);
        dest.writeInt(this.type);
        dest.writeInt(this.sort);
        dest.writeInt(this.enabled);
        dest.writeString(this.localPath);
        dest.writeString(this.localPicPath);
        dest.writeString(this.deCompressPath);
        // Booleans go out as a single byte, 1 for true and 0 for false; the readers treat any
        // nonzero byte as true.
        dest.writeByte(this.isMv3dSource ? (byte) 1 : (byte) 0);
        dest.writeByte(this.downloaded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.downloadProgress);
        dest.writeInt(this.taskID);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.switchOn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_vip);
        dest.writeString(this.thumbimage);
        dest.writeString(this.thumbimage2);
        dest.writeInt(this.type1);
        dest.writeInt(this.type2);
        dest.writeInt(this.recommend);
        dest.writeString(this.name);
        dest.writeString(this.file1);
        dest.writeString(this.file2);
        dest.writeInt(this.typefather);
        dest.writeString(this.file);
        dest.writeString(this.linkfile);
        dest.writeString(this.linkfile2);
        dest.writeInt(this.contentPadding);
        dest.writeString(this.localPath2);
        dest.writeString(this.username);
        dest.writeString(this.getType);
        dest.writeInt(this.combo_id);
        dest.writeString(this.price);
        dest.writeInt(this.isUnlock);
        dest.writeInt(this.isTrends);
        dest.writeString(this.extra);
        dest.writeFloat(this.scale);
        dest.writeFloat(this.rotate);
        dest.writeInt(this.isCompress);
        // belong is written last, so it is also the last value both readers take.
        dest.writeInt(this.belong);
    }



    public String getLocalPath2() {
        return localPath2;
    }

    public void setLocalPath2(String localPath2) {
        this.localPath2 = localPath2;
    }

    /**
     * Only category 2 entries can count as GIFs. The link must then be non-empty and, after
     * trimming surrounding whitespace, end with the lowercase suffix. So " a.gif " passes, while
     * "a.GIF" fails, and so does a category 1 entry with a .gif link.
     */
    public boolean isGif() {
        if (category != 2) {
            return false;
        }
        return !TextUtils.isEmpty(link) && link.trim().endsWith(".gif");
    }

    /**
     * The special-item checks compare only the id against the sentinel constants and ignore every
     * other field.
     */
    @Override
    public boolean isClear() {
        return id == RES_CLEAR;
    }

    @Override
    public boolean isMore() {
        return id == RES_MORE;
    }

    @Override
    public boolean isExtra() {
        return id == RES_EXTRA;
    }

    /**
     * Not marked as an interface override, unlike the other three id checks.
     */
    public boolean isSwitch() {
        return id == RES_SWITCH;
    }

    /**
     * Only is_vip equal to 1 counts as vip; 0, 2 or any other value returns false.
     */
    @Override
    public boolean isVip() {
        return this.getIs_vip() == 1;
    }

    /**
     * The adapter image comes from thumb, not from thumbimage or thumbimage2. It is returned as a
     * String typed as Object and can be null.
     */
    @Override
    public Object imgRes() {
        return thumb;
    }

    /**
     * Reports the same downloaded flag that setDownloaded changes; downloadProgress is not
     * consulted.
     */
    @Override
    public boolean isResDownloaded() {
        return this.isDownloaded();
    }



    /**
     * A material is free when its get-type string is null or empty. Any non-empty value makes it
     * not free, even one made only of spaces, and getGetMaterialType returns that same string.
     */
    @Override
    public boolean isMaterialFree() {
        return TextUtils.isEmpty(this.getGetType());
    }

    @Override
    public String getGetMaterialType() {
        return this.getGetType();
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<ResourceBean> CREATOR = new Creator<ResourceBean>() {
        @Override
        public ResourceBean createFromParcel(Parcel source) {
            return new ResourceBean(source);
        }

        @Override
        public ResourceBean[] newArray(int size) {
            return new ResourceBean[size];
        }
    };

    /**
     * Reads values in the exact order writeToParcel wrote them. A type mismatch at any position,
     * such as reading a string where an int was written, corrupts that field and every later one.
     */
    protected ResourceBean(Parcel in) {
        this.id = in.readInt();
        this.category = in.readInt();
        this.title = in.readString();
        this.thumb = in.readString();
        this.link = in.readString();
        this.source_file = in.readString();
        this.type = in.readInt();
        this.sort = in.readInt();
        this.enabled = in.readInt();
        this.localPath = in.readString();
        this.localPicPath = in.readString();
        this.deCompressPath = in.readString();
        this.isMv3dSource = in.readByte() != 0;
        this.downloaded = in.readByte() != 0;
        this.downloadProgress = in.readInt();
        this.taskID = in.readInt();
        this.selected = in.readByte() != 0;
        this.switchOn = in.readByte() != 0;
        this.is_vip = in.readInt();
        this.thumbimage = in.readString();
        this.thumbimage2 = in.readString();
        this.type1 = in.readInt();
        this.type2 = in.readInt();
        this.recommend = in.readInt();
        this.name = in.readString();
        this.file1 = in.readString();
        this.file2 = in.readString();
        this.typefather = in.readInt();
        this.file = in.readString();
        this.linkfile = in.readString();
        this.linkfile2 = in.readString();
        this.contentPadding = in.readInt();
        this.localPath2 = in.readString();
        this.username = in.readString();
        this.getType = in.readString();
        this.combo_id = in.readInt();
        this.price = in.readString();
        this.isUnlock = in.readInt();
        this.isTrends = in.readInt();
        this.extra = in.readString();
        this.scale = in.readFloat();
        this.rotate = in.readFloat();
        this.isCompress = in.readInt();
        this.belong = in.readInt();
    }

    /**
     * Refills this existing object in place, in the same order as the Parcel constructor, and
     * overwrites every field. The Parcel must be positioned at the start of data produced by
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.id = in.readInt();
        this.category = in.readInt();
        this.title = in.readString();
        this.thumb = in.readString();
        this.link = in.readString();
        this.source_file = in.readString();
        this.type = in.readInt();
        this.sort = in.readInt();
        this.enabled = in.readInt();
        this.localPath = in.readString();
        this.localPicPath = in.readString();
        this.deCompressPath = in.readString();
        this.isMv3dSource = in.readByte() != 0;
        this.downloaded = in.readByte() != 0;
        this.downloadProgress = in.readInt();
        this.taskID = in.readInt();
        this.selected = in.readByte() != 0;
        this.switchOn = in.readByte() != 0;
        this.is_vip = in.readInt();
        this.thumbimage = in.readString();
        this.thumbimage2 = in.readString();
        this.type1 = in.readInt();
        this.type2 = in.readInt();
        this.recommend = in.readInt();
        this.name = in.readString();
        this.file1 = in.readString();
        this.file2 = in.readString();
        this.typefather = in.readInt();
        this.file = in.readString();
        this.linkfile = in.readString();
        this.linkfile2 = in.readString();
        this.contentPadding = in.readInt();
        this.localPath2 = in.readString();
        this.username = in.readString();
        this.getType = in.readString();
        this.combo_id = in.readInt();
        this.price = in.readString();
        this.isUnlock = in.readInt();
        this.isTrends = in.readInt();
        this.extra = in.readString();
        this.scale = in.readFloat();
        this.rotate = in.readFloat();
        this.isCompress = in.readInt();
        this.belong = in.readInt();
    }

    /**
     * Lists fields for logging. localPath2 and linkfile2 are not part of the output, and a null
     * string shows as null inside the quotes, for example title='null'.
     */
    @Override
    public String toString() {
        return "ResourceBean{" +
                "id=" + id +
                ", category=" + category +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", link='" + link + '\'' +
                ", source_file='" + source_file + '\'' +
                ", type=" + type +
                ", sort=" + sort +
                ", enabled=" + enabled +
                ", localPath='" + localPath + '\'' +
                ", localPicPath='" + localPicPath + '\'' +
                ", deCompressPath='" + deCompressPath + '\'' +
                ", isMv3dSource=" + isMv3dSource +
                ", downloaded=" + downloaded +
                ", downloadProgress=" + downloadProgress +
                ", taskID=" + taskID +
                ", selected=" + selected +
                ", switchOn=" + switchOn +
                ", is_vip=" + is_vip +
                ", thumbimage='" + thumbimage + '\'' +
                ", thumbimage2='" + thumbimage2 + '\'' +
                ", type1=" + type1 +
                ", type2=" + type2 +
                ", recommend=" + recommend +
                ", name='" + name + '\'' +
                ", file1='" + file1 + '\'' +
                ", file2='" + file2 + '\'' +
                ", typefather=" + typefather +
                ", file='" + file + '\'' +
                ", linkfile='" + linkfile + '\'' +
                ", contentPadding=" + contentPadding +
                ", username='" + username + '\'' +
                ", getType='" + getType + '\'' +
                ", combo_id=" + combo_id +
                ", price='" + price + '\'' +
                ", isUnlock=" + isUnlock +
                ", isTrends=" + isTrends +
                ", extra='" + extra + '\'' +
                ", scale=" + scale +
                ", rotate=" + rotate +
                ", isCompress=" + isCompress +
                ", belong=" + belong +
                '}';
    }
}
