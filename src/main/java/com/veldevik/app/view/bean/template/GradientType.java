/*
 * Lists the gradient styles GradientColor can draw, each with an int code and a display label; the
 * codes match the declaration order.
 */
package com.veldevik.app.view.bean.template;

public enum GradientType {
    CLEAR(0, "取消")
    , HORIZONTAL(1, "左右渐变")
    , VERTICAL(2, "上下渐变")
    , DIAGONAL(3, "45°渐变")
    , RADIAL(4, "中心扩散")
    , SWEEP(5, "梯度渐变")
    , SYMMETRY(6, "对称")
    ;

    public int type;
    public String name;

    GradientType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * Maps a code back to its constant; any code outside 0 to 6, such as -1 or 9, falls back to
     * CLEAR.
     */
    public static GradientType getType(int type) {
        switch (type) {
            case 0:
                return GradientType.CLEAR;
            case 1:
                return GradientType.HORIZONTAL;
            case 2:
                return GradientType.VERTICAL;
            case 3:
                return GradientType.DIAGONAL;
            case 4:
                return GradientType.RADIAL;
            case 5:
                return GradientType.SWEEP;
            case 6:
                return GradientType.SYMMETRY;
            default:
                return GradientType.CLEAR;
        }
    }
}
