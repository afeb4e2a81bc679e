/*
 * Stand-in for the permissions library's callback (see Permissions): only onGranted is used.
 */
package com.nabinbhandari.android.permissions;

public abstract class PermissionHandler {

    /**
     * Only onGranted exists here. The library's handler also has onDenied.
     */
    public abstract void onGranted();
}
