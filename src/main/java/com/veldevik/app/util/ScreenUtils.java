/*
 * Reads the display metrics from the application's resources again on each call.
 */
package com.veldevik.app.util;

import android.util.DisplayMetrics;

import com.veldevik.app.App;

/**
 * Screen size and dp conversion.
 */
public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return App.instance.getResources().getDisplayMetrics();
    }

    /** dp to pixels, rounded. */
    public static int dp2px(float dp) {
        // For example, 10 dp at density 2.75 is 27.5, which rounds to 28 pixels.
        return Math.round(dp * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
