package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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
        Bitmap qr = ((BitmapDrawable) ((ImageView) invitation.findViewById(R.id.iv_invitationcode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        assertEquals("800001", new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());

        click(invitation, R.id.go_share);
        assertTrue(ShadowToast.shownToastCount() > 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
    }
}
