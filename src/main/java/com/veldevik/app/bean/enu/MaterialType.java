/*
 * Maps material-square categories to fixed numeric codes and display names. Each constant can also
 * stand in for a dispatched main function whose type is that code. getTargetType turns a code back
 * into a constant, and getTargetType2 turns it into a second, string-valued code.
 */
package com.veldevik.app.bean.enu;

import com.veldevik.app.ui.model.MainFunctionDispachModelBehavior;

import java.io.Serializable;

/**
 * 素材广场相关的类型
 */

public enum MaterialType implements Serializable, MainFunctionDispachModelBehavior {
    MATERIAL_SQUARESINGLE(75,"贴纸单品"),
    MATERIAL_3DSQUARE(76,"3D贴纸"),
    MATERIAL_FILTER(77,"滤镜"),
    MATERIAL_RECOMMEND(78,"推荐"),
    MATERIAL_SPECIAL(79,"特效"),
    MATERIAL_GRAFFITI(80,"涂鸦笔"),
    MATERIAL_FRAME(81,"边框"),
    MATERIAL_FONT(82,"花字"),
    MATERIAL_BG(83,"背景"),

    MATERIAL_TEMPLATE(85, "素材模板");

    int value;
    String name;


    MaterialType(int value,String name) {
        this.value = value;
        this.name=name;
    }

    /**
     * Reports the numeric code as the function type; the function id is fixed at 0 and the URL is
     * empty.
     */
    @Override
    public int getFunctionType() {
        return getValue();
    }

    @Override
    public int getFunctionId() {
        return 0;
    }

    @Override
    public String getFunctionUrl() {
        return "";
    }

    /**获取目标类型
     */
    public static MaterialType getTargetType(int value) {
        // Unknown codes fall back to MATERIAL_SQUARESINGLE, including 84, which no constant uses,
        // so the result is never null. For example, 83 gives MATERIAL_BG and 99 gives
        // MATERIAL_SQUARESINGLE.
        switch (value) {
            case 75:
                return MATERIAL_SQUARESINGLE;
            case 76:
                return MATERIAL_3DSQUARE;
            case 77:
                return MATERIAL_FILTER;
            case 78:
                return MATERIAL_RECOMMEND;
            case 79:
                return MATERIAL_SPECIAL;
            case 80:
                return MATERIAL_GRAFFITI;
            case 81:
                return MATERIAL_FRAME;
            case 82:
                return MATERIAL_FONT;
                case 83:
                    return MATERIAL_BG;
                    case 85:
                        return MATERIAL_TEMPLATE;
            default:
                return MATERIAL_SQUARESINGLE;
        }
    }

    //转换成新的type
    public static String getTargetType2(int value) {
        // Only six codes have a new-style value: for example, 76 maps to "7" and 81 to "4". The
        // codes 78, 82, 83 and 85, and any unknown code, yield an empty string.
        switch (value) {
            case 75:
                return "1";
            case 76:
                return "7";
            case 77:
                return "3";
            case 79:
                return "5";
            case 80:
                return "6";
            case 81:
                return "4";
            default:
                return "";
        }
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
