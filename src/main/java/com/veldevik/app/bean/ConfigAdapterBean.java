/*
 * Serializable list item whose image is a color, a resource id or a string, chosen by resType.
 * Sentinel ids mark the special more, extra and clear entries, and selection drives both
 * highlighting and padding. It implements the raw interface, so imgRes returns a plain Object.
 */
package com.veldevik.app.bean;

import android.graphics.drawable.ColorDrawable;

import com.veldevik.app.util.ScreenUtils;

import java.io.Serializable;

public class ConfigAdapterBean implements Serializable, CommonConfigAdapterBean {

    private int id;
    private String resName;
    private String showName;
    private String forceTint;
    private int resID;
    //    0color 1textures 2 gif
    private int resType = 1;
    private boolean selected;
    private String extra;
    private String extra_downloadLink;
    private String extra_downloadlocalpath;
    private boolean vip;

    /**
     * Named values for resType. imgRes compares against the literals 0 and 3, which equal
     * TYPE_COLOR and TYPE_HTTP.
     */
    public static final int TYPE_COLOR = 0;
    public static final int TYPE_IMG = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_HTTP = 3;


    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getForceTint() {
        return forceTint;
    }

    public void setForceTint(String forceTint) {
        this.forceTint = forceTint;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra_downloadLink() {
        return extra_downloadLink;
    }

    public void setExtra_downloadLink(String extra_downloadLink) {
        this.extra_downloadLink = extra_downloadLink;
    }

    public String getExtra_downloadlocalpath() {
        return extra_downloadlocalpath;
    }

    public void setExtra_downloadlocalpath(String extra_downloadlocalpath) {
        this.extra_downloadlocalpath = extra_downloadlocalpath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResID() {
        return resID;
    }

    public void setResID(int resID) {
        this.resID = resID;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    /**
     * Sentinel ids are -2 for the extra entry, -3 (isClear) for the clear entry and -1 (isMore)
     * for the more entry. A real item needs an id outside these.
     */
    public boolean isExtra() {
        return id == -2;
    }

    @Override
    public boolean isClear() {
        return id == -3;
    }

    public boolean isMore() {
        return id == -1;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean flag) {
        this.selected = flag;
    }

    /**
     * For resType 3 this returns resName. For 0 it wraps resID as an ARGB color in a new
     * ColorDrawable, so 0xFFFF0000 gives opaque red. Any other type returns resID boxed as an
     * Integer.
     */
    @Override
    public Object imgRes() {

        if (resType == 3) return resName;
        return resType == 0 ? new ColorDrawable(resID) : resID;
    }

    /**
     * Returns the stored field, which can be null, unlike the interface default of an empty
     * string.
     */
    @Override
    public String forceTint() {
        return forceTint;
    }


    /**
     * Only a selected color item gets ScreenUtils.dp2px(5.0F) padding; everything else gets 0.
     */
    @Override
    public int contentPadding() {
        return resType == 0 && isSelected() ? ScreenUtils.dp2px(5.0F) : 0;
    }

    /**
     * The description is showName, so setShowName changes both.
     */
    public String getDesc() {
        return showName;
    }
}
