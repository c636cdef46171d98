/*
 * Defines a fixed palette of text styles, each holding three color ints (primary, secondary,
 * third), a background value and a vip flag. It implements CommonConfigAdapterBean with Drawable
 * as the image type. Every color is parsed once, when the enum class initializes, so a malformed
 * literal would fail class loading rather than a later call. Enum constants are process-wide
 * singletons, so the mutable fields and setters change state seen by every holder of the same
 * constant. A selection list built on values() therefore shares its selected flags with any other
 * user of this enum.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.veldevik.app.R;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.common.Constant;

public enum StyleEnum implements CommonConfigAdapterBean<Drawable> {

    /**
     * The clear entry passes a mipmap resource id as its bg, not a parsed color, so getBg returns
     * a resource reference for this entry only, and isClear is how the code singles it out.
     * "#ffffff" and "#ffffffff" both parse to opaque white, so its three text colors are equal.
     */
    StyleEnum_clear(false, Color.parseColor("#ffffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), R.mipmap.icon_preview_config_default),
    /**
     * Only this entry and StyleEnum_clear pass a literal false for vip; every other entry takes
     * Constant.MATERIAL_VIP.
     */
    StyleEnum_32(false, Color.parseColor("#ffEF262B"), Color.parseColor("#ffEF262B"), Color.parseColor("#ffEF262B"), Color.parseColor("#eeeeee")),
    /**
     * Like StyleEnum_32, every entry through StyleEnum_51 repeats one color for primary, secondary
     * and third, and every non-clear entry uses the same #eeeeee bg. Declaration order, not the
     * name suffix, sets the ordinal and the order of values(): StyleEnum_32 has ordinal 1,
     * StyleEnum_33 has ordinal 2 and StyleEnum_51 has ordinal 20.
     */
    StyleEnum_33(Constant.MATERIAL_VIP, Color.parseColor("#ff696969"), Color.parseColor("#ff696969"), Color.parseColor("#ff696969"), Color.parseColor("#eeeeee")),
    StyleEnum_34(Constant.MATERIAL_VIP, Color.parseColor("#ffC6C6C6"), Color.parseColor("#ffC6C6C6"), Color.parseColor("#ffC6C6C6"), Color.parseColor("#eeeeee")),
    StyleEnum_35(Constant.MATERIAL_VIP, Color.parseColor("#ffFF8913"), Color.parseColor("#ffFF8913"), Color.parseColor("#ffFF8913"), Color.parseColor("#eeeeee")),
    StyleEnum_36(Constant.MATERIAL_VIP, Color.parseColor("#ff0DB057"), Color.parseColor("#ff0DB057"), Color.parseColor("#ff0DB057"), Color.parseColor("#eeeeee")),
    StyleEnum_37(Constant.MATERIAL_VIP, Color.parseColor("#ff7ED321"), Color.parseColor("#ff7ED321"), Color.parseColor("#ff7ED321"), Color.parseColor("#eeeeee")),
    StyleEnum_38(Constant.MATERIAL_VIP, Color.parseColor("#ff417505"), Color.parseColor("#ff417505"), Color.parseColor("#ff417505"), Color.parseColor("#eeeeee")),
    StyleEnum_39(Constant.MATERIAL_VIP, Color.parseColor("#ff0FCFD3"), Color.parseColor("#ff0FCFD3"), Color.parseColor("#ff0FCFD3"), Color.parseColor("#eeeeee")),
    StyleEnum_40(Constant.MATERIAL_VIP, Color.parseColor("#ff1394FF"), Color.parseColor("#ff1394FF"), Color.parseColor("#ff1394FF"), Color.parseColor("#eeeeee")),
    StyleEnum_41(Constant.MATERIAL_VIP, Color.parseColor("#ff5113FF"), Color.parseColor("#ff5113FF"), Color.parseColor("#ff5113FF"), Color.parseColor("#eeeeee")),
    StyleEnum_42(Constant.MATERIAL_VIP, Color.parseColor("#ffDF009B"), Color.parseColor("#ffDF009B"), Color.parseColor("#ffDF009B"), Color.parseColor("#eeeeee")),
    StyleEnum_43(Constant.MATERIAL_VIP, Color.parseColor("#ffF5A623"), Color.parseColor("#ffF5A623"), Color.parseColor("#ffF5A623"), Color.parseColor("#eeeeee")),
    StyleEnum_44(Constant.MATERIAL_VIP, Color.parseColor("#ffF8E71C"), Color.parseColor("#ffF8E71C"), Color.parseColor("#ffF8E71C"), Color.parseColor("#eeeeee")),
    StyleEnum_45(Constant.MATERIAL_VIP, Color.parseColor("#ffFFF8A2"), Color.parseColor("#ffFFF8A2"), Color.parseColor("#ffFFF8A2"), Color.parseColor("#eeeeee")),
    StyleEnum_46(Constant.MATERIAL_VIP, Color.parseColor("#ff8B572A"), Color.parseColor("#ff8B572A"), Color.parseColor("#ff8B572A"), Color.parseColor("#eeeeee")),
    StyleEnum_47(Constant.MATERIAL_VIP, Color.parseColor("#ff850DC8"), Color.parseColor("#ff850DC8"), Color.parseColor("#ff850DC8"), Color.parseColor("#eeeeee")),
    StyleEnum_48(Constant.MATERIAL_VIP, Color.parseColor("#ffC889FF"), Color.parseColor("#ffC889FF"), Color.parseColor("#ffC889FF"), Color.parseColor("#eeeeee")),
    StyleEnum_49(Constant.MATERIAL_VIP, Color.parseColor("#ff893737"), Color.parseColor("#ff893737"), Color.parseColor("#ff893737"), Color.parseColor("#eeeeee")),
    StyleEnum_50(Constant.MATERIAL_VIP, Color.parseColor("#ffAF9E88"), Color.parseColor("#ffAF9E88"), Color.parseColor("#ffAF9E88"), Color.parseColor("#eeeeee")),
    StyleEnum_51(Constant.MATERIAL_VIP, Color.parseColor("#ff000000"), Color.parseColor("#ff000000"), Color.parseColor("#ff000000"), Color.parseColor("#eeeeee")),

    /**
     * StyleEnum_2 to StyleEnum_31 combine differing primary, secondary and third colors and follow
     * the 32–51 block, so StyleEnum_2 has ordinal 21 and StyleEnum_31 has ordinal 50.
     */
    StyleEnum_2(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF1515"), Color.parseColor("#ffffffff"), Color.parseColor("#eeeeee")),
    StyleEnum_3(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ff15F7FF"), Color.parseColor("#ffffffff"), Color.parseColor("#eeeeee")),
    StyleEnum_4(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF8F1D"), Color.parseColor("#ffffffff"), Color.parseColor("#eeeeee")),
    StyleEnum_5(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF62EA"), Color.parseColor("#ffffffff"), Color.parseColor("#eeeeee")),
    StyleEnum_6(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ff33FC1E"), Color.parseColor("#ffffffff"), Color.parseColor("#eeeeee")),
    StyleEnum_7(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffAB75E8"), Color.parseColor("#ffffffff"), Color.parseColor("#eeeeee")),
    StyleEnum_8(Constant.MATERIAL_VIP, Color.parseColor("#ffFFC813"), Color.parseColor("#ffFFFFFF"), Color.parseColor("#ffFFC813"), Color.parseColor("#eeeeee")),
    StyleEnum_9(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFFFFFF"), Color.parseColor("#ffffffff"), Color.parseColor("#eeeeee")),
    StyleEnum_10(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF1515"), Color.parseColor("#ffFF8F1D"), Color.parseColor("#eeeeee")),
    StyleEnum_11(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffDF009B"), Color.parseColor("#ffF8E71C"), Color.parseColor("#eeeeee")),
    StyleEnum_12(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffffffff"), Color.parseColor("#ff1394FF"), Color.parseColor("#eeeeee")),
    StyleEnum_13(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF8913"), Color.parseColor("#ffffffff"), Color.parseColor("#eeeeee")),
    StyleEnum_14(Constant.MATERIAL_VIP, Color.parseColor("#ffFFC813"), Color.parseColor("#ffffffff"), Color.parseColor("#ffDF009B"), Color.parseColor("#eeeeee")),
    StyleEnum_15(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ff0FCFD3"), Color.parseColor("#ff7ED321"), Color.parseColor("#eeeeee")),
    StyleEnum_16(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ff9013FE"), Color.parseColor("#ffFF8F1D"), Color.parseColor("#eeeeee")),
    /**
     * StyleEnum_17 and StyleEnum_24 carry identical color triples, so only the constant's
     * identity, not its colors, tells them apart.
     */
    StyleEnum_17(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF1515"), Color.parseColor("#ff15F7FF"), Color.parseColor("#eeeeee")),
    StyleEnum_18(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF1515"), Color.parseColor("#ff30EF1C"), Color.parseColor("#eeeeee")),
    StyleEnum_19(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF8F1D"), Color.parseColor("#ff15F7FF"), Color.parseColor("#eeeeee")),
    StyleEnum_20(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF8F1D"), Color.parseColor("#ff33FC1E"), Color.parseColor("#eeeeee")),
    StyleEnum_21(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ff12D4DB"), Color.parseColor("#ffFFFF8B"), Color.parseColor("#eeeeee")),
    StyleEnum_22(Constant.MATERIAL_VIP, Color.parseColor("#ff13DFE7"), Color.parseColor("#ffFF8F1D"), Color.parseColor("#ff13DFE7"), Color.parseColor("#eeeeee")),
    StyleEnum_23(Constant.MATERIAL_VIP, Color.parseColor("#ff8AFF87"), Color.parseColor("#ffFBFD88"), Color.parseColor("#ff8AFF87"), Color.parseColor("#eeeeee")),
    StyleEnum_24(Constant.MATERIAL_VIP, Color.parseColor("#ffffffff"), Color.parseColor("#ffFF1515"), Color.parseColor("#ff15F7FF"), Color.parseColor("#eeeeee")),
    StyleEnum_25(Constant.MATERIAL_VIP, Color.parseColor("#ffFF8F1D"), Color.parseColor("#ffEE1313"), Color.parseColor("#ffFF8F1D"), Color.parseColor("#eeeeee")),
    StyleEnum_26(Constant.MATERIAL_VIP, Color.parseColor("#ffFFFFFF"), Color.parseColor("#ffF8E71C"), Color.parseColor("#ff5113FF"), Color.parseColor("#eeeeee")),
    StyleEnum_27(Constant.MATERIAL_VIP, Color.parseColor("#ffFFFFFF"), Color.parseColor("#ffDF009B"), Color.parseColor("#ff0FCFD3"), Color.parseColor("#eeeeee")),
    StyleEnum_28(Constant.MATERIAL_VIP, Color.parseColor("#ff1394FF"), Color.parseColor("#ffEF262B"), Color.parseColor("#ffFF8913"), Color.parseColor("#eeeeee")),
    StyleEnum_29(Constant.MATERIAL_VIP, Color.parseColor("#ffF8E71C"), Color.parseColor("#ff0FCFD3"), Color.parseColor("#ffF8E71C"), Color.parseColor("#eeeeee")),
    StyleEnum_30(Constant.MATERIAL_VIP, Color.parseColor("#ffFFFFFF"), Color.parseColor("#ff9013FE"), Color.parseColor("#ff7ED321"), Color.parseColor("#eeeeee")),
    StyleEnum_31(Constant.MATERIAL_VIP, Color.parseColor("#ffFF8F1D"), Color.parseColor("#ffDF009B"), Color.parseColor("#ff1394FF"), Color.parseColor("#eeeeee")),

    ;

    /**
     * Packed ARGB ints from Color.parseColor that start as the constructor values; the public
     * setters can overwrite them on the shared constant.
     */
    int primary, secondary, third;

    int bg;
    /**
     * Selection state lives on the enum constant itself, so it starts false once per process and
     * keeps its last value until some code resets it; a new read of values() does not clear it.
     */
    boolean selected = false;

    boolean vip;

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public Drawable imgRes() {
        // No entry supplies a drawable, and the clear entry also returns null here; each entry's
        // appearance comes only from its color fields.
        return null;
    }

    @Override
    public boolean isClear() {
        // The identity check works because enum constants are unique. Besides isVip and
        // isSelected, this is the only interface method whose result varies by entry.
        return this == StyleEnum_clear;
    }


    @Override
    public boolean isMore() {
        // Constant false for every entry, as is isExtra below.
        return false;
    }

    @Override
    public boolean isExtra() {
        return false;
    }


    /**
     * Arguments arrive as vip, primary, secondary, third, then bg last; that last slot accepts any
     * int, which is how the clear entry's resource id lands in bg.
     */
    StyleEnum(boolean vip, int primary, int secondary, int third, int bg) {
        this.vip = vip;
        this.primary = primary;
        this.secondary = secondary;
        this.third = third;
        this.bg = bg;
    }

    public int getBg() {
        return bg;
    }

    /**
     * Replaces bg on the shared constant for the rest of the process, because enum constants are
     * never recreated.
     */
    public void setBg(int bg) {
        this.bg = bg;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPrimary() {
        return primary;
    }

    public void setPrimary(int primary) {
        this.primary = primary;
    }

    public int getSecondary() {
        return secondary;
    }

    public void setSecondary(int secondary) {
        this.secondary = secondary;
    }

    public int getThird() {
        return third;
    }

    public void setThird(int third) {
        this.third = third;
    }

    @Override
    public boolean isVip() {
        return vip;
    }

    /**
     * Overrides the vip value chosen at declaration, whether a literal false or
     * Constant.MATERIAL_VIP, for every user of this constant.
     */
    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
