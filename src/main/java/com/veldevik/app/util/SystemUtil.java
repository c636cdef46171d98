/*
 * The version lookups read this package's PackageInfo and fall back to 0 or an empty string when
 * it cannot be found. Scanning and the activity check need no prior setup.
 */
package com.veldevik.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;

import com.veldevik.app.App;

/**
 * App version, gallery scan and activity state.
 */
public class SystemUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** Tells the media scanner about a new or changed file so the gallery shows it. */
    public static void scanFile(String path) {
        if (path != null) {
            // With a null mime type the scanner judges the file by its extension, and no
            // completion callback is given.
            MediaScannerConnection.scanFile(App.instance, new String[]{path}, null, null);
        }
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
