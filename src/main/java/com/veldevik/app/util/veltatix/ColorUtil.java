/*
 * Converts between color strings and NvsColor. parseNvsColor turns an Android color string into
 * channels from 0 to 1, and toHexString writes an NvsColor back as #aarrggbb from the rounded,
 * clamped channels of toClampedArgbArray.
 */
package com.veldevik.app.util.veltatix;

import android.graphics.Color;

import com.meicam.sdk.NvsColor;

public class ColorUtil {


    /**
     * Returns null for a null or empty string, and Color.parseColor throws on a string it cannot
     * read. Alpha uses >>> so the sign bit cannot make it negative. For example, #80FF0000 gives a
     * = 128/255 ≈ 0.502, r = 1 and g = b = 0.
     */
    public static NvsColor parseNvsColor(String color) {
        if (color != null && !color.isEmpty()) {
            NvsColor nvsColor = new NvsColor(1.0F, 1.0F, 1.0F, 1.0F);
            int argb = Color.parseColor(color);
            nvsColor.a = (float)((-16777216 & argb) >>> 24) / 255.0F;
            nvsColor.r = (float)((16711680 & argb) >> 16) / 255.0F;
            nvsColor.g = (float)((65280 & argb) >> 8) / 255.0F;
            nvsColor.b = (float)(255 & argb) / 255.0F;
            return nvsColor;
        } else {
            return null;
        }
    }



    public static String[] HEX_DIGITS = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Writes each channel as two lowercase hex digits, high digit first. For example, a = 1, r =
     * 1, g = 0.5, b = 0 gives 255, 255, 128, 0 and "#ffff8000"; a null color gives "#ffffffff".
     */
    public static String toHexString(NvsColor color) {
        int[] rgba = toClampedArgbArray(color);
        String argbColor = "#";

        for(int i = 0; i < rgba.length; ++i) {
            int colorValue = rgba[i];
            int numHigh = colorValue / 16;
            int numLow = colorValue % 16;
            argbColor = argbColor + HEX_DIGITS[numHigh];
            argbColor = argbColor + HEX_DIGITS[numLow];
        }

        return argbColor;
    }

    /**
     * Rounds each channel half up to an integer, then clamps it to 0..255. For example, 1.2
     * becomes 306, clamped to 255, and -0.1 becomes -25, clamped to 0. The order is alpha, red,
     * green, blue, and a null color gives opaque white.
     */
    public static int[] toClampedArgbArray(NvsColor color) {
        int[] clampedARGBArray = new int[]{255, 255, 255, 255};
        if (null == color) {
            return clampedARGBArray;
        } else {
            int red = (int)Math.floor((double)(color.r * 255.0F) + 0.5D);
            int green = (int)Math.floor((double)(color.g * 255.0F) + 0.5D);
            int blue = (int)Math.floor((double)(color.b * 255.0F) + 0.5D);
            int alpha = (int)Math.floor((double)(color.a * 255.0F) + 0.5D);
            clampedARGBArray[0] = alpha;
            clampedARGBArray[1] = red;
            clampedARGBArray[2] = green;
            clampedARGBArray[3] = blue;

            for(int i = 0; i < 4; ++i) {
                if (clampedARGBArray[i] < 0) {
                    clampedARGBArray[i] = 0;
                } else if (clampedARGBArray[i] > 255) {
                    clampedARGBArray[i] = 255;
                }
            }

            return clampedARGBArray;
        }
    }


}
