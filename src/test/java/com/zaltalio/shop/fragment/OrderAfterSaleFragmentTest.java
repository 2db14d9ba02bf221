package com.zaltalio.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.OrderListActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class OrderAfterSaleFragmentTest extends AppTestCase {

    // J60: after-sale orders (nothing creates this fragment; the order list screen hosts it here)
    @Test
    public void afterSaleListShowsOrders() {
        loginAsSeededMember();
        OrderListActivity orders = start(OrderListActivity.class, new Intent());
        OrderAfterSaleFragment afterSale = new OrderAfterSaleFragment();
        orders.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, afterSale).commitNow();
        settle();
        ExpandableListView list = afterSale.getView().findViewById(R.id.aftersale_recycleview);
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        List<String> texts = visibleTexts(afterSale.getView());
        assertTrue(texts.containsAll(Arrays.asList("Home Comfort", "已完成", "Bath Towel", "Blue/M", "150积分+¥12.00", "x1")));
    }
}
