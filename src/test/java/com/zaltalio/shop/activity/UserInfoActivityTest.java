/*
 * Tests the profile screen in three ways. The first edits avatar, name, sex, birthday and area and
 * sees them saved. The second refuses an empty name or an unset sex. The third resumes a gallery
 * pick once storage permission is granted. The avatar path is driven by hand: pick the gallery in
 * the popup, return a picked file, write the crop's output file, return the crop result, then wait
 * for the upload. Helpers click popup items and dialog OK buttons and then settle; others write
 * small files and collect number pickers from a dialog.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.util.OssUploader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserInfoActivityTest extends AppTestCase {

    // J31: a new avatar from the gallery (cropped, uploaded), name, sex, birthday and area are saved
    @Test
    public void editProfileAndAvatar() throws Exception {
        // Granting storage up front lets the gallery choice start the pick at once, not the
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = openMineTab();
        click(main, R.id.iv_mine_head);
        UserInfoActivity info = startNext(main, UserInfoActivity.class);

        click(info, R.id.tv_update_head);
        popupClick(R.id.popwindow_item2);
        // The pick result carries a file Uri to a file that exists, so the screen has something to
        // hand to the crop step.
        File picked = writeFile(new File(info.getCacheDir(), "picked.jpg"));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop writes to the path given as EXTRA_OUTPUT, so the test puts a file there before
        // returning the crop result.
        writeFile(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The expected avatar url is built from the test server's port, so a match proves the
        // upload went to that server.
        final String uploads = "http://localhost:" + server.port() + "/img/upload/";
        // The upload finishes asynchronously, so waitFor polls until the uploader's imageUrl
        // carries the server prefix.
        waitFor(() -> OssUploader.getInstance(info).imageUrl.startsWith(uploads));

        ((EditText) info.findViewById(R.id.userinfo_truename_text)).setText("Dee Buyer");
        click(info, R.id.userinfo_sex);
        // The second item of the sex popup chooses the value later read back as 女.
        popupClick(R.id.popwindow_item2);
        click(info, R.id.userinfo_brithday);
        // The first picker in the date dialog is set to 1990; the others keep their starting
        // values, which read back as 1990-01-01.
        pickers(ShadowAlertDialog.getLatestAlertDialog()).get(0).setValue(1990);
        okOf(ShadowAlertDialog.getLatestAlertDialog());
        click(info, R.id.userinfo_address);
        // The area dialog fills its pickers later, so the test waits for pickers and a showing
        // dialog before pressing OK. Its default choice is what reads back as the area below.
        waitFor(() -> !pickers(ShadowAlertDialog.getLatestAlertDialog()).isEmpty() && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        okOf(ShadowAlertDialog.getLatestAlertDialog());
        click(info, R.id.userinfo_sure);
        assertEquals("保存成功", latestToast());
        // A valid save toasts and finishes the profile screen.
        assertTrue(info.isFinishing());

        // Switching tabs away and back reloads the Mine tab. It must show the new name, and the
        // session must keep the uploaded avatar url.
        click(main, R.id.radio_main);
        click(main, R.id.radio_selfcenter);
        assertEquals("Dee Buyer", text(main, R.id.tv_nick_name));
        assertTrue(UserSession.getInstance().getMemberAvatar().startsWith(uploads));
        // A fresh profile screen must read back the saved sex, birthday and area.
        UserInfoActivity again = start(UserInfoActivity.class, new Intent());
        assertEquals("女", text(again, R.id.userinfo_sex_text));
        assertEquals("1990-01-01", text(again, R.id.userinfo_brithday_text));
        assertEquals("北京 北京 东城区", text(again, R.id.userinfo_address_text));
    }

    // J31: an empty name is refused, and so is a sex never chosen (the placeholder is not saved as 男)
    @Test
    public void profileNeedsANameAndSex() {
        loginAsSeededMember();
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        ((EditText) info.findViewById(R.id.userinfo_truename_text)).setText("");
        click(info, R.id.userinfo_sure);
        assertEquals("请填写真实姓名", latestToast());
        assertFalse(info.isFinishing());

        // The sex label still holds its placeholder text, and submitting with it must be refused,
        // not saved as a sex.
        assertEquals("您可以在此处提交性别", text(info, R.id.userinfo_sex_text));
        ((EditText) info.findViewById(R.id.userinfo_truename_text)).setText("Dee Buyer");
        click(info, R.id.userinfo_sure);
        assertEquals("请填写性别", latestToast());
        assertFalse(info.isFinishing());
    }

    // J31: a gallery pick that first asks for the storage permission goes on once it is granted
    @Test
    public void galleryPickGoesOnOnceGranted() {
        loginAsSeededMember();
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        click(info, R.id.tv_update_head);
        popupClick(R.id.popwindow_item2);
        // Without the permission, choosing the gallery starts the permission request instead of
        // the pick.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());

        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The result is delivered by hand, with every requested permission granted under the
        // request code the screen used; the screen must then start the pick.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertEquals(Intent.ACTION_PICK, shadowOf(info).getNextStartedActivity().getAction());
    }

    /**
     * Clicks an item in the most recent popup window, then settle lets the work that click started
     * finish.
     */
    private void popupClick(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        settle();
    }

    /**
     * Presses the positive button of the dialog, then settles.
     */
    private void okOf(Dialog dialog) {
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Creates the parent folders, then writes four fixed bytes, so the file exists with content
     * when the screen opens it by Uri.
     */
    private static File writeFile(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        }
        return file;
    }

    /**
     * Returns an empty list when there is no dialog yet, so the area wait condition stays false
     * instead of throwing.
     */
    private static List<NumberPicker> pickers(Dialog dialog) {
        List<NumberPicker> found = new ArrayList<>();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), found);
        }
        return found;
    }

    /**
     * Walks the tree depth-first. A NumberPicker is collected without looking inside it, so only
     * outermost pickers are found.
     */
    private static void collect(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
