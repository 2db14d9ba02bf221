package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.cache.MapListCache;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.model.OrderDetail;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.util.AppUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Config(qualifiers = "h3000dp")
public class OrderListActivityTest extends AppTestCase {

    private OrderListActivity list;

    /** Opens the order list on a tab as the Mine page's order rows do (0 all .. 4 to evaluate). */
    private void openTab(int index) {
        loginAsSeededMember();
        list = start(OrderListActivity.class, new Intent().putExtra("currentIndex", index));
    }

    /** Places one unpaid order in each of the 3 stores through the confirm screen, as checkout does. */
    private void placeThreeOrders() {
        List<Map<String, String>> goods = new ArrayList<>();
        for (String id : new String[] {"1021", "1051", "1111"}) {
            Map<String, String> g = new HashMap<>();
            g.put("goodsId", id);
            g.put("goodsCount", "1");
            goods.add(g);
        }
        MapListCache.getInstance().setEntries(goods);
        click(start(OrderConfirmActivity.class, new Intent()), R.id.tv_confirm_orders);
    }

    /** The page of the shown tab. */
    private View page() {
        ViewPager pager = list.findViewById(R.id.myorder_page_vp);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** A swipe up at the end of the shown tab's list; the next page loads after the app's 2 s delay. */
    private void pullUp() {
        View layout = page().findViewById(R.id.swipeRefresh_container);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle();
    }

    /** The store row (group) or the action bar row (last goods) of an order on the shown tab. */
    private View row(String orderId, boolean group) {
        ExpandableListView lv = page().findViewById(R.id.searchresult_all_listview);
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

    // J36: a new member with no orders sees the empty view
    @Test
    public void noOrders() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.login_register);
        RegisterActivity register = startNext(login, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phone_et)).setText("13900000001");
        settle();
        click(register, R.id.register_get_verify);
        ((EditText) register.findViewById(R.id.register_code)).setText(server.smsCode("13900000001"));
        ((EditText) register.findViewById(R.id.register_password)).setText("abc123");
        ((EditText) register.findViewById(R.id.password_confirm)).setText("abc123");
        ((EditText) register.findViewById(R.id.et_login_invitation)).setText("800001");
        ((CheckBox) register.findViewById(R.id.register_agree)).setChecked(true);
        click(register, R.id.register_button);
        ((EditText) login.findViewById(R.id.username)).setText("13900000001");
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        click(login, R.id.login);

        list = start(OrderListActivity.class, new Intent());
        assertTrue("the empty view is shown", page().findViewById(R.id.rl_empty_order).isShown());
    }

    // J36: the after-sale tab failed to load; a later refresh shows its orders again
    @Test
    public void afterSaleLoadsAfterAFailure() throws Exception {
        loginAsSeededMember();
        String live = ApiConfig.baseUrl;
        try (ServerSocket closed = new ServerSocket(0)) {
            ApiConfig.baseUrl = "http://localhost:" + closed.getLocalPort() + "/api/";
        }
        list = start(OrderListActivity.class, new Intent().putExtra("currentIndex", 5));
        ApiConfig.baseUrl = live;
        AppUtils.getLocalBroadcastManager(list).sendBroadcast(new Intent("action_refrash_after"));
        settle();
        ExpandableListView orders = page().findViewById(R.id.aftersale_recycleview);
        assertTrue("the orders are shown", orders.isShown());
        assertEquals(5, orders.getExpandableListAdapter().getGroupCount());
    }

    // J37: with 11 orders, cancel one after loading the second page: each order is listed once
    @Test
    public void cancelAfterTheSecondPage() {
        loginAsSeededMember();
        placeThreeOrders();
        placeThreeOrders();
        list = start(OrderListActivity.class, new Intent());
        ExpandableListView orders = page().findViewById(R.id.searchresult_all_listview);
        pullUp();
        assertEquals(11, orders.getExpandableListAdapter().getGroupCount());

        tap("11", R.id.cancel_btn);
        assertEquals("取消订单成功", latestToast());
        assertEquals(10, orders.getExpandableListAdapter().getGroupCount());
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

    // J39: confirm receipt with the server down: the order stays listed and the app says it failed
    @Test
    public void confirmReceiptFails() {
        openTab(3);
        server.stop();
        tap("3", R.id.judge_btn);
        assertEquals("确认收货失败", latestToast());
        assertEquals("已发货", status("3"));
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
