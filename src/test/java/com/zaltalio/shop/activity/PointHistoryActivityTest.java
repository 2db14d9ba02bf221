package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PointHistoryActivityTest extends AppTestCase {

    // J53: a redeemed offline card is listed among my point cards
    @Test
    public void pointCardOrdersListRedeemedCard() {
        loginAsSeededMember();
        IntegralActivity points = start(IntegralActivity.class, new Intent());
        click(points, R.id.rl_top);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_integral_card_num)).setText("8800000002");
        ((EditText) dialog.findViewById(R.id.edt_integral_card_password)).setText("654321");
        dialog.findViewById(R.id.tv_exchange).performClick();
        settle();
        PointHistoryActivity history = start(PointHistoryActivity.class, new Intent());
        assertEquals("500积分", text(history, R.id.tv_point_num));
    }
}
