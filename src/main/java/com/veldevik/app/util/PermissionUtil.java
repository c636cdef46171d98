/*
 * Checks each permission against the app or the given activity, and asks only for those not yet
 * granted. A request registers a one-off launcher on the activity's ActivityResultRegistry and
 * launches it with the missing names. On the answer it unregisters the launcher and reports by
 * checking all the requested permissions again.
 */
package com.veldevik.app.util;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hjq.permissions.permission.base.IPermission;
import com.veldevik.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runtime permissions: answers at once when all are granted, otherwise asks the user and answers
 * with whether every permission was granted.
 */
public class PermissionUtil {

    public interface PermissionResult {
        void onResult(Boolean granted);
    }

    /**
     * Gives each registration its own key, so requests running at the same time do not share a
     * launcher.
     */
    private static final AtomicInteger REQUEST_SEQ = new AtomicInteger();

    public static boolean isGranted(IPermission... permissions) {
        for (IPermission permission : permissions) {
            if (!permission.isGrantedPermission(App.instance)) {
                return false;
            }
        }
        return true;
    }

    public static void request(Activity activity, IPermission permission, PermissionResult result) {
        request(activity, result, permission);
    }

    public static void request(Activity activity, PermissionResult result, IPermission... permissions) {
        List<String> missing = new ArrayList<>();
        for (IPermission permission : permissions) {
            if (!permission.isGrantedPermission(activity)) {
                missing.add(permission.getPermissionName());
            }
        }
        if (missing.isEmpty()) {
            result.onResult(true);
            return;
        }
        // Only a ComponentActivity has the result registry, so any other activity gets false and
        // no dialog is shown.
        if (!(activity instanceof ComponentActivity)) {
            result.onResult(false);
            return;
        }
        // A one-slot array lets the callback reach its own launcher, which is assigned only after
        // register returns.
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission_" + REQUEST_SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> granted) -> {
                    holder[0].unregister();
                    // The answer map is not read. Checking every permission again also counts
                    // those that were granted before the dialog.
                    result.onResult(isGranted(permissions));
                });
        holder[0].launch(missing.toArray(new String[0]));
    }
}
