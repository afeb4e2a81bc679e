/*
 * Part of the permissions stand-in (see Permissions): asks the system for the missing
 * permissions and hands a full grant on to the waiting handler.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class PermissionsActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        for (int result : grantResults) {
            // A refusal ends here with no callback, unlike the library, which calls onDenied.
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        PermissionHandler handler = Permissions.pendingHandler;
        Permissions.pendingHandler = null;
        if (handler != null) {
            handler.onGranted();
        }
    }
}
