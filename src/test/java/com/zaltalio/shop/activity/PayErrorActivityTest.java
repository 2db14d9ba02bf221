/*
 * Checks that the error screen's back arrow opens the order list with the clear-task flag.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class PayErrorActivityTest extends AppTestCase {

    // J21: back from the pay error screen goes to the order list, in a fresh task
    @Test
    public void payErrorBackToOrders() {
        // The extras match what the pay screen passes along: the pay number, the order and the "1"
        // flag.
        PayErrorActivity error = start(PayErrorActivity.class, new Intent().putExtra("paySn", "900000000001")
                .putExtra("orderId", "1").putExtra("flag", "1"));
        click(error, R.id.topbar_leftimage);
        Intent orders = shadowOf(error).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), orders.getComponent().getClassName());
        // Masking with the flag keeps the check true when other flags are also set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, orders.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
