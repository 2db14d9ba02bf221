/*
 * Covers the member centre tab of MainActivity, reached through openMineTab. The tests check the
 * shown member fields and the four order badges, daily sign-in with its guard against a repeated
 * tap, and the customer-service call. The call goes through a confirm dialog; with CALL_PHONE
 * already granted it starts an ACTION_CALL intent. Without the permission, answerCallPermission
 * catches the permission request and returns a denied or granted result.
 */
package com.zaltalio.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MineFragmentTest extends AppTestCase {

    // J27: the member centre shows the member's name, ID, points and order badges
    @Test
    public void memberCentreShowsMember() {
        MainActivity main = openMineTab();
        assertEquals("Demo Buyer", text(main, R.id.tv_nick_name));
        assertEquals("ID：M0000001", text(main, R.id.tv_user_id));
        assertEquals("2000", text(main, R.id.tv_score_num));
        for (int badge : new int[] {R.id.unpay_num_icon, R.id.unsend_num_icon, R.id.unreceive_num_icon, R.id.unevaluate_num_icon}) {
            assertEquals(View.VISIBLE, main.findViewById(badge).getVisibility());
            // Each of the four badges must be visible and show 1.
            assertEquals("1", text(main, badge));
        }
    }

    // J28: daily sign-in adds a point, which the server keeps; a second tap at once is refused
    @Test
    public void dailySignIn() {
        MainActivity main = openMineTab();
        main.findViewById(R.id.iv_sign).performClick();
        // The second tap comes before settle lets the first request finish, so it must be refused
        // at once with a toast.
        main.findViewById(R.id.iv_sign).performClick();
        assertEquals("您刚才已经点击过了，请稍后再试~", latestToast());
        settle();
        // 2000 points plus the one point from signing in gives 2001.
        assertEquals("2001", text(main, R.id.tv_score_num));

        // Switching to another tab and back must still show 2001, the value the server kept.
        click(main, R.id.radio_main);
        click(main, R.id.radio_selfcenter);
        assertEquals("2001", text(main, R.id.tv_score_num));
    }

    // J29: the service row asks, then dials the number it shows
    @Test
    public void callCustomerService() {
        // With the permission granted up front, confirming the dialog dials at once instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity main = openMineTab();
        click(main, R.id.rl_service_tel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm_on_dialog).performClick();

        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-000-0000", call.getDataString());
    }

    // J29: without CALL_PHONE the app asks for it; a refusal dials nothing, a grant dials
    @Test
    public void callNeedsPermission() {
        MainActivity main = openMineTab();
        answerCallPermission(main, PackageManager.PERMISSION_DENIED);
        // After a denial no activity is started; the permission prompt was already taken by
        // answerCallPermission.
        assertNull(shadowOf(main).getNextStartedActivity());

        answerCallPermission(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(Intent.ACTION_CALL, shadowOf(main).getNextStartedActivity().getAction());
    }

    private void answerCallPermission(MainActivity main, int answer) {
        click(main, R.id.rl_service_tel);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_on_dialog).performClick();
        // Under Robolectric a permission request appears as a started activity whose extras list
        // the permissions asked for.
        Intent prompt = shadowOf(main).getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CALL_PHONE, asked[0]);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded before the result is delivered, so a permission check made
            // while handling the result agrees with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        // The result carries the names asked for and one result per name, the form a permission
        // result takes.
        shadowOf(main).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {answer}));
    }
}
