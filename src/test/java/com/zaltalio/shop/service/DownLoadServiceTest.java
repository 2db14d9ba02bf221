/*
 * Sets the server's latest version to 2 so MainActivity offers an update when it starts, and
 * checks that the offer dialog hides its cancel button. Confirming starts DownLoadService. The
 * test runs the service from the captured intent, waits for app.apk to appear in the app's
 * external files directory, and checks that the file starts like a zip archive.
 */
package com.zaltalio.shop.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DownLoadServiceTest extends AppTestCase {

    // J3: the main screen offers a newer version (no cancel); confirming downloads it into the app's storage
    @Test
    public void mainScreenUpdateIsDownloaded() throws Exception {
        server.setLatestVersion(2);
        MainActivity main = start(MainActivity.class, new Intent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancle_on_dialog).getVisibility());
        dialog.findViewById(R.id.btn_confirm_on_dialog).performClick();

        Intent download = shadowOf(main).getNextStartedService();
        // Robolectric does not run a started service by itself, so the service is built from the
        // captured intent and sent a start command.
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "app.apk");
        // waitFor polls until the file has at least one byte.
        waitFor(() -> apk.length() > 0);
        // An APK is a zip archive, whose first two bytes are the ASCII letters PK; ISO-8859-1 maps
        // each byte to one char.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, StandardCharsets.ISO_8859_1));
    }
}
