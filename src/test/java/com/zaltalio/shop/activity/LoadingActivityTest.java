/*
 * Checks that LoadingActivity first requests only READ_PHONE_STATE and stays open. Once the
 * permission is granted and the result delivered, it finishes and starts SplashActivity.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zaltalio.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class LoadingActivityTest extends AppTestCase {

    // J61: LoadingActivity asks for the phone-state permission, then goes on to the splash
    @Test
    public void asksPhoneStatePermissionThenOpensSplash() {
        LoadingActivity loading = start(LoadingActivity.class, new Intent());
        ShadowActivity.PermissionsRequest request = shadowOf(loading).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, request.requestedPermissions);
        assertFalse(loading.isFinishing());

        // The grant is recorded on the application before the callback runs, so a permission check
        // inside the callback sees it. The callback is then called directly with the request's own
        // code and permission list.
        shadowOf(loading.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        loading.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(loading.isFinishing());
        startNext(loading, SplashActivity.class);
    }
}
