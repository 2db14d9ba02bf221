package com.zaltalio.shop.activity;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h2000dp")
public class OrderDetailActivityTest extends AppTestCase {

    @Test
    public void explore() {
        loginAsSeededMember();
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", "3")
                .putExtra("refundmentNotes", "").putExtra("refundmentState", ""));
        System.out.println(visibleTexts(detail.getWindow().getDecorView()));
    }
}
