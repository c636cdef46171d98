/*
 * Describes one home-screen action entry (name, icon images, jump URL and link type) built from
 * server data and passed between components as a Parcelable or Serializable. As a
 * MainFunctionDispachModelBehavior, it lets dispatch code treat it like other function models.
 * getFunctionType returns linktype, getFunctionUrl returns linkurl, and getFunctionId is fixed at
 * 0. The Parcel constructor reads fields in the same order writeToParcel writes them, ending with
 * isFirstExtend as a single byte.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

import java.io.Serializable;

public class MainActionBean implements Parcelable, Serializable, MainFunctionDispachModelBehavior {
    private int id;
    private String name;
    private String thumbimages;
    private String angleimage;
    private String linkurl;//跳转地址
    private int linktype;//链接类型
    private int sort;
    private int enabled;
    private String content;

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    private String backgroundImage;

    public MainActionBean() {
    }

    /**
     * Sets only the display and link fields. sort, enabled, content and backgroundImage stay at 0
     * or null, and isFirstExtend stays false.
     */
    public MainActionBean(int id, String name, String thumbimages, String angleimage, String linkurl, int linktype) {
        this.id = id;
        this.name = name;
        this.thumbimages = thumbimages;
        this.angleimage = angleimage;
        this.linktype = linktype;
        this.linkurl = linkurl;
    }

    /**
     * The read order must match writeToParcel exactly. backgroundImage and isFirstExtend come
     * last, so new fields are appended after them on both sides.
     */
    protected MainActionBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        thumbimages = in.readString();
        angleimage = in.readString();
        linkurl = in.readString();
        linktype = in.readInt();
        sort = in.readInt();
        enabled = in.readInt();
        content = in.readString();
        backgroundImage = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
        isFirstExtend = in.readByte() != 0;
    }

    public boolean isFirstExtend() {
        return isFirstExtend;
    }

    public void setFirstExtend(boolean firstExtend) {
        isFirstExtend = firstExtend;
    }

    /**
     * Declared below its accessors, but still part of the parceled state. Its default of false
     * applies to beans from either constructor that takes no Parcel.
     */
    private boolean isFirstExtend;

    public static final Creator<MainActionBean> CREATOR = new Creator<MainActionBean>() {
        @Override
        public MainActionBean createFromParcel(Parcel in) {
            return new MainActionBean(in);
        }

        @Override
        public MainActionBean[] newArray(int size) {
            return new MainActionBean[size];
        }
    };

    public int getLinktype() {
        return linktype;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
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

    public String getThumbimages() {
        return thumbimages;
    }

    public void setThumbimages(String thumbimages) {
        this.thumbimages = thumbimages;
    }

    public String getAngleimage() {
        return angleimage;
    }

    public void setAngleimage(String angleimage) {
        this.angleimage = angleimage;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(thumbimages);
        dest.writeString(angleimage);
        dest.writeString(linkurl);
        dest.writeInt(linktype);
        dest.writeInt(sort);
        dest.writeInt(enabled);
        dest.writeString(content);
        dest.writeString(backgroundImage);
        dest.writeByte((byte) (isFirstExtend ? 1 : 0));
    }

    @Override
    public String toString() {
        return "MainActionBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", thumbimages='" + thumbimages + '\'' +
                ", angleimage='" + angleimage + '\'' +
                ", linkurl='" + linkurl + '\'' +
                ", linktype=" + linktype +
                ", sort=" + sort +
                ", enabled=" + enabled +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public int getFunctionType() {
        return getLinktype();
    }

    @Override
    public int getFunctionId() {
        // Always 0. This bean carries no separate target id; only linktype and linkurl reach the
        // dispatch interface.
        return 0;
    }

    @Override
    public String getFunctionUrl() {
        return getLinkurl();
    }
}
