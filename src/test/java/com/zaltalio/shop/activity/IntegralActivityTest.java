/*
 * Tests the points centre, reached from the Mine menu, and the redemption of an offline point
 * card. exchange opens the card dialog from the top row, fills the card number and password,
 * submits, and returns the toast that follows, so each check compares one string. A valid card
 * adds 200 points, which raises both point figures from 2000 to 2200.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class IntegralActivityTest extends AppTestCase {

    // J43
    @Test
    public void pointsCentreFromMineMenu() {
        loginAsSeededMember();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.radio_selfcenter);
        RecyclerView menu = main.findViewById(R.id.rcy_mine_menu);
        // Index 3 is the fourth row of the Mine menu, the points centre entry; reordering the menu
        // changes which screen opens.
        menu.getChildAt(3).findViewById(R.id.rl_content).performClick();
        IntegralActivity points = startNext(main, IntegralActivity.class);
        assertEquals("2000", text(points, R.id.tv_could_expense_point));
        assertEquals("2000", text(points, R.id.tv_item_money));
    }

    // J44
    @Test
    public void redeemOfflinePointCard() {
        loginAsSeededMember();
        IntegralActivity points = start(IntegralActivity.class, new Intent());
        assertEquals("200 points added", exchange(points, "8800000001", "123456"));
        assertEquals("2200", text(points, R.id.tv_could_expense_point));
        assertEquals("2200", text(points, R.id.tv_item_money));
    }

    // J44: card number and password are asked for; a wrong card is refused
    @Test
    public void offlineCardChecks() {
        loginAsSeededMember();
        IntegralActivity points = start(IntegralActivity.class, new Intent());
        // Each call opens a new dialog. The first two calls fail on the empty field, and the
        // third, with a wrong password, fails with the server's message.
        assertEquals("请输入线下积分卡卡号", exchange(points, "", "123456"));
        assertEquals("请输入线下积分卡密码", exchange(points, "8800000001", ""));
        assertEquals("Wrong card number or password", exchange(points, "8800000001", "654321"));
    }

    private String exchange(IntegralActivity points, String cardNo, String password) {
        click(points, R.id.rl_top);
        // The latest dialog is the one the top-row click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_integral_card_num)).setText(cardNo);
        ((EditText) dialog.findViewById(R.id.edt_integral_card_password)).setText(password);
        dialog.findViewById(R.id.tv_exchange).performClick();
        // settle lets the exchange finish, so the toast returned is the exchange's result.
        settle();
        return latestToast();
    }
}
