// Stand-in for XXPermissions' IPermission (com.hjq.permissions.permission.base), which no registry
// serves: one Android permission with its name and its state on this device.
package com.hjq.permissions.permission.base;

import android.content.Context;

public interface IPermission {

    /** The manifest name, e.g. android.permission.CAMERA. */
    String getPermissionName();

    /** Whether the app holds this permission on this device (see PermissionLists for the rule). */
    boolean isGrantedPermission(Context context);
}
