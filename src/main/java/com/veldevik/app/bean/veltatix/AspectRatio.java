/*
 * Lists five screen shapes, each with a power-of-two integer code, a width/height ratio and a
 * short label. The static helpers map between them in three ways: an exact code lookup, a ratio
 * match within 0.1 that may fail, and a nearest-ratio choice that always returns a code.
 */
package com.veldevik.app.bean.veltatix;

public enum AspectRatio {
    ASPECT_16V9(1, 1.7777778f, "16v9"),
    ASPECT_1V1(2, 1f, "1v1"),
    ASPECT_9V16(4, 0.5625f, "9v16"),
    ASPECT_4V3(8, 1.3333334f, "4v3"),
    ASPECT_3V4(16, 0.75f, "3v4");
    private final int aspect;
    private final float ratio;
    private final String stringValue;

    AspectRatio(int aspect, float ratio, String stringValue) {
        this.aspect = aspect;
        this.ratio = ratio;
        this.stringValue = stringValue;
    }

    /**
     * Returns the code of the first constant in declaration order whose ratio is within 0.1, or 0
     * if none is. Example: 0.66 is near both 9V16 (0.5625) and 3V4 (0.75), and 9V16 comes first,
     * so the result is 4. For 1.5 no ratio is close enough, so the result is 0.
     */
    public static int getAspect(float proportion) {
        for (AspectRatio aspectRatio : AspectRatio.values()) {
            if (Math.abs(aspectRatio.ratio - proportion) < 0.1f) {
                return aspectRatio.aspect;
            }
        }
        return 0;
    }

    public int getAspect() {
        return aspect;
    }

    /**
     * Returns null for a code that no constant has, including the 0 that getAspect(float) returns
     * on no match.
     */
    public static AspectRatio getAspectRatio(int aspect) {
        for (AspectRatio aspectRatio : AspectRatio.values()) {
            if (aspectRatio.aspect == aspect) {
                return aspectRatio;
            }
        }
        return null;
    }

    /**
     * Returns the constant with the smallest absolute ratio difference. On a tie the strict
     * comparison keeps the earlier one. Example: for 1.5 the differences are 0.278, 0.5, 0.9375,
     * 0.167 and 0.75, so ASPECT_4V3 wins and the result is 8.
     */
    public static int getTemplateAspect(float aspectVideo) {
        AspectRatio[] aspectRatios = AspectRatio.values();
        AspectRatio nearest = aspectRatios[0];
        for (int i = 1; i < aspectRatios.length; i++) {
            float difference = aspectRatios[i].ratio - aspectVideo;
            float nearestDifference = nearest.ratio - aspectVideo;
            if (Math.abs(difference) < Math.abs(nearestDifference)) {
                nearest = aspectRatios[i];
            }
        }
        return nearest.aspect;
    }

    public float getRatio() {
        return ratio;
    }

    public String getStringValue() {
        return stringValue;
    }

}
