// Stand-in for XXPermissions' PermissionLists (com.hjq.permissions.permission), which no registry
// serves: the permissions the app asks for. Each answers with the device's real state
// (Context.checkSelfPermission). A permission that the platform no longer applies at this API level
// counts as granted, because the access it guarded needs no permission there: writing to shared
// storage from API 30 (scoped storage), reading it from API 33 (media reads moved to READ_MEDIA_*).
package com.hjq.permissions.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.hjq.permissions.permission.base.IPermission;

public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return new DevicePermission(Manifest.permission.CAMERA, Integer.MAX_VALUE);
    }

    public static IPermission getReadMediaImagesPermission() {
        return new DevicePermission(Manifest.permission.READ_MEDIA_IMAGES, Integer.MAX_VALUE);
    }

    public static IPermission getReadMediaVideoPermission() {
        return new DevicePermission(Manifest.permission.READ_MEDIA_VIDEO, Integer.MAX_VALUE);
    }

    public static IPermission getReadMediaVisualUserSelectedPermission() {
        return new DevicePermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED, Integer.MAX_VALUE);
    }

    public static IPermission getWriteExternalStoragePermission() {
        return new DevicePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Build.VERSION_CODES.R);
    }

    public static IPermission getReadExternalStoragePermission() {
        return new DevicePermission(Manifest.permission.READ_EXTERNAL_STORAGE, Build.VERSION_CODES.TIRAMISU);
    }

    private static final class DevicePermission implements IPermission {
        private final String name;
        /** First API level at which the platform no longer applies this permission. */
        private final int retiredFromSdk;

        DevicePermission(String name, int retiredFromSdk) {
            this.name = name;
            this.retiredFromSdk = retiredFromSdk;
        }

        @Override
        public String getPermissionName() {
            return name;
        }

        @Override
        public boolean isGrantedPermission(Context context) {
            return Build.VERSION.SDK_INT >= retiredFromSdk
                    || context.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
