/*
 * Lists the stroke-width choices: pos runs 2, 4, 6 up to 12, and every non-clear entry shares the
 * dark gray #ff333333, so pos is what tells the entries apart.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;

import com.veldevik.app.common.Constant;

public enum StyleStrokeEnum {
    /**
     * Clear uses pos -1, and it and Color_1 are the only entries that pass a literal false for
     * vip.
     */
    Color_clear(false, -1, "#ffffffff"),
    Color_1(false, 2, "#ff333333"),
    Color_2(Constant.MATERIAL_VIP, 4, "#ff333333"),
    Color_3(Constant.MATERIAL_VIP, 6, "#ff333333"),
    Color_4(Constant.MATERIAL_VIP, 8, "#ff333333"),
    Color_5(Constant.MATERIAL_VIP, 10, "#ff333333"),
    Color_6(Constant.MATERIAL_VIP, 12, "#ff333333");
    boolean selected = false;
    boolean vip;
    int pos;
    String value;

    StyleStrokeEnum(boolean vip, int pos, String value) {
        this.vip = vip;
        this.pos = pos;
        this.value = value;
    }

    /**
     * Parses the hex string on each call; no result is cached.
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
