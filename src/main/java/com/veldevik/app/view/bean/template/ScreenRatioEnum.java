/*
 * Aspect-ratio presets for a picker list. Each constant holds an icon resource, a label, a width
 * and height pair, and the ratio as a two-element array. Each constant is a single shared
 * instance, so values changed through the setters for selected, vip, bg, tag, width and height
 * persist for every caller. The clear constant starts selected and is the only entry with a
 * literal false VIP flag.
 */
package com.veldevik.app.view.bean.template;

import com.veldevik.app.R;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.common.Constant;

import java.io.Serializable;

public enum ScreenRatioEnum implements CommonConfigAdapterBean, Serializable {
    /**
     * The argument order here is selected then vip, which is the reverse of GradualHoriEnum. The
     * clear entry uses the original-size icon, 720 by 1280, and a 9:16 ratio.
     */
    clear(true, false, R.mipmap.icon_ratio_orignal, "原始", 720, 1280, new int[]{9, 16}),
    ratio_6_7(false, Constant.MATERIAL_VIP, R.mipmap.icon_ratio_6_7, "6:7", 1088, 1280, new int[]{6, 7}),
    ratio_16_9(false, Constant.MATERIAL_VIP, R.mipmap.icon_ratio_16_9, "16:9", 1280, 720, new int[]{16, 9}),
    ratio_9_16(false, Constant.MATERIAL_VIP, R.mipmap.icon_ratio_9_16, "9:16", 720, 1280, new int[]{9, 16}),
    ratio_1_1(false, Constant.MATERIAL_VIP, R.mipmap.icon_ratio_1_1, "1:1", 720, 720, new int[]{1, 1}),
    ratio_3_4(false, Constant.MATERIAL_VIP, R.mipmap.icon_ratio_3_4, "3:4", 768, 1024, new int[]{3, 4}),
    ratio_4_3(false, Constant.MATERIAL_VIP, R.mipmap.icon_ratio_4_3, "4:3", 1024, 768, new int[]{4, 3}),
    ratio_theme_custom(false, Constant.MATERIAL_VIP, R.mipmap.icon_ratio_orignal, "4:3", 1024, 768, new int[]{4, 3});

    private boolean selected;
    private boolean vip;
    private int bg;
    private float width;
    private float height;
    private String tag;
    /**
     * Holds the ratio, for example {16, 9} for 1280 by 720. getRadios hands out this same array,
     * so writing into it changes the constant.
     */
    private int[] radios;

    @Override
    public Integer imgRes() {
        // Autoboxes the mipmap id held in bg, which setBg can replace.
        return bg;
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
    public boolean isClear() {
        return this == clear;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isVip() {
        return vip;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    ScreenRatioEnum(boolean selected, boolean vip, int bg, String tag, float width, float height, int[] radios) {
        this.selected = selected;
        this.vip = vip;
        this.bg = bg;
        this.tag = tag;
        this.width = width;
        this.height = height;
        this.radios = radios;
    }

    public int getBg() {
        return bg;
    }

    public float getHeight() {
        return height;
    }

    public int[] getRadios() {
        return radios;
    }

    public String getTag() {
        return tag;
    }

    public float getWidth() {
        return width;
    }

    public void setBg(int bg) {
        this.bg = bg;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
