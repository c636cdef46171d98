/*
 * Reads the build's channel label once from the app's manifest meta-data and keeps it in a static
 * field, so later calls skip the package manager. A missing, empty or unreadable value falls back
 * to the default.
 */
package com.veldevik.app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.veldevik.app.App;

/**
 * The distribution channel, from the manifest's meta-data "CHANNEL" ("google" when absent).
 */
public class ChannelUtil {

    private static String channel;

    public static String getChannel() {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = App.instance.getPackageManager()
                        .getApplicationInfo(App.instance.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object meta = info.metaData.get("CHANNEL");
                    // String.valueOf also covers meta-data given as a number; for example, an
                    // integer 7 becomes the label "7".
                    value = meta == null ? null : String.valueOf(meta);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            channel = value == null || value.isEmpty() ? "google" : value;
        }
        return channel;
    }
}
