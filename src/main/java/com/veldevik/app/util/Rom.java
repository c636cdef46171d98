package com.veldevik.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.veldevik.app.App;

/**
 * Device-maker differences and the system settings pages.
 */
public class Rom {

    /** Makers whose media permission dialogs misbehave, so the app does not ask at run time. */
    public static boolean isSpecialRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("vivo") || maker.contains("oppo");
    }

    /** Opens this app's notification settings. */
    public static void jumpNotifySetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    /** Opens this app's details page (its permissions); false when no activity handles it. */
    public static boolean jumpPermissionSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", App.instance.getPackageName(), null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(App.instance.getPackageManager()) == null) {
            return false;
        }
        App.instance.startActivity(intent);
        return true;
    }
}
