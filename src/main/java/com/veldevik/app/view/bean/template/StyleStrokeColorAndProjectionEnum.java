/*
 * Lists the stroke-color and projection choices as an index plus an ARGB hex string, each with vip
 * and selected flags held on the shared enum constant.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;

import com.veldevik.app.common.Constant;

public enum StyleStrokeColorAndProjectionEnum {
    /**
     * Clear uses pos -1, outside the 1–6 range of the color entries, and a white value.
     */
    Color_clear(false, -1, "#ffffffff"),
    Color_1(Constant.MATERIAL_VIP, 1, "#FF2B2B2B"),
    Color_2(Constant.MATERIAL_VIP, 2, "#FFFA5151"),
    Color_3(Constant.MATERIAL_VIP, 3, "#FFFFC300"),
    Color_4(Constant.MATERIAL_VIP, 4, "#FF07C160"),
    Color_5(Constant.MATERIAL_VIP, 5, "#FF10AEFF"),
    Color_6(Constant.MATERIAL_VIP, 6, "#FF6467EF");
    boolean selected = false;
    boolean vip;
    int pos;
    String value;

    StyleStrokeColorAndProjectionEnum(boolean vip, int pos, String value) {
        this.vip = vip;
        this.pos = pos;
        this.value = value;
    }

    /**
     * Parses value on each call. Every literal is 8-digit ARGB with alpha ff, so each result is
     * opaque; for example "#FF2B2B2B" gives alpha 255.
     */
    public int getColorValue() {
        return Color.parseColor(value);
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
