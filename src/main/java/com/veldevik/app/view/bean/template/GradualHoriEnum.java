/*
 * Gradient colour presets for a picker list. Each constant carries a VIP flag, a selection flag, a
 * numeric id, two or three colours and a bg value, all exposed through the shared
 * CommonConfigAdapterBean contract. A constant passes either two colours, using the six-argument
 * constructor, or three, using the seven-argument one. The field initializer leaves colorMiddle at
 * the COLOR_DISABLE sentinel unless the longer constructor overwrites it, and isMiddleEnable and
 * getColors read that sentinel to decide how many colour stops there are. Color_clear and
 * Color_more bracket the list with ids -1 and -2. Enum constants are process-wide singletons, so
 * setSelected and setVip change state seen by every caller.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.veldevik.app.R;
import com.veldevik.app.bean.CommonConfigAdapterBean;
import com.veldevik.app.common.Constant;

/**
 * The generic parameter is Drawable, so imgRes must return a Drawable, and here it returns null
 * for every constant.
 */
public enum GradualHoriEnum implements CommonConfigAdapterBean<Drawable> {

    /**
     * The clear entry is white on white with id -1 and starts selected. Its bg holds a mipmap
     * resource id instead of a colour, and isClear matches it by identity.
     */
    Color_clear(false, true, -1, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), R.mipmap.icon_preview_config_default),
    /**
     * In the six-argument form the order is start, end, then bg, so bg here is the parsed colour
     * #000000 rather than a resource id. Color_1 is the only coloured entry whose VIP flag is a
     * literal false.
     */
    Color_1(false, false, 1, Color.parseColor("#7568A8"), Color.parseColor("#FAD66C"), Color.parseColor("#000000")),
    /**
     * The VIP flag comes from Constant.MATERIAL_VIP, so whether these presets are gated depends on
     * that constant and on any later setVip call.
     */
    Color_2(Constant.MATERIAL_VIP, false, 2, Color.parseColor("#55BFFF"), Color.parseColor("#F7657B"), Color.parseColor("#000000")),
    Color_3(Constant.MATERIAL_VIP, false, 3, Color.parseColor("#8169C3"), Color.parseColor("#EAAFC8"), Color.parseColor("#000000")),
    Color_4(Constant.MATERIAL_VIP, false, 4, Color.parseColor("#BFFF9C"), Color.parseColor("#A1FFE2"), Color.parseColor("#000000")),
    /**
     * In the seven-argument form the order is start, middle, end, bg, so getColors returns three
     * stops. Color_11, Color_12 and Color_26 use the same form.
     */
    Color_5(Constant.MATERIAL_VIP, false, 5, Color.parseColor("#FFD36E"), Color.parseColor("#FFF980"), Color.parseColor("#FFA981"), Color.parseColor("#000000")),
    Color_6(Constant.MATERIAL_VIP, false, 6, Color.parseColor("#71B4EE"), Color.parseColor("#FBF7C5"), Color.parseColor("#000000")),
    Color_7(Constant.MATERIAL_VIP, false, 7, Color.parseColor("#656463"), Color.parseColor("#989E5C"), Color.parseColor("#000000")),
    Color_8(Constant.MATERIAL_VIP, false, 8, Color.parseColor("#A44F83"), Color.parseColor("#521E5C"), Color.parseColor("#000000")),
    Color_9(Constant.MATERIAL_VIP, false, 9, Color.parseColor("#9BAAEF"), Color.parseColor("#5246A9"), Color.parseColor("#000000")),
    Color_10(Constant.MATERIAL_VIP, false, 10, Color.parseColor("#483231"), Color.parseColor("#B52622"), Color.parseColor("#000000")),
    Color_11(Constant.MATERIAL_VIP, false, 11, Color.parseColor("#455C7C"), Color.parseColor("#6D5C7B"), Color.parseColor("#A66782"), Color.parseColor("#000000")),
    Color_12(Constant.MATERIAL_VIP, false, 12, Color.parseColor("#77D0AF"), Color.parseColor("#FD8D09"), Color.parseColor("#FF5454"), Color.parseColor("#000000")),
    Color_13(Constant.MATERIAL_VIP, false, 13, Color.parseColor("#515F5C"), Color.parseColor("#C3B898"), Color.parseColor("#000000")),
    Color_14(Constant.MATERIAL_VIP, false, 14, Color.parseColor("#3C8DBA"), Color.parseColor("#D48F53"), Color.parseColor("#000000")),
    Color_15(Constant.MATERIAL_VIP, false, 15, Color.parseColor("#EC638D"), Color.parseColor("#857BE4"), Color.parseColor("#000000")),
    Color_16(Constant.MATERIAL_VIP, false, 16, Color.parseColor("#BB434C"), Color.parseColor("#5F1B4E"), Color.parseColor("#000000")),
    Color_17(Constant.MATERIAL_VIP, false, 17, Color.parseColor("#36104B"), Color.parseColor("#B2473A"), Color.parseColor("#000000")),
    Color_18(Constant.MATERIAL_VIP, false, 18, Color.parseColor("#F9DFC0"), Color.parseColor("#BE3644"), Color.parseColor("#000000")),
    Color_19(Constant.MATERIAL_VIP, false, 19, Color.parseColor("#25B492"), Color.parseColor("#93C93D"), Color.parseColor("#000000")),
    Color_20(Constant.MATERIAL_VIP, false, 20, Color.parseColor("#F0F59F"), Color.parseColor("#CDC83E"), Color.parseColor("#000000")),
    Color_21(Constant.MATERIAL_VIP, false, 21, Color.parseColor("#00E66E"), Color.parseColor("#0485DA"), Color.parseColor("#000000")),
    Color_22(Constant.MATERIAL_VIP, false, 22, Color.parseColor("#FC5220"), Color.parseColor("#FAD66C"), Color.parseColor("#000000")),
    Color_23(Constant.MATERIAL_VIP, false, 23, Color.parseColor("#7EE5D5"), Color.parseColor("#AAB9E6"), Color.parseColor("#000000")),
    Color_24(Constant.MATERIAL_VIP, false, 24, Color.parseColor("#7E703C"), Color.parseColor("#D3CAB8"), Color.parseColor("#000000")),
    Color_25(Constant.MATERIAL_VIP, false, 25, Color.parseColor("#E3E9BE"), Color.parseColor("#F2575A"), Color.parseColor("#000000")),
    Color_26(Constant.MATERIAL_VIP, false, 26, Color.parseColor("#302B63"), Color.parseColor("#AE2222"), Color.parseColor("#F7AE2C"), Color.parseColor("#000000")),
    Color_27(Constant.MATERIAL_VIP, false, 27, Color.parseColor("#6BBFA5"), Color.parseColor("#E9BB49"), Color.parseColor("#000000")),
    Color_28(Constant.MATERIAL_VIP, false, 28, Color.parseColor("#CBD6FD"), Color.parseColor("#E2E1E4"), Color.parseColor("#000000")),
    Color_29(Constant.MATERIAL_VIP, false, 29, Color.parseColor("#3669FA"), Color.parseColor("#132ED8"), Color.parseColor("#000000")),
    Color_30(Constant.MATERIAL_VIP, false, 30, Color.parseColor("#DBAAC5"), Color.parseColor("#FEF5DA"), Color.parseColor("#000000")),
    Color_31(Constant.MATERIAL_VIP, false, 31, Color.parseColor("#5CABDB"), Color.parseColor("#E5F5FC"), Color.parseColor("#000000")),
    Color_32(Constant.MATERIAL_VIP, false, 32, Color.parseColor("#14930C"), Color.parseColor("#051404"), Color.parseColor("#000000")),
    Color_33(Constant.MATERIAL_VIP, false, 33, Color.parseColor("#40CBDE"), Color.parseColor("#5C8AE4"), Color.parseColor("#000000")),
    Color_34(Constant.MATERIAL_VIP, false, 34, Color.parseColor("#29487F"), Color.parseColor("#F49D7A"), Color.parseColor("#000000")),
    Color_35(Constant.MATERIAL_VIP, false, 35, Color.parseColor("#469A4C"), Color.parseColor("#2B4481"), Color.parseColor("#000000")),
    Color_36(Constant.MATERIAL_VIP, false, 36, Color.parseColor("#F24F48"), Color.parseColor("#FEEEEE"), Color.parseColor("#000000")),
    Color_37(Constant.MATERIAL_VIP, false, 37, Color.parseColor("#051257"), Color.parseColor("#1BAAD6"), Color.parseColor("#000000")),
    Color_38(Constant.MATERIAL_VIP, false, 38, Color.parseColor("#E6944E"), Color.parseColor("#69D9AC"), Color.parseColor("#000000")),
    Color_39(Constant.MATERIAL_VIP, false, 39, Color.parseColor("#E29485"), Color.parseColor("#D67277"), Color.parseColor("#000000")),
    Color_40(Constant.MATERIAL_VIP, false, 40, Color.parseColor("#2F0E3B"), Color.parseColor("#B99FC1"), Color.parseColor("#000000")),

    /**
     * This trailing entry has id -2 and a more icon as its bg, and isMore matches it by identity.
     */
    Color_more(false, false, -2, Color.parseColor("#ffffff"), Color.parseColor("#ffffff"), R.mipmap.icon_preview_config_more);

    /**
     * This is the sentinel meaning there is no middle colour. As an ARGB int, 10086 has alpha 0,
     * while Color.parseColor on a #RRGGBB string always gives alpha FF, so no colour parsed above
     * can equal it.
     */
    public final static int COLOR_DISABLE = 10086;
    private boolean isVip;
    private int bg;
    private int id;
    /**
     * This is mutable per-constant state shared by all users of the enum. Its first value comes
     * from the constructor and is true only for Color_clear.
     */
    private boolean selected;
    private int colorStart;
    /**
     * This initializer runs before either constructor body, so the six-argument constructor leaves
     * the sentinel in place.
     */
    private int colorMiddle = COLOR_DISABLE;
    private int colorEnd;

    @Override
    public Drawable imgRes() {
        return null;
    }

    @Override
    public int getItemType() {
        // Every constant of this enum returns the same item type.
        return 5;
    }

    @Override
    public boolean isClear() {
        return this == Color_clear;
    }

    @Override
    public boolean isMore() {
        return this == Color_more;
    }

    @Override
    public boolean isVip() {
        return isVip;
    }

    @Override
    public boolean isExtra() {
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public int getBg() {
        return bg;
    }

    public boolean isMiddleEnable() {
        // This is true only for constants built with the seven-argument constructor, because
        // nothing else writes colorMiddle.
        return COLOR_DISABLE != colorMiddle;
    }

    GradualHoriEnum(boolean vip, boolean selected, int id, int colorStart, int colorEnd, int bg) {
        this.isVip = vip;
        this.bg = bg;
        this.selected = selected;
        this.id = id;
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
    }

    GradualHoriEnum(boolean vip, boolean selected, int id, int colorStart, int colorMiddle, int colorEnd, int bg) {
        this.isVip = vip;
        this.bg = bg;
        this.selected = selected;
        this.id = id;
        this.colorStart = colorStart;
        this.colorMiddle = colorMiddle;
        this.colorEnd = colorEnd;
    }

    public int getColorEnd() {
        return colorEnd;
    }

    public int getColorStart() {
        return colorStart;
    }

    public int[] getColors() {
        // Each call builds a fresh array, so callers may modify it. For example, Color_5 gives
        // {#FFD36E, #FFF980, #FFA981} and Color_1 gives {#7568A8, #FAD66C}.
        return isMiddleEnable() ? new int[]{colorStart, colorMiddle, colorEnd} : new int[]{colorStart, colorEnd};
    }

    public int getId() {
        return id;
    }

    /**
     * This changes the VIP flag on the shared constant, and isVip then reports the new value to
     * every caller.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }
}
