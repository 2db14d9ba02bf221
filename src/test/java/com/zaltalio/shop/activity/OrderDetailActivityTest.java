/*
 * Opens the detail screen for the seeded shipped order 3 and checks its state, address, shipping,
 * payment and amount. It also checks that the goods name and the courier trail entries appear
 * among the visible texts.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The screen is 2000dp tall so the lower rows, such as goods and courier entries, are laid out and
 * count as visible.
 */
@Config(qualifiers = "h2000dp")
public class OrderDetailActivityTest extends AppTestCase {

    // J42: a shipped order's detail with its goods, payment and courier trail
    @Test
    public void orderDetailAndLogistics() {
        loginAsSeededMember();
        // as the order list's "Details" opens it for seeded order 3
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", "3")
                .putExtra("refundmentNotes", "").putExtra("refundmentState", ""));
        assertEquals("已发货", text(detail, R.id.tv_order_state));
        // This address joins its parts with spaces and includes the district, unlike the confirm
        // screen's comma-joined form.
        assertEquals("Demo Buyer 13800000000 Zhejiang Hangzhou Xihu 8 Lake Road", text(detail, R.id.tv_order_address));
        assertEquals("SF Express", text(detail, R.id.tv_shipping_way));
        assertEquals("微信支付", text(detail, R.id.tv_pay_way));
        assertEquals("23.00元", text(detail, R.id.tv_pay_amount));
        // All visible texts are gathered once and searched for the goods and courier entries.
        List<String> texts = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(texts.contains("Ceramic Mug"));
        assertTrue(texts.contains("Out for delivery"));
        assertTrue(texts.contains("Picked up by SF Express"));
    }
}
