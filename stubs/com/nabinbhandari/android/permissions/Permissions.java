/*
 * Stand-in for the runtime-permissions library com.nabinbhandari.android.permissions, which no
 * registry here serves: a small working replacement with only the members this app calls.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class Permissions {

    /**
     * Waits here while PermissionsActivity asks for what was missing.
     */
    static PermissionHandler pendingHandler;

    /**
     * Calls onGranted at once when every permission is granted; otherwise asks for them and calls
     * it once they are.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        // The rationale argument is ignored here. The library shows it in a dialog before asking.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingHandler = handler;
                context.startActivity(new Intent(context, PermissionsActivity.class)
                        .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, permissions));
                return;
            }
        }
        handler.onGranted();
    }

    /**
     * Titles of the library's rationale and settings dialogs; this stand-in shows no dialog.
     */
    public static class Options {
        public Options setSettingsDialogTitle(String title) {
            return this;
        }

        public Options setRationaleDialogTitle(String title) {
            return this;
        }
    }
}
