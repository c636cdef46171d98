/*
 * Holds one material item read from a server response and carries it between Android components,
 * either as a Parcel or through Java serialization. Its file type is matched against the TYPE_
 * constants by the isX methods, and getRadioArr turns the proportion text into a two-int ratio.
 * Parcel data runs through writeToParcel, readFromParcel and the Parcel constructor. All three
 * handle the ResourceBean part first, then the same fourteen fields in the same order, so any
 * field added must go into all three at the same spot.
 */
package com.veldevik.app.bean.http;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.veldevik.app.bean.MV3DBean;
import com.veldevik.app.bean.video.PictureTemplateParams;
import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;
import com.veldevik.app.util.Utils;

import java.io.Serializable;

public class MaterialResourceBean extends ResourceBean implements Parcelable, Serializable
        , MainFunctionDispachModelBehavior {
    /**
     * Strings compared against fileType; isMV matches TYPE_FILE, and each other isX method matches
     * the constant of its own name.
     */
    public static final String TYPE_VIDEO = "video";//视频
    public static final String TYPE_TEMPLATE = "template";//图文模板
    public static final String TYPE_FILE = "file";//动画素材
    public static final String TYPE_GIF = "gif";//动态图素材
    public static final String TYPE_IMAGE = "img";//图片
    private MV3DBean mv3DBean;
    private PictureTemplateParams pictureTemplateParams;
    /**
     * Ratio text such as "16*9", split on '*' by getRadioArr; blank or malformed text falls back
     * to 9 by 16.
     */
    private String proportion; //比例
    private String fileType;
    /**
     * Gson fills classType from either the "classType" or the "class" key, since "class" is a Java
     * keyword and cannot name a field.
     */
    @SerializedName(value = "classType", alternate = {"class"})
    private int classType;
    private int isBespread;
    private String thumbimages;
    private int linktype;
    private String linkurl;

    /**
     * These public fields are still written to and read from the Parcel like the private ones.
     */
    public int imageNum;
    public int linkid;
    public String describe; // 描述

    public String videolink;
    public String colour;//背景色 #000000

    public int getClassType() {
        return classType;
    }

    public String getColour() {
        return colour;
    }

    public String getDescribe() {
        return describe;
    }

    public String getFileType() {
        return fileType;
    }

    /**
     * getFunctionId, getLinkId and getLinkid all return linkid, so interface callers and plain
     * callers see the same value.
     */
    @Override
    public int getFunctionId() {
        return linkid;
    }

    @Override
    public int getFunctionType() {
        return linktype;
    }

    @Override
    public String getFunctionUrl() {
        return linkurl;
    }

    public int getImageNum() {
        return imageNum;
    }

    public int getIsBespread() {
        return isBespread;
    }

    @Override
    public int getLinkId() {
        return linkid;
    }

    public int getLinkid() {
        return linkid;
    }

    public int getLinktype() {
        return linktype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public MV3DBean getMv3DBean() {
        return mv3DBean;
    }

    public PictureTemplateParams getPictureTemplateParams() {
        return pictureTemplateParams;
    }

    public String getProportion() {
        return proportion;
    }

    /**
     * Returns {width, height} parsed from proportion, starting from {9, 16}. The text is split on
     * a literal '*' (escaped, since split takes a regex), and only the first two parts are read.
     * Each side that Utils.isNumeric accepts replaces its default on its own. If both parts are
     * accepted, "4*3" gives {4, 3} and "1*2*5" gives {1, 2}. Blank text, text without '*', or "4*"
     * (split drops the trailing empty part) gives {9, 16}.
     */
    public int[] getRadioArr() {
        int ration[] = {9, 16};
        try {
            if (Utils.isBlank(proportion)) {
                return ration;
            }
            String[] parts = proportion.split("\\*");
            if (parts == null || parts.length < 2) {
                return ration;
            }
            if (Utils.isNumeric(parts[0])) {
                ration[0] = Integer.parseInt(parts[0]);
            }
            if (Utils.isNumeric(parts[1])) {
                ration[1] = Integer.parseInt(parts[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A fresh array is returned because ration may already hold a parsed width when
            // parsing the height throws.
            return new int[]{9, 16};
        }
        return ration;
    }

    public String getThumbimages() {
        return thumbimages;
    }

    public String getVideolink() {
        return videolink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isGif() {
        // TextUtils.equals accepts null, so with fileType null every isX method returns false.
        return TextUtils.equals(TYPE_GIF, getFileType());
    }

    public boolean isImage() {
        return TextUtils.equals(TYPE_IMAGE, getFileType());
    }

    public boolean isMV() {
        return TextUtils.equals(TYPE_FILE, getFileType());
    }

    public boolean isTemplate() {
        return TextUtils.equals(TYPE_TEMPLATE, getFileType());
    }

    public boolean isVideo() {
        return TextUtils.equals(TYPE_VIDEO, getFileType());
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        mv3DBean = (MV3DBean) source.readSerializable();
        pictureTemplateParams = (PictureTemplateParams) source.readSerializable();
        proportion = source.readString();
        fileType = source.readString();
        isBespread = source.readInt();
        thumbimages = source.readString();
        linktype = source.readInt();
        linkurl = source.readString();
        imageNum = source.readInt();
        linkid = source.readInt();
        describe = source.readString();
        videolink = source.readString();
        colour = source.readString();
        classType = source.readInt();
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setIsBespread(int isBespread) {
        this.isBespread = isBespread;
    }

    public void setLinkid(int linkid) {
        this.linkid = linkid;
    }

    public void setLinktype(int linktype) {
        this.linktype = linktype;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public void setMv3DBean(MV3DBean mv3DBean) {
        this.mv3DBean = mv3DBean;
    }

    public void setPictureTemplateParams(PictureTemplateParams pictureTemplateParams) {
        this.pictureTemplateParams = pictureTemplateParams;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setThumbimages(String thumbimages) {
        this.thumbimages = thumbimages;
    }

    public void setVideolink(String videolink) {
        this.videolink = videolink;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ResourceBean fields first, then this class's fields. The two Serializable
        // objects are written whole, and a null one reads back as null.
        super.writeToParcel(dest, flags);
        dest.writeSerializable(mv3DBean);
        dest.writeSerializable(pictureTemplateParams);
        dest.writeString(proportion);
        dest.writeString(fileType);
        dest.writeInt(isBespread);
        dest.writeString(thumbimages);
        dest.writeInt(linktype);
        dest.writeString(linkurl);
        dest.writeInt(imageNum);
        dest.writeInt(linkid);
        dest.writeString(describe);
        dest.writeString(videolink);
        dest.writeString(colour);
        dest.writeInt(classType);
    }

    /**
     * No-argument constructor for building the bean by hand or through Gson; fields start null or
     * zero.
     */
    public MaterialResourceBean() {
    }

    protected MaterialResourceBean(Parcel in) {
        // Consumes the ResourceBean part before reading this class's fields, in the same order as
        // writeToParcel.
        super(in);
        this.mv3DBean = (MV3DBean) in.readSerializable();
        this.pictureTemplateParams = (PictureTemplateParams) in.readSerializable();
        this.proportion = in.readString();
        this.fileType = in.readString();
        this.isBespread = in.readInt();
        this.thumbimages = in.readString();
        this.linktype = in.readInt();
        this.linkurl = in.readString();
        this.imageNum = in.readInt();
        this.linkid = in.readInt();
        this.describe = in.readString();
        this.videolink = in.readString();
        this.colour = in.readString();
        this.classType = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a bean and newArray to size typed arrays when
     * unparceling.
     */
    public static final Parcelable.Creator<MaterialResourceBean> CREATOR = new Parcelable.Creator<MaterialResourceBean>() {
        @Override
        public MaterialResourceBean createFromParcel(Parcel source) {
            return new MaterialResourceBean(source);
        }

        @Override
        public MaterialResourceBean[] newArray(int size) {
            return new MaterialResourceBean[size];
        }
    };
}
