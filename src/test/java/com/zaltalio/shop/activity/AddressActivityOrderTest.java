/*
 * Checks that picking a different address while confirming an order updates the confirm screen's
 * address line. It logs in, adds a second address through the API, and fills the cart cache with
 * one item. It then routes the address list's result back to the confirm screen.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.cache.MapListCache;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.model.UserSession;

import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AddressActivityOrderTest extends AppTestCase {

    // J19: pick another delivery address for the order being confirmed
    @Test
    public void pickTheDeliveryAddress() {
        loginAsSeededMember();
        // Creates the second address on the server, with region ids and text, without going
        // through the form.
        ApiClient.addAddress(UserSession.getInstance().getToken(), "Second Buyer", "13900000000", "9 Hill Road",
                "33", "3301", "330106", "Zhejiang Hangzhou Xihu", null);
        Map<String, String> goods = new HashMap<>();
        goods.put("goodsId", "1081");
        goods.put("goodsCount", "1");
        // Sets the cart entries to one item, goods 1081 with count 1, before the confirm screen
        // starts.
        MapListCache.getInstance().setEntries(Collections.singletonList(goods));
        OrderConfirmActivity confirm = start(OrderConfirmActivity.class, new Intent());

        click(confirm, R.id.tv_address);
        // The same Intent starts the list and is later passed to receiveResult as the request.
        Intent pick = shadowOf(confirm).getNextStartedActivity();
        AddressActivity addresses = start(AddressActivity.class, pick);
        RecyclerView list = addresses.findViewById(R.id.listView_address);
        // Row 1 is the address just added. Tapping it closes the list with result code 1.
        list.getChildAt(1).findViewById(R.id.ll_address_item).performClick();
        assertTrue(addresses.isFinishing());
        assertEquals(1, shadowOf(addresses).getResultCode());

        // Delivers the list's result as the system would, and settle waits for the confirm
        // screen's follow-up request.
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        settle();
        // the order is verified again with the chosen address, which the server now holds for it
        assertEquals("Second Buyer,13900000000,ZhejiangHangzhou9 Hill Road", text(confirm, R.id.tv_address));
    }
}
