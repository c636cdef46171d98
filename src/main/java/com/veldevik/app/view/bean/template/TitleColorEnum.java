/*
 * Lists the solid title-text colors, each with a vip flag, a label string and a selected flag
 * stored on the shared enum constant. The colors are parsed when the enum initializes.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;

import com.veldevik.app.common.Constant;

public enum TitleColorEnum {
    /**
     * Clear stores -1 as its color, and -1 is the int for opaque white, the same value
     * TitleColorEnum_0 gets from parsing "#ffffff". Compare constants, not getColor results, to
     * detect the clear choice.
     */
    TitleColorEnum_clear(false, -1, "清除"),
    /**
     * Together with clear, this is the only entry that passes a literal false for vip.
     */
    TitleColorEnum_0(false, Color.parseColor("#ffffff"), "纯色0"),
    TitleColorEnum_1(Constant.MATERIAL_VIP, Color.parseColor("#ffEF262B"), "纯色1"),
    TitleColorEnum_2(Constant.MATERIAL_VIP, Color.parseColor("#ff696969"), "纯色2"),
    TitleColorEnum_3(Constant.MATERIAL_VIP, Color.parseColor("#ffC6C6C6"), "纯色3"),
    /**
     * Suffixes 4 and 5 are absent, so from here on the name's number runs ahead of the ordinal:
     * TitleColorEnum_6 has ordinal 5 and TitleColorEnum_20 has ordinal 19.
     */
    TitleColorEnum_6(Constant.MATERIAL_VIP, Color.parseColor("#ff7ED321"), "纯色6"),
    TitleColorEnum_7(Constant.MATERIAL_VIP, Color.parseColor("#ff417505"), "纯色7"),
    TitleColorEnum_8(Constant.MATERIAL_VIP, Color.parseColor("#ff0FCFD3"), "纯色8"),
    TitleColorEnum_9(Constant.MATERIAL_VIP, Color.parseColor("#ff1394FF"), "纯色9"),
    TitleColorEnum_10(Constant.MATERIAL_VIP, Color.parseColor("#ff5113FF"), "纯色10"),
    TitleColorEnum_11(Constant.MATERIAL_VIP, Color.parseColor("#ffDF009B"), "纯色11"),
    TitleColorEnum_12(Constant.MATERIAL_VIP, Color.parseColor("#ffF5A623"), "纯色12"),
    TitleColorEnum_13(Constant.MATERIAL_VIP, Color.parseColor("#ffF8E71C"), "纯色13"),
    TitleColorEnum_14(Constant.MATERIAL_VIP, Color.parseColor("#ffFFF8A2"), "纯色14"),
    TitleColorEnum_15(Constant.MATERIAL_VIP, Color.parseColor("#ff8B572A"), "纯色15"),
    TitleColorEnum_16(Constant.MATERIAL_VIP, Color.parseColor("#ff850DC8"), "纯色16"),
    TitleColorEnum_17(Constant.MATERIAL_VIP, Color.parseColor("#ffC889FF"), "纯色17"),
    TitleColorEnum_18(Constant.MATERIAL_VIP, Color.parseColor("#ff893737"), "纯色18"),
    TitleColorEnum_19(Constant.MATERIAL_VIP, Color.parseColor("#ffAF9E88"), "纯色19"),
    TitleColorEnum_20(Constant.MATERIAL_VIP, Color.parseColor("#ff000000"), "纯色20");
    boolean selected = false;

    int color;
    /**
     * A label only: nothing here parses it, and unlike color it has no setter.
     */
    String colorStr;

    boolean isVip;

    TitleColorEnum(boolean isVip, int color, String colorStr) {
        this.color = color;
        this.isVip = isVip;
        this.colorStr = colorStr;
    }

    public int getColor() {
        return color;
    }

    public String getColorStr() {
        return colorStr;
    }

    /**
     * Changes the color on the shared constant and leaves colorStr as declared.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
