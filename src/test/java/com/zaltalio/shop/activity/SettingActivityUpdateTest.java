/*
 * Checks the settings update flow against the test server. At first the click shows the up-to-date
 * toast. After the server's latest version is raised to 2, the same click shows a dialog naming
 * that version. Confirming starts the download service with a url ending in the app package path.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.service.DownLoadService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityUpdateTest extends AppTestCase {

    // J3: Settings checks for an update: none says so; a newer version is offered and confirming starts its download
    @Test
    public void checkForUpdateInSettings() {
        SettingActivity settings = start(SettingActivity.class, new Intent());
        click(settings, R.id.ll_checkupdata_layout);
        assertEquals("当前版本已是最新版本~", latestToast());

        // Raising the server's latest version makes the next check on the same screen find a newer
        // release.
        server.setLatestVersion(2);
        click(settings, R.id.ll_checkupdata_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("Version 2 is available."));
        dialog.findViewById(R.id.btn_confirm_on_dialog).performClick();
        // The download runs as a service, so it is read from the started-service queue, not from
        // started activities.
        Intent download = shadowOf(settings).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("/update/download/app.apk"));
    }
}
