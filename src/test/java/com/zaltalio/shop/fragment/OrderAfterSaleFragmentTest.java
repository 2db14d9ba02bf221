/*
 * Opens the order list from the member centre and selects the after-sale tab by its label. It then
 * checks that the pager moved to that page and that the page's expandable list shows the expected
 * number of groups and the expected store, status, goods, spec, price and quantity texts.
 */
package com.zaltalio.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ExpandableListView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.activity.OrderListActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class OrderAfterSaleFragmentTest extends AppTestCase {

    // J60: the order list's after-sale tab lists the orders with their goods
    @Test
    public void afterSaleTabShowsOrders() {
        MainActivity main = openMineTab();
        click(main, R.id.rl_mine_orders);
        OrderListActivity orders = startNext(main, OrderListActivity.class);
        clickText(orders, "退款/售后");
        ViewPager pager = orders.findViewById(R.id.myorder_page_vp);
        // The after-sale tab is page index 5, the sixth page of the pager.
        assertEquals(5, pager.getCurrentItem());
        ExpandableListView list = orders.findViewById(R.id.aftersale_recycleview);
        // Five order groups are expected; the text check below then needs only one of them to show
        // all the listed values.
        assertEquals(5, list.getExpandableListAdapter().getGroupCount());
        List<String> texts = visibleTexts(list);
        assertTrue(texts.containsAll(Arrays.asList("Home Comfort", "已完成", "Bath Towel", "Blue/M", "150积分+¥12.00", "x1")));
    }
}
