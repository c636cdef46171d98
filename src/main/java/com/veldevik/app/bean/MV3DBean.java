/*
 * Holds the settings of one image effect entry: a package id, background and foreground image
 * paths, colour and mask video paths, a built-in sticker resource and several boolean flags. Each
 * field is stored as given and read through its own accessor. Only isClear, isvip and switchOn
 * have setters, so isSwitch, isMore and isExtra can be set only through a constructor.
 */
package com.veldevik.app.bean;

import java.io.Serializable;

public class MV3DBean implements Serializable {
    private String packageId;       // 图片特技相关id
    private String bgPath;          // 背景图路径  2D图
    private String fgPath;          // 前景图路径  透明图
    private boolean isSwitch;
    private boolean isClear;
    private boolean isMore;       // 更多
    private boolean isvip;
    private boolean isExtra;
    private boolean switchOn;   // 设置开关是否打开

    private String builtInSticker; //内置贴纸资源
    // 视频存放色彩图路径  3D图
    private String colorVideoPath;
    // 视频存放蒙版路径
    private String maskVideoPath;

    /**
     * The parameter order is isClear, isExtra, isMore, isSwitch, which differs from the field
     * order, so callers must pass the flags in this sequence. isvip and switchOn stay false.
     */
    public MV3DBean(boolean isClear, boolean isExtra, boolean isMore, boolean isSwitch) {
        this.isClear = isClear;
        this.isMore = isMore;
        this.isSwitch = isSwitch;
        this.isExtra = isExtra;
    }

    /**
     * Gives the same result as the field defaults: all four flags false, and every path and the id
     * null until a setter fills them.
     */
    public MV3DBean() {
        isSwitch = false;
        isClear = false;
        isMore = false;
        isExtra = false;
    }

    public String getBgPath() {
        return bgPath;
    }

    public String getBuiltInSticker() {
        return builtInSticker;
    }

    public String getColorVideoPath() {
        return colorVideoPath;
    }

    public String getFgPath() {
        return fgPath;
    }

    public String getMaskVideoPath() {
        return maskVideoPath;
    }

    public String getPackageId() {
        return packageId;
    }

    public boolean isClear() {
        return isClear;
    }

    public boolean isExtra() {
        return isExtra;
    }

    /**
     * Reads isvip. The name is the field name with an is prefix, so callers must look for isIsvip
     * rather than isVip.
     */
    public boolean isIsvip() {
        return isvip;
    }

    public boolean isMore() {
        return isMore;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isSwitchOn() {
        return switchOn;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public void setBuiltInSticker(String builtInSticker) {
        this.builtInSticker = builtInSticker;
    }

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public void setColorVideoPath(String colorVideoPath) {
        this.colorVideoPath = colorVideoPath;
    }

    public void setFgPath(String fgPath) {
        this.fgPath = fgPath;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public void setMaskVideoPath(String maskVideoPath) {
        this.maskVideoPath = maskVideoPath;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setSwitchOn(boolean switchOn) {
        this.switchOn = switchOn;
    }
}
