/*
 * Holds one asset item as a serializable record: file paths for the source, working copy,
 * foreground, background, mask and matting, plus placement (x, y, w, h), duration, index and a set
 * of flags. The int type is compared against TYPE_VIDEO, TYPE_IMAGE and TYPE_TEXT to answer
 * isVideo, isVideoUI, isImageUI and isTextUI. isVideoAsset and isImageAsset look instead at the
 * file named by originPath. setChecked is the one setter that ties two fields together: it derives
 * isPreChecked from the previous checked state, so callers that rely on isPreChecked should change
 * the checked state through it.
 */
package com.veldevik.app.bean.video;

import android.text.TextUtils;

import com.veldevik.app.util.FileUtil;

import java.io.Serializable;
import java.text.DecimalFormat;

public class BaseAssetBean implements Serializable {


    /**
     * Kept apart from isChecked and isPreChecked; only setSelect changes it.
     */
    private boolean isSelect;

    /**
     * isVideoAsset and isImageAsset inspect only this path. setPath and changePath write path and
     * leave this field as it is.
     */
    protected String originPath;
    protected String path;
    protected String foregroundPath;
    protected String backgroundPath;
    protected String maskImage;

    protected String text;


    /**
     * Values for type. The default of 0 matches none of them, so isVideo, isImageUI and isTextUI
     * all return false until setType is called.
     */
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TEXT = 3;


    protected int type;
    protected int index;
    protected float x;
    protected float y;
    protected int w;
    protected int h;

    /**
     * The unit is up to the caller. getDurationStr prints the value as seconds, while
     * getDurationUsStr divides it as if it were microseconds.
     */
    protected float duration;
    protected boolean isTp;
    protected boolean isBkj;
    protected boolean isSp;
    protected boolean isBg;
    protected boolean mIsVideo;
    protected boolean isChecked;
    /**
     * setChecked recomputes this on every call, and setPreChecked writes it directly.
     */
    protected boolean isPreChecked = false;

    protected boolean isHideUi;
    protected int hideUiIndex;
    protected boolean isSegUi;
    protected int segUiIndex;
    public String netAssetId;
    public String mattingPath;
    public String maskPath;

    /**
     * Defaults to true until setShowTime changes it.
     */
    private boolean isShowTime=true;


    public void setPath(String path) {
        setPath(path, true);
    }

    /**
     * Writes path only. originPath keeps its value and is changed only by setOriginPath.
     */
    public void setPath(String path, boolean isOriginPath) {
        this.path = path;
    }

    public void changePath(String path) {
        this.path = path;
    }


    public void setBg(boolean bg) {
        isBg = bg;
    }


    public String getBackgroundPath() {
        return backgroundPath;
    }

    public float getDuration() {
        return duration;
    }

    public String getDurationStr() {
        // Formats with one decimal place and an s suffix. For example, a duration of 2.34 gives
        // 2.3s and 12 gives 12.0s.
        DecimalFormat oneDecimal = new DecimalFormat("0.0");
        return oneDecimal.format(getDuration()) + "s";
    }

    public String getDurationUsStr() {
        DecimalFormat oneDecimal = new DecimalFormat("0.0");
        // Divides by 1,000,000 before formatting, so a stored duration of 2500000 prints as 2.5s.
        return oneDecimal.format(getDuration() / 1000000f) + "s";
    }

    public String getForegroundPath() {
        return foregroundPath;
    }

    public int getH() {
        return h;
    }


    public int getHideUiIndex() {
        return hideUiIndex;
    }

    public int getIndex() {
        return index;
    }

    public int getItemType() {
        return type;
    }

    public String getMaskImage() {
        return maskImage;
    }


    public String getMaskPath() {
        return maskPath;
    }

    public String getMattingPath() {
        return mattingPath;
    }

    public String getNetAssetId() {
        return netAssetId;
    }

    public String getOriginPath() {
        return originPath;
    }

    public String getPath() {
        return path;
    }

    public int getSegUiIndex() {
        return segUiIndex;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public int getW() {
        return w;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isBg() {
        return isBg;
    }

    public boolean isBkj() {
        return isBkj;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isHideUi() {
        return isHideUi;
    }

    public boolean isImageAsset() {
        // TextUtils.isEmpty turns a null or empty originPath into false before FileUtil is called.
        // The result depends on originPath, not on path or type.
        return !TextUtils.isEmpty(getOriginPath()) && FileUtil.isImageFile(getOriginPath());
    }

    public boolean isImageUI() {
        return type == TYPE_IMAGE;
    }

    public boolean isPreChecked() {
        return isPreChecked;
    }


    public boolean isSegUi() {
        return isSegUi;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShowTime() {
        return isShowTime;
    }

    public boolean isSp() {
        return isSp;
    }



    public boolean isTextUI() {
        return type == TYPE_TEXT;
    }

    public boolean isTp() {
        return isTp;
    }



    public boolean isVideo() {
        // Gives the same answer as isVideoUI, since both compare type with TYPE_VIDEO.
        return type == TYPE_VIDEO;
    }

    public boolean isVideoAsset() {
        // Same guard as isImageAsset, but it asks FileUtil whether originPath is a video file.
        return !TextUtils.isEmpty(getOriginPath()) && FileUtil.isVideoFile(getOriginPath());
    }

    public boolean isVideoUI() {
        return type == TYPE_VIDEO;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setBkj(boolean bkj) {
        isBkj = bkj;
    }

    public void setChecked(boolean checked) {
        // This must run before the assignment below, because it reads the old isChecked. If the
        // item was already checked, setChecked(true) sets isPreChecked to true. A call with false,
        // or a first call with true, sets it to false.
        isPreChecked = isChecked && checked;
        this.isChecked = checked;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setForegroundPath(String foregroundPath) {
        this.foregroundPath = foregroundPath;
    }

    public void setH(int h) {
        this.h = h;
    }

    public void setHideUi(boolean hideUi) {
        isHideUi = hideUi;
    }

    public void setHideUiIndex(int hideUiIndex) {
        this.hideUiIndex = hideUiIndex;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMaskImage(String maskImage) {
        this.maskImage = maskImage;
    }


    public void setMaskPath(String maskPath) {
        this.maskPath = maskPath;
    }

    public void setMattingPath(String mattingPath) {
        this.mattingPath = mattingPath;
    }

    public void setNetAssetId(String netAssetId) {
        this.netAssetId = netAssetId;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public void setPreChecked(boolean preChecked) {
        isPreChecked = preChecked;
    }


    public void setSegUi(boolean segUi) {
        isSegUi = segUi;
    }

    public void setSegUiIndex(int segUiIndex) {
        this.segUiIndex = segUiIndex;
    }

    public void setSelect(boolean selected) {
        isSelect = selected;
    }

    public void setShowTime(boolean showTime) {
        isShowTime = showTime;
    }

    public void setSp(boolean sp) {
        isSp = sp;
    }



    public void setText(String text) {
        this.text = text;
    }

    public void setTp(boolean tp) {
        isTp = tp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setW(int w) {
        this.w = w;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
