/*
 * Checks for or requests the phone-state permission for LoadingActivity, and calls its
 * onPhoneStatePermissionGranted once the permission is held, either at once or after the system
 * dialog returns. requestPermission starts the flow, and the activity must pass its permission
 * result to onRequestPermissionsResult.
 */
package com.zaltalio.shop.activity;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoadingPermissionHelper {
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String[] PERMISSIONS = {
    	Manifest.permission.READ_PHONE_STATE
    };

    private LoadingPermissionHelper() {
    }

    static void requestPermission(LoadingActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
            activity.onPhoneStatePermissionGranted();     
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
        }
    }

    static void onRequestPermissionsResult(LoadingActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // A denial does nothing, so the activity gets no callback and stays where it is.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onPhoneStatePermissionGranted();
                }
                break;
        }
    }
}
