/*
 * Reaches the invitation screen from the Mine tab, reads the code it shows and decodes its QR
 * bitmap with ZXing. It then checks that sharing shows one toast and leaves no dialog open.
 * Finally it registers a new phone number using the code read from the still-open invitation
 * screen, so registration uses exactly what the screen displays.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyInvitationlActivityTest extends AppTestCase {

    // J54: share my invitation code and QR
    @Test
    public void showsInvitationCodeAndQrAndShares() throws Exception {
        MainActivity main = openMineTab();
        clickText(main, main.getString(R.string.mine_invitation_code));
        MyInvitationlActivity invitation = startNext(main, MyInvitationlActivity.class);
        assertEquals("M0000001", text(invitation, R.id.tv_invitation_code));
        // The QR is read back from the ImageView's bitmap. getPixels fills an ARGB array row by
        // row with a stride equal to the width, and RGBLuminanceSource turns that array into the
        // luminance input QRCodeReader decodes.
        Bitmap qr = ((BitmapDrawable) ((ImageView) invitation.findViewById(R.id.iv_invitationcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The QR decodes to 800001 while the text shows M0000001, so the two carry different
        // values.
        assertEquals("800001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        // Both shadows are reset so that the single toast and the latest dialog can only come from
        // the share click.
        ShadowToast.reset();
        ShadowDialog.reset();
        click(invitation, R.id.go_share);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a friend registers with the code the screen shows
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        ((EditText) register.findViewById(R.id.phone_et)).setText("13900000003");
        settle();
        // The code is requested for the typed number, and server.smsCode reads it back on the next
        // line.
        click(register, R.id.register_get_verify);
        ((EditText) register.findViewById(R.id.register_code)).setText(server.smsCode("13900000003"));
        ((EditText) register.findViewById(R.id.register_password)).setText("abc123");
        ((EditText) register.findViewById(R.id.password_confirm)).setText("abc123");
        ((EditText) register.findViewById(R.id.et_login_invitation)).setText(text(invitation, R.id.tv_invitation_code));
        click(register, R.id.register_button);
        // The latest toast serves as the failure message, so a refused registration reports the
        // reason.
        assertTrue(latestToast(), register.isFinishing());
    }
}
