package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.model.OrderDetail;
import com.zaltalio.shop.myview.DialogManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h3000dp")
public class OrderListActivityTest extends AppTestCase {

    private OrderListActivity list;

    private OrderListActivity openTab(int index) {
        loginAsSeededMember();
        list = start(OrderListActivity.class, new Intent().putExtra("currentIndex", index));
        return list;
    }

    /** The action bar row (last child) of the order with the given id on the visible tab. */
    private View orderRow(String orderId) {
        ViewPager pager = list.findViewById(R.id.myorder_page_vp);
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f.getView() == null || !f.getUserVisibleHint()) continue;
            ExpandableListView lv = f.getView().findViewById(R.id.searchresult_all_listview);
            for (int g = 0; g < lv.getExpandableListAdapter().getGroupCount(); g++) {
                OrderDetail o = (OrderDetail) lv.getExpandableListAdapter().getGroup(g);
                if (orderId.equals(o.getOrderNo())) {
                    int last = o.getItems().size() - 1;
                    int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, last));
                    return lv.getChildAt(flat - lv.getFirstVisiblePosition());
                }
            }
        }
        throw new AssertionError("order " + orderId + " not listed");
    }

    private void tap(View row, int id) {
        row.findViewById(id).performClick();
        settle();
    }

    @Test
    public void explore() {
        openTab(0);
        System.out.println(visibleTexts(list.getWindow().getDecorView()));
        tap(orderRow("1"), R.id.judge_btn);
        System.out.println(latestToast() + " " + shadowOf(list).getNextStartedActivity());
        ((ViewPager) list.findViewById(R.id.myorder_page_vp)).setCurrentItem(1);
        settle();
        System.out.println(visibleTexts(orderRow("1")));
        tap(orderRow("1"), R.id.judge_btn);
        System.out.println(latestToast() + " " + shadowOf(list).getNextStartedActivity());
        ((ViewPager) list.findViewById(R.id.myorder_page_vp)).setCurrentItem(4);
        settle();
        System.out.println(visibleTexts(orderRow("4")));
        ((ViewPager) list.findViewById(R.id.myorder_page_vp)).setCurrentItem(0);
        settle();
        tap(orderRow("1"), R.id.cancel_btn);
        System.out.println(latestToast());
        System.out.println(visibleTexts(orderRow("1")));
        tap(orderRow("3"), R.id.judge_btn);
        System.out.println(latestToast() + " " + shadowOf(list).getNextStartedActivity());
        tap(orderRow("2"), R.id.refund_btn);
        View dlg = DialogManager.getInstance().getDialog().getContentView();
        ((EditText) dlg.findViewById(R.id.edt_reason)).setText("Wrong size");
        dlg.findViewById(R.id.btn_commit).performClick();
        settle();
        System.out.println(latestToast());
        tap(orderRow("3"), R.id.details_btn);
        System.out.println(shadowOf(list).getNextStartedActivity());
    }
}
