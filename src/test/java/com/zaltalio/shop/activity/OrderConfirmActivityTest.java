/*
 * Robolectric tests of the order confirm screen, reached in two ways. One fills the cart through
 * the API and then goes cart tab, select all, settle, confirm and pay. The other deletes the
 * member's address and puts the goods straight into the shared MapListCache. It then checks that
 * submitting stops at a toast.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.cache.MapListCache;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.model.UserSession;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class OrderConfirmActivityTest extends AppTestCase {

    // J18: settle the selected cart goods, confirm the order and submit it to be paid
    @Test
    public void checkOutTheCart() {
        loginAsSeededMember();
        // The item goes into the cart through the API with the session token, not the product
        // page, so the cart tab shows it when it loads.
        ApiClient.addToCart(UserSession.getInstance().getToken(), "1081_2", null);
        // The API call comes first and settle() follows before MainActivity starts, so the cart
        // tab reads a cart that already holds the item.
        settle();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.radio_shoppingcar);
        click(main, R.id.iv_Select_All);
        click(main, R.id.tv_Settle);

        // startNext checks that settling the cart opened the confirm screen, and returns that
        // screen.
        OrderConfirmActivity confirm = startNext(main, OrderConfirmActivity.class);
        assertEquals("Demo Buyer,13800000000,ZhejiangHangzhou8 Lake Road", text(confirm, R.id.tv_address));
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("Bath Towel"));
        assertEquals("30.00元", text(confirm, R.id.tv_Count_Money));

        click(confirm, R.id.tv_confirm_orders);
        PayActivity pay = startNext(confirm, PayActivity.class);
        // The confirm screen passes flag "0" to the pay screen; paying from the order list passes
        // "1".
        assertEquals("0", pay.getIntent().getStringExtra("flag"));
        // the pay screen reads the submitted order back from the server
        assertTrue(text(pay, R.id.tv_pay_money).startsWith("30.00"));
    }

    // J18 rule: an order without a delivery address is not submitted
    @Test
    public void noAddressNoOrder() {
        loginAsSeededMember();
        // Address 1 is removed so the confirm screen has no delivery address to show.
        ApiClient.deleteAddress(UserSession.getInstance().getToken(), 1, null);
        settle();
        Map<String, String> goods = new HashMap<>();
        goods.put("goodsId", "1081");
        goods.put("goodsCount", "1");
        // The confirm screen reads what to order from MapListCache as goodsId/goodsCount maps, so
        // the cart is bypassed.
        MapListCache.getInstance().setEntries(Collections.singletonList(goods));

        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, new Intent());
        assertEquals("点击添加地址", text(confirm, R.id.tv_address));
        click(confirm, R.id.tv_confirm_orders);
        assertEquals("请填写收货地址！", latestToast());
        // No activity was started, so the pay screen was never reached.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
