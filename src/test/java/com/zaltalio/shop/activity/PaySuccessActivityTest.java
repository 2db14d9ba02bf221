/*
 * Opens the pay success screen with fixed payment extras, checks the amount, trade number and
 * date, then checks each of its three exits. The helper starts a fresh screen before each exit,
 * because each tap leaves the screen.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class PaySuccessActivityTest extends AppTestCase {

    private PaySuccessActivity open() {
        // gmtPayment is epoch milliseconds: 1700000000000 is 2023-11-14 22:13:20 UTC. Any time
        // zone gives the 14th or 15th, so the date starts with "2023-11-1" either way.
        return start(PaySuccessActivity.class, new Intent().putExtra("totalFee", "18.00").putExtra("paySn", "900000000006")
                .putExtra("paymentCode", "wxpay").putExtra("tradeNo", "T900000000006").putExtra("gmtPayment", "1700000000000"));
    }

    // J21: the pay success screen shows the payment and leads to the orders or home
    @Test
    public void paySuccessButtons() {
        PaySuccessActivity success = open();
        assertEquals("18.00", text(success, R.id.tv_total_money));
        assertEquals("T900000000006", text(success, R.id.tv_pay_num));
        assertTrue(text(success, R.id.tv_trade_date).startsWith("2023-11-1"));

        click(success, R.id.pay_success_go_order);
        Intent orders = shadowOf(success).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, orders.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // A new screen is opened because the previous one has already navigated away.
        success = open();
        click(success, R.id.pay_success_go_home);
        assertEquals(MainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // Going home also finishes the success screen.
        assertTrue(success.isFinishing());

        success = open();
        // The top-left back goes to the order list, the same as the go-to-orders button.
        click(success, R.id.ll_leftImage);
        assertEquals(OrderListActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}
