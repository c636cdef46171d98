/*
 * Aspect-ratio choices, each holding width divided by height; for example, 4 / 3 gives the stored
 * 1.3333334. getType maps a UI tag string to a constant.
 */
package com.veldevik.app.bean.enu;

public enum RatioType {
    /**
     * DEFAULT and FREEDOM share ratio 0, so getRatio alone cannot tell them apart.
     */
    DEFAULT(0f),
    FREEDOM(0f),
    _1_1(1f),
    _3_4(0.75f),
    _4_3(1.3333334f),
    _9_16(0.5625f),
    _16_9(1.7777778f);

    float ratio;

    RatioType(float ratio) {
        this.ratio = ratio;
    }

    public static RatioType getType(String tag) {
        // Switching on a String throws NullPointerException for a null tag; tag_original and any
        // unrecognized tag give DEFAULT.
        switch (tag) {
            case "tag_1_1":
                return _1_1;
            case "tag_3_4":
                return _3_4;
            case "tag_4_3":
                return _4_3;
            case "tag_9_16":
                return _9_16;
            case "tag_16_9":
                return _16_9;
            case "tag_freedom":
                return FREEDOM;
            case "tag_original":
            default:
                return DEFAULT;
        }
    }

    public float getRatio() {
        return ratio;
    }
}
