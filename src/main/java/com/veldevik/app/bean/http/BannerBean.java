/*
 * Describes one banner entry with display data, link data and show flags, plus getters and
 * setters. It also implements MainFunctionDispachModelBehavior. That interface maps id, URL and
 * type onto linkId, either functionname or linkurl, and linktype. The Parcel code writes and reads
 * all eighteen fields in one fixed order.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.enu.TargetType;
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

public class BannerBean implements Parcelable, MainFunctionDispachModelBehavior {

    private int id;
    private String name;
    private String thumbimages;
    private String linkurl;
    //链接类型：0 web 1应用内跳转 2pro可用 3pro不可用
    private int linktype;
    private String functionname;
    //取消前端做展示数控制
    private int alwaysShow;
    //0不显示 1显示
    private int show;
    private int enabled;
    private int user_type;
    private String wx;

    /**
     * Getter and setter only; nothing in this class reads the value.
     */
    private int intervalTime;
    private int linkId;
    private int type;
    private String content;
    //标志
    private String tag;
    private String animation;

    private String iconImage;


    public int getAlwaysShow() {
        return alwaysShow;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getId() {
        return id;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    @Override
    public int getLinkId() {
        return linkId;
    }

    public int getShow() {
        return show;
    }

    public String getWx() {
        return wx;
    }

    public int getLinktype() {
        return linktype;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getName() {
        return name;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public String getThumbimages() {
        return thumbimages;
    }

    public String getFunctionname() {
        return functionname;
    }

    /**
     * The interface id is the link id, not the banner's own id field.
     */
    @Override
    public int getFunctionId() {
        return getLinkId();
    }

    /**
     * Asks TargetType about the link type. When it reports a jump with Android parameters, the
     * target is functionname; otherwise the target is linkurl. Changing linktype can therefore
     * switch which field is used.
     */
    @Override
    public String getFunctionUrl() {
        return TargetType.isJumpWithAndroidParam(getFunctionType()) ? getFunctionname() : getLinkurl();
    }

    /**
     * The same integer as getLinktype, so the existing code table for linktype applies here too.
     */
    @Override
    public int getFunctionType() {
        return getLinktype();
    }


    /**
     * True only for the value 1; 0, 2 or any other number reads as false.
     */
    public boolean isAlwaysShow() {
        return 1 == alwaysShow;
    }

    /**
     * Only 1 means shown, so any value the server sends other than 1 hides the banner.
     */
    public boolean isShow() {
        return 1 == show;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public void setAlwaysShow(int alwaysShow) {
        this.alwaysShow = alwaysShow;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setThumbimages(String thumbimages) {
        this.thumbimages = thumbimages;
    }

    public void setFunctionname(String functionname) {
        this.functionname = functionname;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getAnimation() {
        return animation;
    }

    public void setAnimation(String animation) {
        this.animation = animation;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.thumbimages);
        dest.writeString(this.linkurl);
        dest.writeInt(this.linktype);
        dest.writeString(this.functionname);
        dest.writeInt(this.alwaysShow);
        dest.writeInt(this.show);
        dest.writeInt(this.enabled);
        dest.writeString(this.wx);
        dest.writeInt(this.user_type);
        dest.writeInt(this.intervalTime);
        dest.writeInt(this.linkId);
        dest.writeInt(this.type);
        dest.writeString(this.content);
        dest.writeString(this.tag);
        dest.writeString(this.animation);
        dest.writeString(this.iconImage);
    }

    /**
     * Reads the same eighteen values in the same sequence as writeToParcel. Any mismatch would
     * assign later values to the wrong fields. The only constructor takes a Parcel.
     */
    protected BannerBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.thumbimages = in.readString();
        this.linkurl = in.readString();
        this.linktype = in.readInt();
        this.functionname = in.readString();
        this.alwaysShow = in.readInt();
        this.show = in.readInt();
        this.enabled = in.readInt();
        this.wx = in.readString();
        this.user_type = in.readInt();
        this.intervalTime = in.readInt();
        this.linkId = in.readInt();
        this.type = in.readInt();
        this.content = in.readString();
        this.tag = in.readString();
        this.animation = in.readString();
        this.iconImage = in.readString();
    }

    /**
     * Lets the platform rebuild banners and arrays of banners from a Parcel, for example when they
     * are passed between components.
     */
    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
