/*
 * Holds one sticker layer of a picture edit on top of the shared layer fields of
 * PictureBaseDataBean: package and licence paths, flip flags, one scale for both axes, rotation, a
 * normalized position, timing, opacity, doodle size and a list of eraser strokes. generate builds
 * one from a sticker already on an NvsTimeline, turning its pixel offset into a fraction of half
 * the timeline size and merging any matching entry from the picture template's effect map.
 * writeToParcel, the Parcel constructor and readFromParcel each handle the base fields first and
 * then the sticker fields in one fixed order, so all three must change together. clone deep-copies
 * the position point and each eraser stroke.
 */
package com.veldevik.app.bean.veltatix;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.bean.video.PictureTemplateLayersParams;
import com.veldevik.app.bean.video.PictureTemplateParams;
import com.veldevik.app.util.FileUtil;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineAnimatedSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 美摄的动画贴纸对象
 *
 */
public class StickerInfo extends PictureBaseDataBean {
    /**
     * 美摄 motion贴纸包 路径
     */
    private String packagePath;
    /**
     * 美摄 贴纸包ID
     * motion 贴纸包ID
     */
    private String packageId;
    /**
     * lic 文件路径
     */
    private String licPath;
    /**
     * 新加贴纸X轴翻转
     */
    private boolean vFlip;
    /**
     * 新加贴纸Y轴翻转
     */
    private boolean hFlip;
    /**
     * 缩放比例
     * X，Y 轴  缩放比例一致原则
     */
    private float scaleFactor;
    /**
     * 旋转角度
     */
    private float rotation;
    /**
     * 屏幕位置
     */
    private PointF translation;
    /**
     * 时长
     */
    private long duration;
    /**
     * 素材是否定制
     */
    private boolean isCustomSticker;
    /**
     * 不透明度
     */
    private float opacity;
    /**
     * 新加贴纸路径
     */
    private String path;
    /**
     * 文件路径
     */
    private String beforePath;
    /**
     * 新加贴纸是否是涂鸦贴纸
     */
    private boolean isDoodle;
    /**
     * 涂鸦贴纸的原始图片宽度
     */
    private int doodleOrginPictureWidth;
    /**
     * 涂鸦贴纸的原始图片高度
     */
    private int doodleOrginPictureHeight;

    /**
     * Defaults for a new sticker: not a doodle, an empty eraser list, scale 1, no rotation, z
     * value 0, not custom, fully opaque and layer type LAYER_STICKER; translation stays null until
     * it is set.
     */
    public StickerInfo() {
        this.isDoodle = false;
        eraserMaskPaths = new ArrayList<>();
        scaleFactor = 1.0f;
        rotation = 0.0f;
        layerZVal = 0;
        isCustomSticker = false;
        opacity = 1.0f;
        setLayerType(LAYER_STICKER);
    }

    /**
     * Same defaults as the no-argument constructor, but the layer type comes from the caller
     * instead of LAYER_STICKER.
     */
    public StickerInfo(int layerType) {
        this.isDoodle = false;
        eraserMaskPaths = new ArrayList<>();
        scaleFactor = 1.0f;
        rotation = 0.0f;
        layerZVal = 0;
        isCustomSticker = false;
        opacity = 1.0f;
        setLayerType(layerType);
    }

    /**
     * Rebuilds a sticker from a parcel written by writeToParcel: super(in) reads the base fields,
     * then the sticker fields follow in exactly the write order, since reading one out of place
     * would shift every later value; the eraser list ends up as whatever list the parcel holds.
     */
    protected StickerInfo(Parcel in) {
        super(in);
        this.isDoodle = false;
        eraserMaskPaths = new ArrayList<>();

        scaleFactor = in.readFloat();
        rotation = in.readFloat();
        translation = in.readParcelable(PointF.class.getClassLoader());
        hFlip = in.readByte() != 0;
        vFlip = in.readByte() != 0;
        duration = in.readLong();
        opacity = in.readFloat();
        packagePath = in.readString();
        packageId = in.readString();
        licPath = in.readString();
        isCustomSticker = in.readByte() != 0;
        path = in.readString();
        beforePath = in.readString();
        doodleOrginPictureWidth = in.readInt();
        doodleOrginPictureHeight = in.readInt();
        isDoodle = in.readByte() != 0;
        eraserMaskPaths = in.createTypedArrayList(StickerMaskPath.CREATOR);
    }

    /**
     * Each call gives the bean a new random UUID as its layer id. Both timeline and
     * pictureTemplateParams may be null: with no timeline the translation keeps the sticker's own
     * units, and with no template effects the bean keeps its non-custom defaults.
     */
    public static StickerInfo generate(NvsTimelineAnimatedSticker sticker, NvsTimeline timeline, PictureTemplateParams pictureTemplateParams){
        StickerInfo info = new StickerInfo();

        info.setLayerId(UUID.randomUUID().toString());
        info.setLayerType(LAYER_STICKER);
        info.setInPoint(sticker.getInPoint());
        info.setOutPoint(sticker.getOutPoint());
        info.setPackageId(sticker.getAnimatedStickerPackageId());

        // Divides the offset by half the timeline size, so an offset of half the width maps to 1;
        // for example, on a 1080×1920 timeline (270, -480) becomes (0.5, -0.5).
        PointF translation = sticker.getTranslation();
        if (timeline != null) {
            float halfWidth = timeline.getVideoRes().imageWidth / 2.0f;
            float halfHeight = timeline.getVideoRes().imageHeight / 2.0f;
            translation = new PointF(translation.x / halfWidth, translation.y / halfHeight);
        }
        info.setvFlip(sticker.getVerticalFlip());
        info.sethFlip(sticker.getHorizontalFlip());

        info.setTranslation(translation);
        // Only one scale is kept for both axes. A uniform scale other than 1 wins; otherwise, if
        // either per-axis scale differs from 1, the smaller one is used (X 1.2 and Y 0.8 give
        // 0.8); if all are 1, the scale stays 1.
        float scale = 1;
        if (sticker.getScale() != 1) {
            scale = sticker.getScale();
        } else if (sticker.getSeperatedScaleX() != 1 || sticker.getSeperatedScaleY() != 1) {
            scale = Math.min(sticker.getSeperatedScaleX(), sticker.getSeperatedScaleY());
        }

        info.setScaleFactor(scale);
        info.setRotation(sticker.getRotationZ());
        // The int cast drops the fraction, so a z value of 2.7 becomes 2.
        info.setLayerZVal((int) sticker.getZValue());
        info.setOpacity(sticker.getOpacity());

        // The template entry is looked up first by the sticker's "MSTemplate-ReplaceId"
        // attachment; the lookup falls back to the sticker's package id only when that key finds
        // no entry.
        if (pictureTemplateParams != null && pictureTemplateParams.getLayerTypeParam() != null && pictureTemplateParams.getLayerTypeParam().getEffects() != null) {
            Map<String,PictureTemplateLayersParams.Param> stickers  = pictureTemplateParams.getLayerTypeParam().getEffects();
            String replaceId = sticker.getTemplateAttachment("MSTemplate-ReplaceId");
            PictureTemplateLayersParams.Param pictureTemplateReplaceParams = stickers.get(replaceId);
            if ( pictureTemplateReplaceParams != null) {
                // An isCustom above 0 marks the sticker custom and builds its path from the folder
                // FileUtil.getParentPath gives for the template path, File.separator, and the
                // entry's own path.
                if (pictureTemplateReplaceParams.getIsCustom()>0){
                   // 定制
                  info.setCustomSticker(true);
                    info.setPath(FileUtil.getParentPath(pictureTemplateParams.getTemplatePath())+File.separator+pictureTemplateReplaceParams.getPath());
                }
                // Any motion value other than the string "0", including null, marks the layer
                // dynamic.
                info.setDynamic(!"0".equals(pictureTemplateReplaceParams.getMotion()));

            }else{
                // 通过（美摄）packid 匹配
                PictureTemplateLayersParams.Param pictureTemplateParamsParam = stickers.get(sticker.getAnimatedStickerPackageId());
                // Same custom and motion handling for the entry keyed by package id; when neither
                // key matches, nothing from the template is applied.
                if ( pictureTemplateParamsParam != null) {
                    if (pictureTemplateParamsParam.getIsCustom()>0){
                        // 定制
                        info.setCustomSticker(true);
                        info.setPath(FileUtil.getParentPath(pictureTemplateParams.getTemplatePath())+File.separator+pictureTemplateParamsParam.getPath());
                    }
                    info.setDynamic(!"0".equals(pictureTemplateParamsParam.getMotion()));
                }
            }
        }

        return  info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The base fields go first through super, then the sticker fields; each boolean is one byte (1
     * or 0) and the eraser list is a typed list, in the order both readers expect.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(scaleFactor);
        dest.writeFloat(rotation);
        dest.writeParcelable(this.translation, flags);
        dest.writeByte(hFlip ? (byte) 1 : (byte) 0);
        dest.writeByte(vFlip ? (byte) 1 : (byte) 0);
        dest.writeLong(duration);
        dest.writeFloat(opacity);
        dest.writeString(packagePath);
        dest.writeString(packageId);
        dest.writeString(licPath);
        dest.writeByte(isCustomSticker ? (byte) 1 : (byte) 0);
        dest.writeString(path);
        dest.writeString(beforePath);
        dest.writeInt(doodleOrginPictureWidth);
        dest.writeInt(doodleOrginPictureHeight);
        dest.writeByte(isDoodle ? (byte) 1 : (byte) 0);
        dest.writeTypedList(eraserMaskPaths);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        scaleFactor = source.readFloat();
        rotation = source.readFloat();
        translation = source.readParcelable(PointF.class.getClassLoader());
        hFlip = source.readByte() != 0;
        vFlip = source.readByte() != 0;
        duration = source.readLong();
        opacity = source.readFloat();
        packagePath = source.readString();
        packageId = source.readString();
        licPath = source.readString();
        isCustomSticker = source.readByte() != 0;
        path = source.readString();
        beforePath = source.readString();
        doodleOrginPictureWidth = source.readInt();
        doodleOrginPictureHeight = source.readInt();
        isDoodle = source.readByte() != 0;
        eraserMaskPaths = source.createTypedArrayList(StickerMaskPath.CREATOR);
    }


    /**
     * 橡皮擦蒙版路径
     */
    private List<StickerMaskPath> eraserMaskPaths;

    /**
     * Returns the live list rather than a copy, so changes made through it change this sticker;
     * clone gives an independent list.
     */
    public List<StickerMaskPath> getEraserMaskPaths() {
        return eraserMaskPaths;
    }

    public void setEraserMaskPaths(List<StickerMaskPath> eraserMaskPaths) {
        this.eraserMaskPaths = eraserMaskPaths;
    }

    /**
     * These overrides read and write the inPoint and outPoint fields of the base class directly.
     */
    @Override
    public long getInPoint() {
        return inPoint;
    }

    @Override
    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    @Override
    public long getOutPoint() {
        return outPoint;
    }

    @Override
    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * Returns the stored PointF itself, so editing it moves this sticker; clone, by contrast,
     * makes a new point.
     */
    public PointF getTranslation() {
        return translation;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void sethFlip(boolean hFlip) {
        this.hFlip = hFlip;
    }

    public void setvFlip(boolean vFlip) {
        this.vFlip = vFlip;
    }

    public boolean ishFlip() {
        return hFlip;
    }

    public boolean isvFlip() {
        return vFlip;
    }

    public void setTranslation(PointF translation) {
        this.translation = translation;
    }


    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public String getPackagePath() {
        return packagePath;
    }

    public void setPackagePath(String packagePath) {
        this.packagePath = packagePath;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getLicPath() {
        return licPath;
    }

    public void setLicPath(String licPath) {
        this.licPath = licPath;
    }

    public boolean isCustomSticker() {
        return isCustomSticker;
    }

    public void setCustomSticker(boolean customSticker) {
        isCustomSticker = customSticker;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getBeforePath() {
        return beforePath;
    }

    public void setBeforePath(String beforePath) {
        this.beforePath = beforePath;
    }

    public boolean isDoodle() {
        return isDoodle;
    }

    public void setDoodle(boolean doodle) {
        isDoodle = doodle;
    }

    public int getDoodleOrginPictureWidth() {
        return doodleOrginPictureWidth;
    }

    public void setDoodleOrginPictureWidth(int doodleOrginPictureWidth) {
        this.doodleOrginPictureWidth = doodleOrginPictureWidth;
    }

    public int getDoodleOrginPictureHeight() {
        return doodleOrginPictureHeight;
    }

    public void setDoodleOrginPictureHeight(int doodleOrginPictureHeight) {
        this.doodleOrginPictureHeight = doodleOrginPictureHeight;
    }

    /**
     * Rebuilds StickerInfo objects from parcels through the Parcel constructor.
     */
    public static final Parcelable.Creator<StickerInfo> CREATOR = new Parcelable.Creator<StickerInfo>() {
        @Override
        public StickerInfo createFromParcel(Parcel source) {
            return new StickerInfo(source);
        }

        @Override
        public StickerInfo[] newArray(int size) {
            return new StickerInfo[size];
        }
    };
    public long getDuration() {return duration;}
    public void setDuration(long duration) {this.duration = duration;}

    /**
     * Starts from a fresh default StickerInfo, passes it to the base class's clone, then sets each
     * sticker field. The translation point and every eraser stroke are copied into new objects, so
     * edits to the copy's position or strokes leave this object unchanged; a null eraser list
     * becomes an empty one.
     */
    @NonNull
    @Override
    public StickerInfo clone() {
        StickerInfo info = new StickerInfo();
        super.clone(info);
        info.setScaleFactor(this.scaleFactor);
        info.setRotation(this.rotation);
        // A null translation stays null in the copy.
        if (this.translation != null)
            info.setTranslation(new PointF(this.translation.x, this.translation.y));
        info.sethFlip(this.hFlip);
        info.setvFlip(this.vFlip);
        info.setInPoint(this.inPoint);
        info.setOutPoint(this.outPoint);
        info.setDuration(this.duration);
        info.setOpacity(this.opacity);
        info.setPackagePath(this.packagePath);
        info.setPackageId(this.packageId);
        info.setLicPath(this.licPath);
        info.setCustomSticker(this.isCustomSticker);
        info.setPath(this.path);
        info.setBeforePath(this.beforePath);
        info.setDoodle(this.isDoodle);
        info.setDoodleOrginPictureWidth(this.doodleOrginPictureWidth);
        info.setDoodleOrginPictureHeight(this.doodleOrginPictureHeight);

        List<StickerMaskPath> paths = new ArrayList<>();
        if (this.eraserMaskPaths != null) {
            for (StickerMaskPath path : this.eraserMaskPaths) {
                paths.add(path.clone());
            }
        }
        info.setEraserMaskPaths(paths);
        return info;
    }

}
