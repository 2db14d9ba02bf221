/*
 * Opens OrderDetailActivity for an order id, as the order list does, and presses the refund button
 * on its first goods row. For order 2, a DialogManager dialog asks for confirmation; confirming
 * shows a toast and finishes the activity. For order 1, only a refusal toast appears. Both tests
 * log in the seeded member first, and the orders are expected to belong to that member.
 */
package com.zaltalio.shop.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.OrderDetailActivity;
import com.zaltalio.shop.myview.DialogManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderDetailAdapterTest extends AppTestCase {

    /** Opens an order's detail as the order list does, and taps the refund button of its goods row. */
    private OrderDetailActivity tapRefund(String orderId) {
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", orderId));
        RecyclerView goods = detail.findViewById(R.id.rcy_order_detail);
        // getChildAt(0) is the first laid-out row, so at least one goods row must be on screen or
        // this throws a NullPointerException.
        goods.getChildAt(0).findViewById(R.id.refund_btn).performClick();
        settle();
        return detail;
    }

    private void confirm() {
        // The dialog comes from the DialogManager singleton, so it must be the one that manager
        // showed last.
        DialogManager.getInstance().getDialog().getContentView().findViewById(R.id.btn_confirm_on_dialog).performClick();
        settle();
    }

    // J57: refund from the order detail
    @Test
    public void refundFromOrderDetail() {
        loginAsSeededMember();
        OrderDetailActivity detail = tapRefund("2");
        assertTrue(DialogManager.getInstance().getDialog().isShowing());
        confirm();
        assertTrue(ShadowToast.showedToast("退款申请成功"));
        assertTrue(detail.isFinishing());
    }

    // J57: an unpaid order can't be refunded
    @Test
    public void unpaidOrderCannotBeRefunded() {
        loginAsSeededMember();
        tapRefund("1");
        assertEquals("This order cannot be refunded", latestToast());
    }
}
