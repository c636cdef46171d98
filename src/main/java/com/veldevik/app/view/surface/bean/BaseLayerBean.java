/*
 * Holds the state every editor layer shares: a visibility flag, an id taken from the clock at
 * construction, an int type code, parent and content sizes, a default scale of 1 and two FBO
 * flags. Subclasses add their own fields on top. It supports both Java serialization and Android
 * Parcel. writeToParcel, the protected Parcel constructor and readFromParcel all move the same
 * twelve fields in the same order, so a field added to one must be added at the same position in
 * all three.
 */
package com.veldevik.app.view.surface.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BaseLayerBean implements Parcelable , Serializable{
    private boolean isShow = true;//当前图层是否显示
    private long id;//唯一标识

    /**
     * Each constant's value equals its position, 0 to 12, and getType(c.getValue()) returns c for
     * every constant, EDIT included through the default branch.
     */
    public enum LayerType{//图层类型
        EDIT(0),//编辑图层
        MEDIA(1),//实物图层
        PICTURE_3D(2),//三维立体图
        MODEL_3D(3),//3D模型图
        MUTIL_MEDIA(4),//多图
        EFFECT_MEDIA(5),//滤镜
        CUT_ROTATE_MEDIA(6),//剪切
        GRAFFITI_MEDIA(7),//涂鸦
        EFFECT_ARRAY_MEDIA(8),//动作模板
        COLOR_MEDIA(9),//颜色填充
        COLOR_FILTER(10),//颜色滤镜
        MATTING(11),//抠图
        BACKGROUDN(12);//非3D和非纯颜色的背景图

        /**
         * Values 1 to 12 are mapped. 0 and any unknown value come back as EDIT.
         */
        public static LayerType getType(int typeValue){
            switch(typeValue){
                case 1:
                    return MEDIA;
                case 2:
                    return PICTURE_3D;
                case 3:
                    return MODEL_3D;
                case 4:
                    return MUTIL_MEDIA;
                case 5:
                    return EFFECT_MEDIA;
                case 6:
                    return CUT_ROTATE_MEDIA;
                case 7:
                    return GRAFFITI_MEDIA;
                case 8:
                    return EFFECT_ARRAY_MEDIA;
                case 9:
                    return COLOR_MEDIA;
                case 10:
                    return COLOR_FILTER;
                case 11:
                    return MATTING;
                case 12:
                    return BACKGROUDN;
                default:
                    return EDIT;
            }
        }
        LayerType(int value){
            this.value = value;
        }

        int value;

        public int getValue() {
            return value;
        }
    }


    /**
     * These codes are a separate set from LayerType. Here 0, 1 and 2 mean background, 3D model and
     * 3D picture, while in LayerType they mean EDIT, MEDIA and PICTURE_3D, so a stored type must
     * be read against the set it was written with.
     */
    public final static int TYPE_BACKGROUND = 0;//背景模板
    public final static int TYPE_3DMODEL = 1;//3d模型
    public final static int TYPE_PICTURE_3DMODEL = 2;//3d图片模型

    /**
     * Protected so subclasses can assign it directly; it is a plain int and is not checked against
     * either code set.
     */
    protected int type;//图层类型
    private int parentWidth;//父容器宽
    private int parentHeight;//父容器高

    private float defaltScale = 1f;

    private float width;//内容宽
    private float height;//内容高
    private float contentAreaWidth;//内容区域宽
    private float contentAreaHeight;//内容区域高

    //是否从当前图层开始,重新绘制FBO
    private boolean isCreateNewFBO;
    private boolean isUseFboTexture;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isCreateNewFBO() {
        return isCreateNewFBO;
    }

    public void setCreateNewFBO(boolean createNewFBO) {
        isCreateNewFBO = createNewFBO;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isUseFboTexture() {
        return isUseFboTexture;
    }

    public void setUseFboTexture(boolean useFboTexture) {
        isUseFboTexture = useFboTexture;
    }

    public float getContentAreaWidth() {
        return contentAreaWidth;
    }

    public void setContentAreaWidth(float contentAreaWidth) {
        this.contentAreaWidth = contentAreaWidth;
    }

    public float getContentAreaHeight() {
        return contentAreaHeight;
    }

    public void setContentAreaHeight(float contentAreaHeight) {
        this.contentAreaHeight = contentAreaHeight;
    }

    public float getDefaltScale() {
        return defaltScale;
    }

    public void setDefaltScale(float defaltScale) {
        this.defaltScale = defaltScale;
    }

    public BaseLayerBean() {
        // The id is the creation time in milliseconds, so beans made within the same millisecond
        // share an id; both Parcel read paths overwrite it with the stored value.
        id = System.currentTimeMillis();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order forms the format: scale, id, type, parent size, content size, content
        // area size, then three booleans.
        dest.writeFloat(this.defaltScale);
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeInt(this.parentWidth);
        dest.writeInt(this.parentHeight);
        dest.writeFloat(this.width);
        dest.writeFloat(this.height);
        dest.writeFloat(this.contentAreaWidth);
        dest.writeFloat(this.contentAreaHeight);
        // Each boolean goes as one byte, 1 or 0; the readers treat any non-zero byte as true.
        dest.writeByte(this.isCreateNewFBO ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUseFboTexture ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
    }

    /**
     * Used by subclass Parcel constructors; it reads the twelve fields in the order writeToParcel
     * wrote them, and since a Parcel is read in sequence, anything written after them can only be
     * read after this runs.
     */
    protected BaseLayerBean(Parcel in) {
        this.defaltScale = in.readFloat();
        this.id = in.readLong();
        this.type = in.readInt();
        this.parentWidth = in.readInt();
        this.parentHeight = in.readInt();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.contentAreaWidth = in.readFloat();
        this.contentAreaHeight = in.readFloat();
        this.isCreateNewFBO = in.readByte() != 0;
        this.isUseFboTexture = in.readByte() != 0;
        this.isShow = in.readByte() != 0;
    }

    /**
     * 供子类使用的parcel读取方法
     */
    public void readFromParcel(Parcel in) {
        // Makes the same reads as the protected constructor, but into an existing object,
        // replacing its id and every other base field; input not written by writeToParcel shifts
        // every later field.
        this.defaltScale = in.readFloat();
        this.id = in.readLong();
        this.type = in.readInt();
        this.parentWidth = in.readInt();
        this.parentHeight = in.readInt();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.contentAreaWidth = in.readFloat();
        this.contentAreaHeight = in.readFloat();
        this.isCreateNewFBO = in.readByte() != 0;
        this.isUseFboTexture = in.readByte() != 0;
        this.isShow = in.readByte() != 0;
    }


}
