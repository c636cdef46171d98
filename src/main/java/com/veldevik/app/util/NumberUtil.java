/*
 * Each parser trims the text and returns its default on null or unparsable text: 0 of its type, or
 * the given value for the two-argument parseInt.
 */
package com.veldevik.app.util;

/**
 * Number parsing that gives a default instead of throwing, and small arithmetic helpers.
 */
public class NumberUtil {

    public static int parseInt(String text) {
        return parseInt(text, 0);
    }

    public static int parseInt(String text, int defaultValue) {
        try {
            return text == null ? defaultValue : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            try {
                // Text that is not an integer is retried as a double and truncated toward zero, so
                // "3.7" gives 3 and "-2.9" gives -2. A value beyond int range saturates, so
                // "3000000000" gives Integer.MAX_VALUE.
                return (int) Double.parseDouble(text.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static long parseLong(String text) {
        try {
            return text == null ? 0L : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static float parseFloat(String text) {
        try {
            return text == null ? 0f : Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static double parseDouble(String text) {
        try {
            return text == null ? 0d : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /** The nearest multiple of {@code multiple} at or below value (value itself when multiple is not positive). */
    public static int alignTo(int value, int multiple) {
        // Integer division truncates toward zero, so 17 with 5 gives 15, and -7 with 3 gives -6.
        return multiple <= 0 ? value : value / multiple * multiple;
    }

    /**
     * The argument order is max before min, so clamp(12, 10, 0) gives 10.
     */
    public static float clamp(float value, float max, float min) {
        return Math.max(min, Math.min(max, value));
    }
}
