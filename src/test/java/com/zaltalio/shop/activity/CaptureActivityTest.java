package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.scan.CameraManager;
import com.zaltalio.shop.util.QrCodeUtils;

import org.junit.After;
import org.junit.Test;

public class CaptureActivityTest extends AppTestCase {

    @After
    public void clearScene() {
        CameraManager.setScene(null);
    }

    /** Clicks the home scan button, shows the camera the QR code of text and hands the scan's result back to the home screen. */
    private MainActivity scan(String text) {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.scan_layout);
        CameraManager.setScene(new QrCodeUtils().createQrCode(text));
        CaptureActivity capture = startNext(main, CaptureActivity.class);
        waitFor(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(main).receiveResult(capture.getIntent(), Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        return main;
    }

    // J50: scan a QR code and open its link
    @Test
    public void scanQrCodeOpensItsLink() {
        loginAsSeededMember();
        String link = ApiConfig.H5_BASE_URL + "page/about.html";
        Intent web = shadowOf(scan(link)).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
        assertEquals("empty", web.getStringExtra("title"));
    }

    // J50: scanning needs a login; an invitation code (memberSn) opens no page
    @Test
    public void scanNeedsLoginAndSkipsInvitationCodes() {
        MainActivity guest = start(MainActivity.class, new Intent());
        click(guest, R.id.scan_layout);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginAsSeededMember();
        assertNull(shadowOf(scan("memberSn=M0000001")).getNextStartedActivity());
    }
}
