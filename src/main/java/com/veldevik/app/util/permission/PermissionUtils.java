/*
 * Answers whether notifications from this app are currently enabled, asking
 * NotificationManagerCompat for the given context.
 */
package com.veldevik.app.util.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Notification permission state.
 */
public class PermissionUtils {

    public static boolean isNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
