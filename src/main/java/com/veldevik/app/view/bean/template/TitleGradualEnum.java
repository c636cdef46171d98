/*
 * Defines the fixed palette of title gradients: one clear entry with id -1 and forty gradient
 * entries with ids 1 to 40. Most gradients have two colours and a few have three. Each constant
 * carries its colours, a background value, a tag and two mutable flags, vip and selected. Callers
 * build a gradient from getColors(), detect the reset entry with isClear(), and change
 * setSelected() and setVip() at run time. Enum constants are single shared instances, so those
 * flags stay changed for every caller until set again.
 */
package com.veldevik.app.view.bean.template;

import android.graphics.Color;

import com.veldevik.app.R;
import com.veldevik.app.common.Constant;

public enum  TitleGradualEnum {
    /**
     * The clear entry passes a mipmap resource id as its background, while each gradient entry
     * passes a colour int, so what getBg() returns depends on the entry. It is the only constant
     * created selected, and its start and end colours are both white, so getColors() gives a flat
     * two-stop array.
     */
    Color_clear(false,true,-1, Color.parseColor("#ffffff"),Color.parseColor("#ffffff"), R.mipmap.icon_preview_config_default,"清除"),
    /**
     * Color_clear and Color_1 pass a literal false for vip; every later entry takes its vip flag
     * from Constant.MATERIAL_VIP.
     */
    Color_1(false,false,1, Color.parseColor("#7568A8"), Color.parseColor("#FAD66C"),Color.parseColor("#000000"),"渐变1"),
    Color_2(Constant.MATERIAL_VIP,false,2,Color.parseColor("#55BFFF"),Color.parseColor("#F7657B"),Color.parseColor("#000000"),"渐变2"),
    Color_3(Constant.MATERIAL_VIP,false,3,Color.parseColor("#8169C3"),Color.parseColor("#EAAFC8"),Color.parseColor("#000000"),"渐变3"),
    Color_4(Constant.MATERIAL_VIP,false,4,Color.parseColor("#BFFF9C"),Color.parseColor("#A1FFE2"),Color.parseColor("#000000"),"渐变4"),
    /**
     * Entries with four colours before the tag use the three-colour constructor: the first three
     * are start, middle and end, and the fourth is the background. Only Color_5, Color_11,
     * Color_12 and Color_26 do this, so only they report isMiddleEnable().
     */
    Color_5(Constant.MATERIAL_VIP,false,5,Color.parseColor("#FFD36E"),Color.parseColor("#FFF980"),Color.parseColor("#FFA981"),Color.parseColor("#000000"),"渐变5"),
    Color_6(Constant.MATERIAL_VIP,false,6,Color.parseColor("#71B4EE"),Color.parseColor("#FBF7C5"),Color.parseColor("#000000"),"渐变6"),
    Color_7(Constant.MATERIAL_VIP,false,7,Color.parseColor("#656463"),Color.parseColor("#989E5C"),Color.parseColor("#000000"),"渐变7"),
    Color_8(Constant.MATERIAL_VIP,false,8,Color.parseColor("#A44F83"),Color.parseColor("#521E5C"),Color.parseColor("#000000"),"渐变8"),
    Color_9(Constant.MATERIAL_VIP,false,9,Color.parseColor("#9BAAEF"),Color.parseColor("#5246A9"),Color.parseColor("#000000"),"渐变9"),
    Color_10(Constant.MATERIAL_VIP,false,10,Color.parseColor("#483231"),Color.parseColor("#B52622"),Color.parseColor("#000000"),"渐变10"),
    Color_11(Constant.MATERIAL_VIP,false,11,Color.parseColor("#455C7C"),Color.parseColor("#6D5C7B"),Color.parseColor("#A66782"),Color.parseColor("#000000"),"渐变11"),
    Color_12(Constant.MATERIAL_VIP,false,12,Color.parseColor("#77D0AF"),Color.parseColor("#FD8D09"),Color.parseColor("#FF5454"),Color.parseColor("#000000"),"渐变12"),
    Color_13(Constant.MATERIAL_VIP,false,13,Color.parseColor("#515F5C"),Color.parseColor("#C3B898"),Color.parseColor("#000000"),"渐变13"),
    Color_14(Constant.MATERIAL_VIP,false,14,Color.parseColor("#3C8DBA"),Color.parseColor("#D48F53"),Color.parseColor("#000000"),"渐变14"),
    Color_15(Constant.MATERIAL_VIP,false,15,Color.parseColor("#EC638D"),Color.parseColor("#857BE4"),Color.parseColor("#000000"),"渐变15"),
    Color_16(Constant.MATERIAL_VIP,false,16,Color.parseColor("#BB434C"),Color.parseColor("#5F1B4E"),Color.parseColor("#000000"),"渐变16"),
    Color_17(Constant.MATERIAL_VIP,false,17,Color.parseColor("#36104B"),Color.parseColor("#B2473A"),Color.parseColor("#000000"),"渐变17"),
    Color_18(Constant.MATERIAL_VIP,false,18,Color.parseColor("#F9DFC0"),Color.parseColor("#BE3644"),Color.parseColor("#000000"),"渐变18"),
    Color_19(Constant.MATERIAL_VIP,false,19,Color.parseColor("#25B492"),Color.parseColor("#93C93D"),Color.parseColor("#000000"),"渐变19"),
    Color_20(Constant.MATERIAL_VIP,false,20,Color.parseColor("#F0F59F"),Color.parseColor("#CDC83E"),Color.parseColor("#000000"),"渐变20"),
    Color_21(Constant.MATERIAL_VIP,false,21,Color.parseColor("#00E66E"),Color.parseColor("#0485DA"),Color.parseColor("#000000"),"渐变21"),
    Color_22(Constant.MATERIAL_VIP,false,22,Color.parseColor("#FC5220"),Color.parseColor("#FAD66C"),Color.parseColor("#000000"),"渐变22"),
    Color_23(Constant.MATERIAL_VIP,false,23,Color.parseColor("#7EE5D5"),Color.parseColor("#AAB9E6"),Color.parseColor("#000000"),"渐变23"),
    Color_24(Constant.MATERIAL_VIP,false,24,Color.parseColor("#7E703C"),Color.parseColor("#D3CAB8"),Color.parseColor("#000000"),"渐变24"),
    Color_25(Constant.MATERIAL_VIP,false,25,Color.parseColor("#E3E9BE"),Color.parseColor("#F2575A"),Color.parseColor("#000000"),"渐变25"),
    Color_26(Constant.MATERIAL_VIP,false,26,Color.parseColor("#302B63"),Color.parseColor("#AE2222"),Color.parseColor("#F7AE2C"),Color.parseColor("#000000"),"渐变26"),
    Color_27(Constant.MATERIAL_VIP,false,27,Color.parseColor("#6BBFA5"),Color.parseColor("#E9BB49"),Color.parseColor("#000000"),"渐变27"),
    Color_28(Constant.MATERIAL_VIP,false,28,Color.parseColor("#CBD6FD"),Color.parseColor("#E2E1E4"),Color.parseColor("#000000"),"渐变28"),
    Color_29(Constant.MATERIAL_VIP,false,29,Color.parseColor("#3669FA"),Color.parseColor("#132ED8"),Color.parseColor("#000000"),"渐变29"),
    Color_30(Constant.MATERIAL_VIP,false,30,Color.parseColor("#DBAAC5"),Color.parseColor("#FEF5DA"),Color.parseColor("#000000"),"渐变30"),
    Color_31(Constant.MATERIAL_VIP,false,31,Color.parseColor("#5CABDB"),Color.parseColor("#E5F5FC"),Color.parseColor("#000000"),"渐变31"),
    Color_32(Constant.MATERIAL_VIP,false,32,Color.parseColor("#14930C"),Color.parseColor("#051404"),Color.parseColor("#000000"),"渐变32"),
    Color_33(Constant.MATERIAL_VIP,false,33,Color.parseColor("#40CBDE"),Color.parseColor("#5C8AE4"),Color.parseColor("#000000"),"渐变33"),
    Color_34(Constant.MATERIAL_VIP,false,34,Color.parseColor("#29487F"),Color.parseColor("#F49D7A"),Color.parseColor("#000000"),"渐变34"),
    Color_35(Constant.MATERIAL_VIP,false,35,Color.parseColor("#469A4C"),Color.parseColor("#2B4481"),Color.parseColor("#000000"),"渐变35"),
    Color_36(Constant.MATERIAL_VIP,false,36,Color.parseColor("#F24F48"),Color.parseColor("#FEEEEE"),Color.parseColor("#000000"),"渐变36"),
    Color_37(Constant.MATERIAL_VIP,false,37,Color.parseColor("#051257"),Color.parseColor("#1BAAD6"),Color.parseColor("#000000"),"渐变37"),
    Color_38(Constant.MATERIAL_VIP,false,38,Color.parseColor("#E6944E"),Color.parseColor("#69D9AC"),Color.parseColor("#000000"),"渐变38"),
    Color_39(Constant.MATERIAL_VIP,false,39,Color.parseColor("#E29485"),Color.parseColor("#D67277"),Color.parseColor("#000000"),"渐变39"),
    Color_40(Constant.MATERIAL_VIP,false,40,Color.parseColor("#2F0E3B"),Color.parseColor("#B99FC1"),Color.parseColor("#000000"),"渐变40");


    /**
     * Marks an unset middle colour and is the default of colorMiddle. Colours parsed from
     * six-digit hex strings are fully opaque, so their top byte is 0xFF and their int value is
     * negative, which keeps them from ever equalling this positive marker.
     */
    public static final int COLOR_DISABLE = 10086;

    /**
     * vip 数据获取
     */
    private  boolean isVip;
    /**
     * Holds a mipmap resource id for Color_clear and a parsed colour int for every gradient entry.
     */
    private  int bg;
    /**
     * 判断当前渐变色选种状态
     */
    private  boolean selected;
    /**
     * 判断当前渐变色的类型 - 清除渐变色，正常渐变色
     */
    private  int id;
    private  int colorStart;
    private  int colorEnd;
    /**
     * The two-colour constructor never assigns this, so it stays at COLOR_DISABLE for those
     * entries.
     */
    private int colorMiddle = COLOR_DISABLE;
    private String tag;
    /**
     * Two-colour constructor; arguments are vip, selected, id, start, end, background, tag.
     */
    TitleGradualEnum(boolean isVip, boolean selected, int id, int colorStart, int colorEnd, int bg, String tag) {
        this.isVip = isVip;
        this.bg = bg;
        this.selected = selected;
        this.id = id;
        this.colorStart = colorStart;
        this.colorEnd = colorEnd;
        this.tag = tag;
    }
    TitleGradualEnum(boolean isVip, boolean selected, int id, int colorStart,int colorMiddle, int colorEnd, int bg, String tag) {
        this.isVip = isVip;
        this.bg = bg;
        this.selected = selected;
        this.id = id;
        this.colorStart = colorStart;
        this.colorMiddle = colorMiddle;
        this.colorEnd = colorEnd;
        this.tag = tag;
    }

    public int getBg() {
        return bg;
    }

    public int getColorEnd() {
        return colorEnd;
    }

    public int getColorStart() {
        return colorStart;
    }

    /**
     * Builds a new array on each call, with three stops when a middle colour is set and two
     * otherwise. For example, Color_5 yields {#FFD36E, #FFF980, #FFA981} and Color_1 yields
     * {#7568A8, #FAD66C}, both in start-to-end order.
     */
    public int[] getColors(){
        if (isMiddleEnable()){
            return new int[]{colorStart,colorMiddle,colorEnd};
        }
        return new int[]{colorStart,colorEnd};
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    /**
     * True only for Color_clear, the one constant with id -1.
     */
    public boolean isClear () {
        return id == -1;
    }

    public boolean isMiddleEnable() {
        return colorMiddle != COLOR_DISABLE;
    }

    public boolean isMore () {
        return id == -2;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVip() {
        return isVip;
    }

    /**
     * Mutates the shared constant, so the selection is seen through every reference to this entry.
     * Callers who want a single selection must clear the previous entry themselves.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Replaces the constructor's vip flag for this constant everywhere in the process.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }
}
