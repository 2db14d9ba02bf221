/*
 * Places an order for one item 1081 through the confirm screen and tries to pay it with WeChat
 * after picking Alipay first. The unpaid answer leads to the error screen and its pay-again
 * button. BeeCloudClient is then set to answer paid around a single tap. The success screen must
 * show the same pay number, the amount and a trade number derived from it.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.beeclode.BeeCloudClient;
import com.zaltalio.shop.cache.MapListCache;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PayActivityTest extends AppTestCase {

    // J20: WeChat chosen again after Alipay; the payment stand-in answers unpaid (pay error screen); made to answer paid, the order is paid
    @Test
    public void payAnOrder() {
        loginAsSeededMember();
        Map<String, String> goods = new HashMap<>();
        goods.put("goodsId", "1081");
        goods.put("goodsCount", "1");
        MapListCache.getInstance().setEntries(Collections.singletonList(goods));
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, new Intent());
        click(confirm, R.id.tv_confirm_orders);
        PayActivity pay = startNext(confirm, PayActivity.class);
        // The pay number is kept so the success screen can be checked against it.
        String paySn = pay.getIntent().getStringExtra("paySn");

        click(pay, R.id.alipay_layout);
        // WeChat is chosen last, so the later selection must override the earlier one.
        click(pay, R.id.weixin_pay_layout);
        click(pay, R.id.tv_goToPay);
        PayErrorActivity error = startNext(pay, PayErrorActivity.class);
        // Pay again returns to a new PayActivity, which the next line captures.
        click(error, R.id.tv_pay_again);
        pay = startNext(error, PayActivity.class);
        // Only this one tap sees a paid answer; the finally block turns the setting off even if
        // the click throws, so other tests are unaffected.
        BeeCloudClient.answerPaidForTest(true);
        try {
            click(pay, R.id.tv_goToPay);
        } finally {
            BeeCloudClient.answerPaidForTest(false);
        }

        // what the server answered to paySuccess: the bill, its amount and trade number
        PaySuccessActivity success = startNext(pay, PaySuccessActivity.class);
        assertEquals(paySn, text(success, R.id.tv_order_num));
        assertEquals("18.00", text(success, R.id.tv_total_money));
        // The trade number is the pay number with "T" in front.
        assertEquals("T" + paySn, text(success, R.id.tv_pay_num));
    }
}
