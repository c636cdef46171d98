/*
 * Defines the shared state of one picture-editing layer (its type code, id, visibility and enable
 * flags, z value, thumbnail, in and out points, template and VIP flags) and the layer type
 * constants subclasses pick from. The same fields travel three ways: clone copies them into a new
 * bean through setters, the Parcel constructor and readFromParcel read them, and writeToParcel
 * writes them, all in one fixed order. Subclasses such as PictureBackgroundBean call the parcel
 * methods through super before handling their own fields, so a field added here must be added to
 * each of these paths.
 */
package com.veldevik.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Implements both Serializable, which writes these instance fields by default Java serialization,
 * and Parcelable, which uses the explicit order below; the two formats are independent.
 */
public class PictureBaseDataBean implements Serializable ,Parcelable {

    /**
     * 图层类型：主题
     */
    public static final int LAYER_THEME = 1;
    /**
     * 图层类型：贴纸
     */
    public static final int LAYER_STICKER = 2;
    /**
     * 图层类型：滤镜
     */
    public static final int LAYER_FILTER = 3;
    /**
     * 图层类型：特效
     */
    public static final int LAYER_EFFECT = 4;
    /**
     * 图层类型：相框
     */
    public static final int LAYER_FRAME = 5;
    /**
     * 图层类型：背景
     */
    public static final int LAYER_BACKGROUND = 6;
    /**
     * 图层类型：标题
     */
    public static final int LAYER_CAPTION = 7;
    /**
     * 图层类型：颜色
     */
    public static final int LAYER_COLOR = 8;
    /**
     * 图层类型：编辑
     */
    public static final int LAYER_EDIT = 9;
    /**
     * 图层类型：魔法天空
     */
    public static final int LAYER_MAGIC_SKY = 10;
    /**
     * 图层类型：涂鸦
     */
    public static final int LAYER_DOODLE = 11;
    /**
     * 染发
     */
    public static final int LAYER_DYE_HAIR = 16;
    /**
     * 美妆
     */
    public static final int LAYER_MAKEUP = 17;

    /**
     * 擦除画笔
     */
    public static final int LAYER_ERASING_BRUSH = 18;

    /**
     * 抠图
     */
    public static final int LAYER_MATTING = 15;

    /**
     * Starts at 0, which matches no constant, until a subclass constructor or setLayerType assigns
     * one.
     */
    protected int layerType;

    /**
     * Defaults to -1 for a bean built with the no-arg constructor; the parcel paths and clone
     * carry the value over unchanged.
     */
    protected int id = -1;

    /**
     * Together with isHideInLayerList false and enable true, these are the defaults of a new bean;
     * the Parcel constructor overwrites all of them from the stream.
     */
    protected boolean isShow = true;

    protected boolean isHideInLayerList = false;

    protected boolean enable = true;

    protected String layerId;
    private boolean isDynamic;
    /**
     * 图层是否来源于模板
     */
    private boolean isTemplateResource = false;
    private boolean isTemplateVip = false;
    protected int layerZVal;
    /**
     * 图层缩略图
     */
    protected String layerThumb;

    /**
     * inPoint and outPoint are longs with no unit or ordering enforced here; nothing checks that
     * inPoint is not after outPoint.
     */
    protected long inPoint;
    protected long outPoint;

    /**
     * 模板资源解压之后的目录
     */
    private String deCompressPath;

    protected boolean isVip;


    /**
     * Overrides Object.clone without calling super.clone, building a new base bean and filling it
     * through the protected helper; the result is always of this base class, and the layer type is
     * copied only as a number.
     */
    @Override
    public PictureBaseDataBean clone() {
        PictureBaseDataBean pictureBaseDataBean = new PictureBaseDataBean();
        clone(pictureBaseDataBean);
        return pictureBaseDataBean;
    }

    /**
     * Copies all fifteen instance fields into the target through its setters, so a subclass that
     * overrides a setter changes what is copied; strings are shared references.
     */
    protected void clone(PictureBaseDataBean pictureBaseDataBean) {
        pictureBaseDataBean.setId(id);
        pictureBaseDataBean.setLayerType(layerType);
        pictureBaseDataBean.setLayerId(layerId);
        pictureBaseDataBean.setDynamic(isDynamic);
        pictureBaseDataBean.setLayerZVal(layerZVal);
        pictureBaseDataBean.setEnable(enable);
        pictureBaseDataBean.setLayerThumb(layerThumb);
        pictureBaseDataBean.setShow(isShow);
        pictureBaseDataBean.setInPoint(inPoint);
        pictureBaseDataBean.setOutPoint(outPoint);
        pictureBaseDataBean.setTemplateResource(isTemplateResource);
        pictureBaseDataBean.setHideInLayerList(isHideInLayerList);
        pictureBaseDataBean.setDeCompressPath(deCompressPath);
        pictureBaseDataBean.setVip(isVip);
        pictureBaseDataBean.setTemplateVip(isTemplateVip);
    }


    /**
     * Reads fifteen values in the order writeToParcel writes them; each boolean comes back true
     * for any nonzero byte.
     */
    protected PictureBaseDataBean(Parcel in) {
        layerType = in.readInt();
        id = in.readInt();
        isShow = in.readByte() != 0;
        isHideInLayerList = in.readByte() != 0;
        enable = in.readByte() != 0;
        layerId = in.readString();
        isDynamic = in.readByte() != 0;
        isTemplateResource = in.readByte() != 0;
        isTemplateVip = in.readByte() != 0;
        layerZVal = in.readInt();
        layerThumb = in.readString();
        inPoint = in.readLong();
        outPoint = in.readLong();
        deCompressPath = in.readString();
        isVip = in.readByte() != 0;
    }

    /**
     * Writes each boolean as one byte, 1 or 0, because the readers test != 0; the final isVip byte
     * places its cast differently but writes the same values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(layerType);
        dest.writeInt(id);
        dest.writeByte((byte) (isShow ? 1 : 0));
        dest.writeByte((byte) (isHideInLayerList ? 1 : 0));
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeString(layerId);
        dest.writeByte((byte) (isDynamic ? 1 : 0));
        dest.writeByte((byte) (isTemplateResource ? 1 : 0));
        dest.writeByte((byte) (isTemplateVip ? 1 : 0));
        dest.writeInt(layerZVal);
        dest.writeString(layerThumb);
        dest.writeLong(inPoint);
        dest.writeLong(outPoint);
        dest.writeString(deCompressPath);
        dest.writeByte(isVip ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same sequence as the Parcel constructor but on an existing instance, so a subclass override
     * can call it through super and then read its own fields; both readers and writeToParcel must
     * keep one order or later fields read the wrong bytes.
     */
    public void readFromParcel(Parcel in) {
        layerType = in.readInt();
        id = in.readInt();
        isShow = in.readByte() != 0;
        isHideInLayerList = in.readByte() != 0;
        enable = in.readByte() != 0;
        layerId = in.readString();
        isDynamic = in.readByte() != 0;
        isTemplateResource = in.readByte() != 0;
        isTemplateVip = in.readByte() != 0;
        layerZVal = in.readInt();
        layerThumb = in.readString();
        inPoint = in.readLong();
        outPoint = in.readLong();
        deCompressPath = in.readString();
        isVip = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public boolean isHideInLayerList() {
        return isHideInLayerList;
    }

    public void setHideInLayerList(boolean hideInLayerList) {
        isHideInLayerList = hideInLayerList;
    }

    /**
     * Leaves the field defaults in place: id -1, shown, enabled, not hidden in the layer list, and
     * layerType 0.
     */
    public PictureBaseDataBean() {
    }

    public int getLayerType() {
        return layerType;
    }

    /**
     * Always returns null here; a subclass must override it to supply a name.
     */
    public String getName() {
        return null;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLayerType(int layerType) {
        this.layerType = layerType;
    }

    public String getLayerId() {
        return layerId;
    }

    public void setLayerId(String layerId) {
        this.layerId = layerId;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    public int getLayerZVal() {
        return layerZVal;
    }

    public void setLayerZVal(int layerZVal) {
        this.layerZVal = layerZVal;
    }

    public String getLayerThumb() {
        return layerThumb;
    }

    public void setLayerThumb(String layerThumb) {
        this.layerThumb = layerThumb;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public long getInPoint() {
        return inPoint;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public boolean isTemplateResource() {
        return isTemplateResource;
    }

    public void setTemplateResource(boolean templateResource) {
        isTemplateResource = templateResource;
    }

    public String getDeCompressPath() {
        return deCompressPath;
    }

    public void setDeCompressPath(String deCompressPath) {
        this.deCompressPath = deCompressPath;
    }

    public boolean isTemplateVip() {
        return isTemplateVip;
    }

    public void setTemplateVip(boolean templateVip) {
        isTemplateVip = templateVip;
    }
}
