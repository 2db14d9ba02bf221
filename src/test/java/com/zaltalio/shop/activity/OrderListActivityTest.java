package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.model.OrderDetail;
import com.zaltalio.shop.myview.DialogManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h3000dp")
public class OrderListActivityTest extends AppTestCase {

    private OrderListActivity list;

    /** Opens the order list on a tab as the Mine page's order rows do (0 all .. 4 to evaluate). */
    private void openTab(int index) {
        loginAsSeededMember();
        list = start(OrderListActivity.class, new Intent().putExtra("currentIndex", index));
    }

    /** The store row (group) or the action bar row (last goods) of an order on the shown tab. */
    private View row(String orderId, boolean group) {
        ViewPager pager = list.findViewById(R.id.myorder_page_vp);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        ExpandableListView lv = page.findViewById(R.id.searchresult_all_listview);
        for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) {
            OrderDetail order = (OrderDetail) lv.getExpandableListAdapter().getGroup(g);
            if (orderId.equals(order.getOrderNo())) {
                long packed = group ? ExpandableListView.getPackedPositionForGroup(g)
                        : ExpandableListView.getPackedPositionForChild(g, order.getItems().size() - 1);
                return lv.getChildAt(lv.getFlatListPosition(packed) - lv.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("order " + orderId + " is not listed");
    }

    private String status(String orderId) {
        return ((TextView) row(orderId, true).findViewById(R.id.type_tag)).getText().toString();
    }

    private void tap(String orderId, int button) {
        row(orderId, false).findViewById(button).performClick();
        settle();
    }

    // J36: the member's orders with their status; the tabs switch the page
    @Test
    public void ordersByStatus() {
        openTab(0);
        assertEquals("未付款", status("1"));
        assertEquals("待发货", status("2"));
        assertEquals("已发货", status("3"));
        assertEquals("待评价", status("4"));
        assertEquals("已完成", status("5"));
        assertTrue(visibleTexts(row("3", false)).contains("合计:140积分+¥23.00（含运费6.00元)"));

        list.findViewById(R.id.searchresult_top_tab_sales_linear).performClick();
        settle();
        assertEquals(1, ((ViewPager) list.findViewById(R.id.myorder_page_vp)).getCurrentItem());
        assertEquals("付款", ((TextView) row("1", false).findViewById(R.id.judge_btn)).getText().toString());
    }

    // J37: cancel an unpaid order
    @Test
    public void cancelAnOrder() {
        openTab(1);
        tap("1", R.id.cancel_btn);
        assertEquals("取消订单成功", latestToast());
        assertEquals("已取消", status("1"));
    }

    // J38: pay an unpaid order from the list (points check, then the pay screen for that order)
    @Test
    public void payFromTheList() {
        openTab(1);
        tap("1", R.id.judge_btn);
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1", pay.getStringExtra("orderId"));
        assertEquals("1", pay.getStringExtra("flag"));
    }

    // J39: confirm receipt of a shipped order; the evaluation screen opens for it
    @Test
    public void confirmReceipt() {
        openTab(3);
        tap("3", R.id.judge_btn);
        assertEquals("确认收货成功", latestToast());
        Intent evaluate = shadowOf(list).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("3", evaluate.getStringExtra("orderId"));
        assertEquals("待评价", status("3"));
    }

    // J41: ask for a refund from the list; a reason is required
    @Test
    public void refundRequest() {
        openTab(0);
        tap("2", R.id.refund_btn);
        View dialog = DialogManager.getInstance().getDialog().getContentView();
        dialog.findViewById(R.id.btn_commit).performClick();
        assertEquals("请填写您的退款理由", latestToast());

        ((EditText) dialog.findViewById(R.id.edt_reason)).setText("Wrong size");
        dialog.findViewById(R.id.btn_commit).performClick();
        settle();
        assertEquals("Refund requested, number R00000000001", latestToast());
        assertEquals("退款中", status("2"));
    }
}
