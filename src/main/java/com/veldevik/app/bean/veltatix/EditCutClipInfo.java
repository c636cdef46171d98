/*
 * Describes one edit layer for a picture: source file path, trim points, display mode, rotation,
 * scale, pan and scan movement, start and end rectangles and an optional CutData crop description.
 * The static generate and generateNoCut build a ready layer from a target width and height and an
 * image path. They pick an aspect ratio, add region data when the image's own ratio differs from
 * the target's, and attach an identity transform map. clone copies every field and clones the
 * CutData. The three Parcel methods share one field order after the base-class fields.
 * getLayerType always reports LAYER_EDIT.
 */
package com.veldevik.app.bean.veltatix;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.veldevik.app.bean.PictureBaseDataBean;
import com.veldevik.app.util.BitmapUtil;
import com.veldevik.app.util.FileUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@SuppressLint("ParcelCreator")
public class EditCutClipInfo extends PictureBaseDataBean implements Cloneable {

    /**
     * 剪切前图片文件路径
     */
    private String m_filePath;
    /**
     * 剪切时间片段的开始时间点
     */
    private long m_trimIn;
    /**
     * 剪切时间片段的结束时间点
     */
    private long m_trimOut;
    /**
     * 图片显示模式
     */
    private int m_imgDispalyMode = 2001;
    /**
     * 是否开启运镜
     */
    private boolean isOpenPhotoMove = false;

    /**
     * 图片旋转角度
     */
    private float m_rotateAngle;
    /**
     * 当前图片宽度方向的缩放倍率
     */
    private int m_scaleX;
    /**
     * 当前图片高度方向的缩放倍率
     */
    private int m_scaleY;

    /**
     * 图片运镜开始点
     */
    private RectF m_normalStartROI;
    /**
     * 图片运镜结束点
     */
    private RectF m_normalEndROI;

    /**
     * 横向移动
     */
    private float m_pan;

    /**
     * 纵向移动
     */
    private float m_scan;

    /**
     * Crop settings built by generate or generateNoCut; may be null, in which case clone and the
     * parcel methods keep it null.
     */
    private CutData cropInfo;

    /**
     * generate and generateNoCut keep these start values, setting only layer id, type, show,
     * enable, crop data and file path.
     */
    public EditCutClipInfo() {
        m_rotateAngle = 0.0F;
        m_scaleX = -2;
        m_scaleY = -2;
        m_pan = 0.0F;
        m_scan = 0.0F;
        m_trimIn = -1;
        m_trimOut = -1;
        layerType = LAYER_EDIT;
    }


    /**
     * Builds the copy through the no-argument constructor and setters. The two ROI rectangles are
     * passed as the same RectF objects, so the copy and the original share them and an in-place
     * change to one rectangle shows in both; only CutData is cloned.
     */
    @Override
    public EditCutClipInfo clone() {
        EditCutClipInfo info = new EditCutClipInfo();
        super.clone(info);
        info.setFilePath(getFilePath());
        info.changeTrimIn(getTrimIn());
        info.changeTrimOut(getTrimOut());
        info.setRotateAngle(getRotateAngle());
        info.setScaleX(getScaleX());
        info.setScaleY(getScaleY());
        info.setImgDispalyMode(getImgDispalyMode());
        info.setOpenPhotoMove(isOpenPhotoMove());
        info.setNormalStartROI(getNormalStartROI());
        info.setNormalEndROI(getNormalEndROI());
        info.setPan(getPan());
        info.setScan(getScan());
        CutData cropInfo = getCropInfo();
        if (cropInfo != null)
            info.setCropInfo(cropInfo.clone());
        return info;
    }

    /**
     * Builds a new visible, enabled edit layer for the image at src_editPath, fitted to a target
     * of src_w by src_h, with a new random UUID as layer id on each call. ratio_src is a float
     * division, so a src_h of 0 gives Infinity or NaN rather than an exception.
     */
    public static EditCutClipInfo generate(int src_w, int src_h, String src_editPath) {
        final float ratio_src = 1f * src_w / src_h;

        EditCutClipInfo clipInfo = new EditCutClipInfo();
        clipInfo.setLayerId(UUID.randomUUID().toString());

        clipInfo.setLayerType(LAYER_EDIT);
        clipInfo.setShow(true);
        clipInfo.setEnable(true);


        // setRatio gets whatever AspectRatio.getAspect returns for ratio_src, while setRatioValue
        // keeps the exact float beside it.
        CutData addCutData = new CutData();
        addCutData.setRatio(AspectRatio.getAspect(ratio_src));
        addCutData.setRatioValue(ratio_src);

        Map<String, Float> re_map_transformData = new HashMap<>();
        // When FileUtil.isImageFile fails, setmRegionData is never called and only the ratio and transform
        // are set.
        if (FileUtil.isImageFile(src_editPath)) {
            // The image's own size is read from the file and its ratio compared with the target
            // ratio to decide on region data.
            Rect bound = BitmapUtil.getImageSize(src_editPath);
            int w = bound.width();
            int h = bound.height();

            float ratio_dst = 1f * w / h;
            // Image wider than target: scale_fix is the image width after scaling it to the target
            // height, divided by the target width. Example: target 1000x1000, image 2000x1000
            // gives fix_w 2000 and scale_fix 2, so getRegionData(2, false) limits x to -0.5..0.5.
            // The product w * src_h is taken in int arithmetic before the float multiply.
            if (ratio_dst > ratio_src) {
                int fix_w = (int) (w * src_h * 1f / h);
                float scale_fix = fix_w * 1f / src_w;
                addCutData.setmRegionData(getRegionData(scale_fix, false));
            } else if (ratio_dst < ratio_src) {
                int fix_h = (int) (h * src_w * 1f / w);
                float scale_fix = fix_h * 1f / src_h;
                addCutData.setmRegionData(getRegionData(scale_fix, true));
            }
        }

        // Identity transform: the main and extra scales are 1, and the rotations and translations
        // are 0.
        re_map_transformData.put("scaleX", 1f);
        re_map_transformData.put("scaleY", 1f);
        re_map_transformData.put("rotationZ", 0f);
        re_map_transformData.put("transX", 0f);
        re_map_transformData.put("transY", 0f);
        re_map_transformData.put("extraRotationZ", 0f);
        re_map_transformData.put("extraScaleX", 1f);
        re_map_transformData.put("extraScaleY", 1f);
        addCutData.setTransformData(re_map_transformData);


        clipInfo.setCropInfo(addCutData);
        clipInfo.setFilePath(src_editPath);

        return clipInfo;
    }


    /**
     * Runs the same steps as generate, giving the same ratio, region data and identity transform;
     * only the random layer id differs between results.
     */
    public static EditCutClipInfo generateNoCut(int src_w, int src_h, String src_editPath) {
        final float ratio_src = 1f * src_w / src_h;

        EditCutClipInfo clipInfo = new EditCutClipInfo();
        clipInfo.setLayerId(UUID.randomUUID().toString());

        clipInfo.setLayerType(LAYER_EDIT);
        clipInfo.setShow(true);
        clipInfo.setEnable(true);


        CutData addCutData = new CutData();
        addCutData.setRatio(AspectRatio.getAspect(ratio_src));
        addCutData.setRatioValue(ratio_src);

        Map<String, Float> re_map_transformData = new HashMap<>();
        if (FileUtil.isImageFile(src_editPath)) {
            Rect bound = BitmapUtil.getImageSize(src_editPath);
            int w = bound.width();
            int h = bound.height();

            float ratio_dst = 1f * w / h;
            if (ratio_dst > ratio_src) {
                int fix_w = (int) (w * src_h * 1f / h);
                float scale_fix = fix_w * 1f / src_w;
                addCutData.setmRegionData(getRegionData(scale_fix, false));
            } else if (ratio_dst < ratio_src) {
                int fix_h = (int) (h * src_w * 1f / w);
                float scale_fix = fix_h * 1f / src_h;
                addCutData.setmRegionData(getRegionData(scale_fix, true));
            }
        }

        re_map_transformData.put("scaleX", 1f);
        re_map_transformData.put("scaleY", 1f);
        re_map_transformData.put("rotationZ", 0f);
        re_map_transformData.put("transX", 0f);
        re_map_transformData.put("transY", 0f);
        re_map_transformData.put("extraRotationZ", 0f);
        re_map_transformData.put("extraScaleX", 1f);
        re_map_transformData.put("extraScaleY", 1f);
        addCutData.setTransformData(re_map_transformData);


        clipInfo.setCropInfo(addCutData);
        clipInfo.setFilePath(src_editPath);

        return clipInfo;
    }


    /**
     * Returns ten floats: a rectangle's four corners as x,y pairs in the order (left,top),
     * (right,top), (right,bottom), (left,bottom), followed by base.left and 0. With a positive
     * scale, top is the larger y. For isVertical x spans -1..1 and y spans 1/scale..-1/scale;
     * otherwise x spans -1/scale..1/scale and y spans 1..-1. A scale of 0 gives infinite
     * coordinates.
     */
    public static float[] getRegionData(float scale, boolean isVertical) {
        RectF base = null;
        if (isVertical)
            base = new RectF(-1f, 1f / scale, 1f, -1f / scale);
        else
            base = new RectF(-1f / scale, 1f, 1f / scale, -1f);

        // copy takes the same edges as base, so every value in the array comes from the chosen
        // base rectangle.
        RectF copy = new RectF();

        copy.top = base.top;
        copy.bottom = base.bottom;
        copy.left = base.left;
        copy.right = base.right;
        return new float[]{base.left, copy.top, base.right, copy.top, base.right, copy.bottom, base.left, copy.bottom, base.left, 0};
    }

    public void changeTrimIn(long trimIn) {
        m_trimIn = trimIn;
    }

    public void changeTrimOut(long trimOut) {
        m_trimOut = trimOut;
    }

    public CutData getCropInfo() {
        return cropInfo;
    }

    public String getFilePath() {
        return m_filePath;
    }


    public int getImgDispalyMode() {
        return m_imgDispalyMode;
    }

    /**
     * Always reports LAYER_EDIT, whatever was stored through setLayerType or read from a parcel.
     */
    @Override
    public int getLayerType() {
        return LAYER_EDIT;
    }


    public RectF getNormalEndROI() {
        return m_normalEndROI;
    }

    public RectF getNormalStartROI() {
        return m_normalStartROI;
    }

    public float getPan() {
        return m_pan;
    }

    public float getRotateAngle() {
        return m_rotateAngle;
    }

    public int getScaleX() {
        return m_scaleX;
    }

    public int getScaleY() {
        return m_scaleY;
    }

    public float getScan() {
        return m_scan;
    }

    public long getTrimIn() {
        return m_trimIn;
    }

    public long getTrimOut() {
        return m_trimOut;
    }

    public boolean isOpenPhotoMove() {
        return isOpenPhotoMove;
    }

    public void setCropInfo(CutData cropInfo) {
        this.cropInfo = cropInfo;
    }

    public void setFilePath(String m_filePath) {
        this.m_filePath = m_filePath;
    }

    public void setImgDispalyMode(int m_imgDispalyMode) {
        this.m_imgDispalyMode = m_imgDispalyMode;
    }

    public void setNormalEndROI(RectF m_normalEndROI) {
        this.m_normalEndROI = m_normalEndROI;
    }

    public void setNormalStartROI(RectF m_normalStartROI) {
        this.m_normalStartROI = m_normalStartROI;
    }

    public void setOpenPhotoMove(boolean openPhotoMove) {
        isOpenPhotoMove = openPhotoMove;
    }

    public void setPan(float m_pan) {
        this.m_pan = m_pan;
    }

    public void setRotateAngle(float m_rotateAngle) {
        this.m_rotateAngle = m_rotateAngle;
    }

    public void setScaleX(int m_scaleX) {
        this.m_scaleX = m_scaleX;
    }

    public void setScaleY(int m_scaleY) {
        this.m_scaleY = m_scaleY;
    }

    public void setScan(float m_scan) {
        this.m_scan = m_scan;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must read in the order writeToParcel writes, after the base class; the photo-move flag is a
     * byte where any non-zero value means true.
     */
    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        m_filePath = source.readString();
        m_trimIn = source.readLong();
        m_trimOut = source.readLong();
        m_imgDispalyMode = source.readInt();
        isOpenPhotoMove = source.readByte() != 0;
        m_rotateAngle = source.readFloat();
        m_scaleX = source.readInt();
        m_scaleY = source.readInt();
        m_normalStartROI = source.readParcelable(RectF.class.getClassLoader());
        m_normalEndROI = source.readParcelable(RectF.class.getClassLoader());
        m_pan = source.readFloat();
        m_scan = source.readFloat();
        cropInfo = source.readParcelable(CutData.class.getClassLoader());
    }

    /**
     * Defines the parcel layout; the flag is written as 1 or 0, and the two rectangles and CutData
     * are written as parcelables that may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(m_filePath);
        dest.writeLong(m_trimIn);
        dest.writeLong(m_trimOut);
        dest.writeInt(m_imgDispalyMode);
        dest.writeByte(isOpenPhotoMove ? (byte) 1 : (byte) 0);
        dest.writeFloat(m_rotateAngle);
        dest.writeInt(m_scaleX);
        dest.writeInt(m_scaleY);
        dest.writeParcelable(m_normalStartROI,flags);
        dest.writeParcelable(m_normalEndROI,flags);
        dest.writeFloat(m_pan);
        dest.writeFloat(m_scan);
        dest.writeParcelable(cropInfo, flags);
    }

    /**
     * Same field order as readFromParcel; used by CREATOR to rebuild an object.
     */
    protected EditCutClipInfo(Parcel in) {
        super(in);
        m_filePath = in.readString();
        m_trimIn = in.readLong();
        m_trimOut = in.readLong();
        m_imgDispalyMode = in.readInt();
        isOpenPhotoMove = in.readByte() != 0;
        m_rotateAngle = in.readFloat();
        m_scaleX = in.readInt();
        m_scaleY = in.readInt();
        m_normalStartROI = in.readParcelable(RectF.class.getClassLoader());
        m_normalEndROI = in.readParcelable(RectF.class.getClassLoader());
        m_pan = in.readFloat();
        m_scan = in.readFloat();
        cropInfo = in.readParcelable(CutData.class.getClassLoader());
    }

    /**
     * Rebuilds objects through the Parcel constructor; newArray returns an array of nulls of the
     * given size.
     */
    public static final Parcelable.Creator<EditCutClipInfo> CREATOR = new
            Parcelable.Creator<EditCutClipInfo>() {
                @Override
                public EditCutClipInfo createFromParcel(Parcel source) {
                    return new EditCutClipInfo(source);
                }

                @Override
                public EditCutClipInfo[] newArray(int size) {
                    return new EditCutClipInfo[size];
                }
            };
}
