// Stand-in for StatusBarUtil (com.jaeger.library), which no registry serves: sets the status bar's
// colour and whether its icons are dark (light mode) or light (dark mode), through the window.
package com.jaeger.library;

import android.app.Activity;

import androidx.core.view.WindowCompat;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    @SuppressWarnings("deprecation")
    public static void setColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setLightMode(Activity activity) {
        setDarkIcons(activity, true);
    }

    public static void setDarkMode(Activity activity) {
        setDarkIcons(activity, false);
    }

    private static void setDarkIcons(Activity activity, boolean dark) {
        WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(dark);
    }
}
