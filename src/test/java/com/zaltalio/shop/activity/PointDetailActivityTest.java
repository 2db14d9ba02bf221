/*
 * Tests the points card detail screen. A member opens the first card from the home list and goes
 * to pay, where the unpaid answer leads to the error screen with the same pay number. A guest
 * opening card 2 is sent to login instead.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class PointDetailActivityTest extends AppTestCase {

    // J49: the payment stand-in answers unpaid
    @Test
    public void buyPointsCardFromHome() {
        loginAsSeededMember();
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView cards = main.findViewById(R.id.rcy_point_rob);
        // The first card of the home page's points list is tapped through its content row, which
        // opens the detail screen.
        cards.getChildAt(0).findViewById(R.id.rl_item_content).performClick();
        PointDetailActivity card = startNext(main, PointDetailActivity.class);
        assertEquals("Silver points card", text(card, R.id.tv_point_name));
        click(card, R.id.tv_to_pay);
        PayActivity pay = startNext(card, PayActivity.class);
        // The pay screen shows the card's price.
        assertTrue(text(pay, R.id.tv_pay_money).startsWith("10.00"));
        click(pay, R.id.tv_goToPay);
        PayErrorActivity error = startNext(pay, PayErrorActivity.class);
        // The error screen gets the same pay number that the pay screen held.
        assertEquals(pay.getIntent().getStringExtra("paySn"), error.getIntent().getStringExtra("paySn"));
    }

    // J49: buying needs a login
    @Test
    public void buyingPointsCardAsGuestAsksForLogin() {
        // No login happens before this, so the screen is opened as a guest.
        PointDetailActivity card = start(PointDetailActivity.class, new Intent().putExtra("pointId", "2"));
        assertEquals("Gold points card", text(card, R.id.tv_point_name));
        click(card, R.id.tv_to_pay);
        // startNext fails unless the pay tap started LoginActivity.
        startNext(card, LoginActivity.class);
    }
}
