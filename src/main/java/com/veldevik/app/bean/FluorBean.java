/*
 * Adapter item for CommonConfigAdapterBean whose id doubles as a kind tag: -3 means clear, -2
 * extra, -1 more, and any other id an ordinary entry. The image is reported as the resName string
 * and the description as showName. The item color comes from parsing extra as a color string, and
 * a fixed sentinel is returned for special entries or text that won't parse. getItemType always
 * returns 6.
 */
package com.veldevik.app.bean;

import android.graphics.Color;

public class FluorBean implements CommonConfigAdapterBean {
    private String extra;
    private String resName;
    private String showName;
    private String subtitleViewName;
    private boolean selected;
    private int resId;
    private int id;
    private boolean vip;

    @Override
    public Object imgRes() {
        return resName;
    }

    @Override
    public String getDesc() {
        return showName;
    }

    @Override
    public boolean isClear() {
        return id == -3;
    }

    @Override
    public boolean isExtra() {
        return id == -2;
    }

    @Override
    public boolean isMore() {
        return id == -1;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isVip() {
        return vip;
    }

    @Override
    public int getItemType() {
        return 6;
    }

    /**
     * Special entries return the sentinel before extra is parsed. A null or malformed extra makes
     * Color.parseColor throw, and the catch turns that into the same sentinel. Example: extra
     * "#FF0000" on id 3 returns 0xFFFF0000.
     */
    @Override
    public int getItemColorValue() {
        try {
            if (isClear() || isMore() || isExtra()) {
                return COLOR_DISABLE;
            }
            return Color.parseColor(extra);
        } catch (Exception ignore) {
        }
        return COLOR_DISABLE;
    }

    /**
     * Sentinel that getItemColorValue returns when no real color applies.
     */
    public static final int COLOR_DISABLE = 10086;
    public String getExtra() {
        return extra;
    }

    public int getId() {
        return id;
    }

    public int getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getShowName() {
        return showName;
    }

    public String getSubtitleViewName() {
        return subtitleViewName;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public void setSubtitleViewName(String subtitleViewName) {
        this.subtitleViewName = subtitleViewName;
    }
}
