package com.zaltalio.shop.fragment;

import android.Manifest;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

/**
 * Helper class for requesting the call phone permission of the mine fragment.
 */
final class CallPhonePermissions {

    /**
     * onRequestPermissionsResult handles only this request code and ignores all others.
     */
    private static final int REQUEST_CALL_PHONE = 2;

    private static final String[] CALL_PHONE_PERMISSIONS = {Manifest.permission.CALL_PHONE};

    private CallPhonePermissions() {
    }

    /**
     * Request the call phone permission for the mine fragment.
     *
     * @param target the fragment requesting permissions
     */
    static void requestCallPhone(MineFragment target) {
        // If the permission is already granted, the call is placed at once. If a rationale is due,
        // it is shown first, and the callback then requests or denies. Otherwise the request is
        // made directly.
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), CALL_PHONE_PERMISSIONS)) {
            // Have permission, do the thing!
            target.callServicePhone();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), CALL_PHONE_PERMISSIONS)) {
            // Show an explanation to the user, then request the permission again.
            target.showCallPermissionRationale(new CallPhonePermissionCallback(target));
        } else {
            // No explanation needed, we can request the permission.
            target.requestPermissions(CALL_PHONE_PERMISSIONS, REQUEST_CALL_PHONE);
        }
    }

    /**
     * Process the result of the request for the mine fragment.
     *
     * @param target       the fragment requesting permissions
     * @param requestCode  The request code passed
     * @param grantResults The grant results for the corresponding permissions
     */
    static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The requested permission is granted.
                    target.callServicePhone();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), CALL_PHONE_PERMISSIONS)) {
                    // User has denied the request and also has denied the permission.
                    target.onCallPermissionNeverAsk();
                } else {
                    // User has denied the request and request the permission.
                    target.onCallPermissionDenied();
                }
                break;

            default:
                break;
        }
    }

    /**
     * This is handed to the rationale prompt. proceed requests the permission again, and cancel
     * reports a denial.
     */
    private static final class CallPhonePermissionCallback implements PermissionRequest {

        /**
         * A weak reference keeps a pending rationale prompt from holding the fragment. Once the
         * fragment is collected, proceed and cancel do nothing.
         */
        private final WeakReference<MineFragment> fragmentRef;

        private CallPhonePermissionCallback(MineFragment target) {
            this.fragmentRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MineFragment target = fragmentRef.get();
            if (target == null) {
                return;
            }
            // Here, we request the permission.
            target.requestPermissions(CALL_PHONE_PERMISSIONS, REQUEST_CALL_PHONE);
        }

        @Override
        public void cancel() {
            MineFragment target = fragmentRef.get();
            if (target == null) {
                return;
            }
            // Here, this permission was denied.
            target.onCallPermissionDenied();
        }

    }


}
