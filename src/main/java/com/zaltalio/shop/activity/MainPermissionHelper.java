/*
 * Runs the storage-write permission flow for MainActivity. If the permission is already held, it
 * calls onStoragePermissionGranted at once; if the system wants a rationale, it passes a callback
 * to showStorageRationale; otherwise it opens the system dialog with request code 1. The activity
 * must pass results to onRequestPermissionsResult, which reports the grant or the denial back to
 * it.
 */
package com.zaltalio.shop.activity;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class MainPermissionHelper {
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE };

    private MainPermissionHelper() {
    }

    static void requestPermission(MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, PERMISSIONS)) {
            activity.onStoragePermissionGranted();
            return;
        }
        // When a rationale is due, nothing is requested until the activity's rationale UI calls
        // proceed or cancel on the callback.
        if (PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            activity.showStorageRationale(new StoragePermissionCallback(activity));
            return;
        }
        ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
    }

    static void onRequestPermissionsResult(MainActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onStoragePermissionGranted();
                } else {
                    activity.onStoragePermissionDenied();
                }
        }
    }

    private static final class StoragePermissionCallback implements PermissionRequest {
        /**
         * Held weakly so that a rationale dialog outliving the activity does not keep it in
         * memory; once the activity is collected, proceed and cancel do nothing.
         */
        private final WeakReference<MainActivity> activityRef;

        private StoragePermissionCallback(MainActivity activity) {
            this.activityRef = new WeakReference<MainActivity>(activity);
        }

        /**
         * Asks again with the same permission list and request code, so the answer comes back
         * through onRequestPermissionsResult.
         */
        public void proceed() {
            MainActivity activity = this.activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, MainPermissionHelper.PERMISSIONS, MainPermissionHelper.PERMISSION_REQUEST_CODE);
            }
        }

        public void cancel() {
            MainActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.onStoragePermissionDenied();
            }
        }
    }
}
