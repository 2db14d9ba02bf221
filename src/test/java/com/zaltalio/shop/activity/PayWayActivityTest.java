/*
 * Pays seeded order 1 with points through PayWayActivity. It checks that success carries the
 * points payment code, and that opening the same order again is refused with a toast.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class PayWayActivityTest extends AppTestCase {

    // J58: pay the seeded unpaid order 1 with points
    @Test
    public void payPointsOrder() {
        loginAsSeededMember();
        // The flag, order id, amount and shipping fee are the extras the screen reads for a list
        // payment.
        Intent intent = new Intent().putExtra("flag", "1").putExtra("orderId", "1")
                .putExtra("orderAmount", "20").putExtra("shippingFee", "0");
        PayWayActivity payWay = start(PayWayActivity.class, intent);
        click(payWay, R.id.tv_goToPay);
        Intent success = shadowOf(payWay).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // "jifen" is the payment code passed for a points payment.
        assertEquals("jifen", success.getStringExtra("paymentCode"));
        // The same intent is reused after payment, so the order is no longer awaiting payment and
        // the screen only toasts.
        start(PayWayActivity.class, intent);
        assertEquals("This order is not awaiting payment", latestToast());
    }
}
