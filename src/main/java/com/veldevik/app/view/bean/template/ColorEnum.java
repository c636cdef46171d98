/*
 * Fixed palette of selectable colors, each with a position, a color string, a vip flag and a
 * selected flag, exposed through CommonConfigAdapterBean<Drawable>. getColorValue turns the string
 * into an Android color int once and caches it, and imgRes and getItemColorValue both go through
 * it, so each gives the same value. Two entries with negative positions stand for the clear and
 * extra actions rather than palette colors. The mutable selected and vip fields are shared by
 * every user of a constant.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.common.Constant;

public enum ColorEnum implements CommonConfigAdapterBean<Drawable> {
    /**
     * Clear uses pos -1 and extra pos -2; isClear and isExtra test identity against these
     * constants, not pos.
     */
    Color_clear(false,-1,"#ffffff00"),
    Color_extra(false,-2,"#ffffff00"),
    /**
     * Palette pos values run from 1 to 91 in declaration order. Entries 1 to 77 take their vip
     * flag from Constant.MATERIAL_VIP, and 78 to 91 are never vip.
     */
    Color_1(Constant.MATERIAL_VIP,1, "#FFFFFF"),
    Color_2(Constant.MATERIAL_VIP,2, "#E5E5E5"),
    Color_3(Constant.MATERIAL_VIP,3, "#CCCCCC"),
    Color_4(Constant.MATERIAL_VIP,4, "#999999"),
    Color_5(Constant.MATERIAL_VIP,5, "#666666"),
    Color_6(Constant.MATERIAL_VIP,6, "#333333"),
    Color_7(Constant.MATERIAL_VIP,7, "#000000"),
    Color_8(Constant.MATERIAL_VIP,8, "#FEECEC"),
    Color_9(Constant.MATERIAL_VIP,9, "#FFF2E5"),
    Color_10(Constant.MATERIAL_VIP,10, "#FDF9E2"),
    Color_11(Constant.MATERIAL_VIP,11, "#E2FDE9"),
    Color_12(Constant.MATERIAL_VIP,12, "#E1FFFA"),
    Color_13(Constant.MATERIAL_VIP,13, "#EBF7FF"),
    Color_14(Constant.MATERIAL_VIP,14, "#EEEBFF"),
    Color_15(Constant.MATERIAL_VIP,15, "#FECDCD"),
    Color_16(Constant.MATERIAL_VIP,16, "#FEDBB3"),
    Color_17(Constant.MATERIAL_VIP,17, "#FDEA9B"),
    Color_18(Constant.MATERIAL_VIP,18, "#C8F9D9"),
    Color_19(Constant.MATERIAL_VIP,19, "#A1F7E6"),
    Color_20(Constant.MATERIAL_VIP,20, "#C4E9FD"),
    Color_21(Constant.MATERIAL_VIP,21, "#DED7FE"),
    Color_22(Constant.MATERIAL_VIP,22, "#FCA5A5"),
    Color_23(Constant.MATERIAL_VIP,23, "#FDBA74"),
    Color_24(Constant.MATERIAL_VIP,24, "#FCD34D"),
    Color_25(Constant.MATERIAL_VIP,25, "#86EFAC"),
    Color_26(Constant.MATERIAL_VIP,26, "#5EEAD4"),
    Color_27(Constant.MATERIAL_VIP,27, "#7DD3FC"),
    Color_28(Constant.MATERIAL_VIP,28, "#C4B5FD"),
    Color_29(Constant.MATERIAL_VIP,29, "#F87171"),
    Color_30(Constant.MATERIAL_VIP,30, "#FB923C"),
    Color_31(Constant.MATERIAL_VIP,31, "#FBBF24"),
    Color_32(Constant.MATERIAL_VIP,32, "#4ADE80"),
    Color_33(Constant.MATERIAL_VIP,33, "#2DD4BF"),
    Color_34(Constant.MATERIAL_VIP,34, "#38BDF8"),
    Color_35(Constant.MATERIAL_VIP,35, "#A78BFA"),
    Color_36(Constant.MATERIAL_VIP,36, "#EF4444"),
    Color_37(Constant.MATERIAL_VIP,37, "#F97316"),
    Color_38(Constant.MATERIAL_VIP,38, "#F59E0B"),
    Color_39(Constant.MATERIAL_VIP,39, "#22C55E"),
    Color_40(Constant.MATERIAL_VIP,40, "#14B8A6"),
    Color_41(Constant.MATERIAL_VIP,41, "#0EA5E9"),
    Color_42(Constant.MATERIAL_VIP,42, "#8B5CF6"),
    Color_43(Constant.MATERIAL_VIP,43, "#B91C1C"),
    Color_44(Constant.MATERIAL_VIP,44, "#C2410C"),
    Color_45(Constant.MATERIAL_VIP,45, "#B36F09"),
    Color_46(Constant.MATERIAL_VIP,46, "#15803D"),
    Color_47(Constant.MATERIAL_VIP,47, "#0F766E"),
    Color_48(Constant.MATERIAL_VIP,48, "#0369A1"),
    Color_49(Constant.MATERIAL_VIP,49, "#6D28D9"),

    Color_50(Constant.MATERIAL_VIP,50, "#D4E5EF"),
    Color_51(Constant.MATERIAL_VIP,51, "#C2D7F0"),
    Color_52(Constant.MATERIAL_VIP,52, "#AAC7F3"),
    Color_53(Constant.MATERIAL_VIP,53, "#86A5DA"),
    Color_54(Constant.MATERIAL_VIP,54, "#6985D3"),
    Color_55(Constant.MATERIAL_VIP,55, "#2E4BA8"),
    Color_56(Constant.MATERIAL_VIP,56, "#05165C"),

    Color_57(Constant.MATERIAL_VIP,57, "#D6EBE6"),
    Color_58(Constant.MATERIAL_VIP,58, "#B8E0DB"),
    Color_59(Constant.MATERIAL_VIP,59, "#94D1C9"),
    Color_60(Constant.MATERIAL_VIP,60, "#70C2B7"),
    Color_61(Constant.MATERIAL_VIP,61, "#53ACA5"),
    Color_62(Constant.MATERIAL_VIP,62, "#3D8E86"),
    Color_63(Constant.MATERIAL_VIP,63, "#226B68"),

    Color_64(Constant.MATERIAL_VIP,64, "#EEECD8"),
    Color_65(Constant.MATERIAL_VIP,65, "#DEE1C7"),
    Color_66(Constant.MATERIAL_VIP,66, "#B8BE97"),
    Color_67(Constant.MATERIAL_VIP,67, "#A3B092"),
    Color_68(Constant.MATERIAL_VIP,68, "#788A6F"),
    Color_69(Constant.MATERIAL_VIP,69, "#4E6548"),
    Color_70(Constant.MATERIAL_VIP,70, "#3F503B"),

    Color_71(Constant.MATERIAL_VIP,71, "#DFD7C2"),
    Color_72(Constant.MATERIAL_VIP,72, "#D4C1A6"),
    Color_73(Constant.MATERIAL_VIP,73, "#BEA78B"),
    Color_74(Constant.MATERIAL_VIP,74, "#9E8368"),
    Color_75(Constant.MATERIAL_VIP,75, "#906C4A"),
    Color_76(Constant.MATERIAL_VIP,76, "#7C5B3E"),
    Color_77(Constant.MATERIAL_VIP,77, "#72453A"),

    Color_78(false,78, "#F8C6B5"),
    Color_79(false,79, "#E5AB99"),
    Color_80(false,80, "#D77F66"),
    Color_81(false,81, "#BA5B49"),
    Color_82(false,82, "#B13B2E"),
    Color_83(false,83, "#95302E"),
    Color_84(false,84, "#822327"),

    Color_85(false,85, "#F3D8E6"),
    Color_86(false,86, "#EAC8DA"),
    Color_87(false,87, "#DF9FC1"),
    Color_88(false,88, "#DC74AC"),
    Color_89(false,89, "#BE558D"),
    Color_90(false,90, "#8F3D69"),
    Color_91(false,91, "#7A2954");




    /**
     * Returned by getColorValue for Color_clear in place of a parsed color, so imgRes builds its
     * ColorDrawable from this number for the clear entry.
     */
    public static final int COLOR_DISABLE=10086;
    /**
     * selected starts false on every constant; since constants are process-wide, setSelected on
     * one screen is visible wherever that constant is read.
     */
    boolean selected = false,vip;
    int pos;
    int valueInt;
    String value;
    /**
     * Cache for the parsed color; null means value has not been parsed yet.
     */
    Integer colorValue = null;

    /**
     * Used by every constant declared here: value holds a string for Color.parseColor, such as
     * "#FFFFFF", parsed lazily by getColorValue.
     */
    ColorEnum(boolean vip,int pos,String value) {
        this.vip = vip;
        this.pos = pos;
        this.value = value;
    }

    ColorEnum(boolean vip,int pos,int value) {
        this.vip = vip;
        this.pos = pos;
        this.valueInt = value;
    }

    /**
     * The clear check comes first, so Color_clear returns COLOR_DISABLE without parsing. Otherwise
     * the first call parses value with Color.parseColor, which throws IllegalArgumentException for
     * a malformed string, and later calls reuse the cached int: Color_1 parses "#FFFFFF" once to
     * white.
     */
    public int getColorValue() {
        if(isClear()){
            return COLOR_DISABLE;
        }
        if (colorValue == null) {
            colorValue = Color.parseColor(value);
        }
        return colorValue;
    }

    @Override
    public Drawable imgRes() {
        // Allocates a new ColorDrawable on each call, filled with getColorValue().
        return new ColorDrawable(getColorValue());
    }

    @Override
    public int getItemColorValue() {
        return getColorValue();
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public int getPos() {
        return pos;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean isClear() {
        return Color_clear==this;
    }

    @Override
    public boolean isExtra() {
        return Color_extra==this;
    }

    @Override
    public boolean isMore() {
        return false;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean isVip() {
        return vip;
    }

    /**
     * pos is only stored; isClear and isExtra do not read it, so changing it does not change those
     * checks.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * getColorValue keeps returning any int it cached before this call; only a constant not yet
     * parsed picks up the new string.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
