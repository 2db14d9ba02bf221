package com.zaltalio.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.activity.OrderConfirmActivity;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.model.UserSession;

import org.junit.Test;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h2000dp")
public class ShopCartFragmentTest extends AppTestCase {

    /** Logs in, puts the goods ("skuId_count") in the member's cart and opens the cart tab. */
    private MainActivity openCart(String... goods) {
        loginAsSeededMember();
        for (String g : goods) {
            ApiClient.addToCart(UserSession.getInstance().getToken(), g, null);
        }
        settle();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.radio_shoppingcar);
        return main;
    }

    /** Leaves the cart tab and comes back, which loads the cart from the server again. */
    private void reload(MainActivity main) {
        click(main, R.id.radio_main);
        click(main, R.id.radio_shoppingcar);
    }

    /** The cart row of the goods with this name, or null. */
    private View goodsRow(MainActivity main, String name) {
        ExpandableListView list = main.findViewById(R.id.expandableListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvItemChild);
            if (title != null && name.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private void tap(MainActivity main, String goods, int id) {
        goodsRow(main, goods).findViewById(id).performClick();
        settle();
    }

    // J16: the cart lists goods by store; selecting one totals it; + changes the quantity on the server
    @Test
    public void cartListsSelectsAndChangesQuantities() {
        MainActivity main = openCart("1081_2");
        assertTrue(visibleTexts(main.findViewById(R.id.expandableListView)).contains("Home Comfort"));
        tap(main, "Bath Towel", R.id.ivCheckGood);
        assertEquals("300积分+¥24.00", text(main, R.id.tv_Count_Money));
        assertEquals("去结算(2)", text(main, R.id.tv_Settle));

        tap(main, "Bath Towel", R.id.tv_Add);
        assertEquals("450积分+¥36.00", text(main, R.id.tv_Count_Money));
        reload(main);
        assertEquals("3", ((TextView) goodsRow(main, "Bath Towel").findViewById(R.id.tvNum)).getText().toString());
    }

    // J17: in edit mode the selected goods are removed, from the server's cart too
    @Test
    public void removeGoodsFromCart() {
        MainActivity main = openCart("1081_1", "1051_1");
        click(main, R.id.topbar_righttext);
        assertEquals("删除", text(main, R.id.tv_Settle));
        tap(main, "USB-C Cable", R.id.ivCheckGood);
        click(main, R.id.tv_Settle);
        assertEquals("已从购物车中移除", latestToast());

        reload(main);
        assertNull(goodsRow(main, "USB-C Cable"));
        assertTrue(goodsRow(main, "Bath Towel") != null);
    }

    // J16/J17/J18 rules: nothing selected, stock limit, minimum of one, not enough points
    @Test
    public void cartChecks() {
        MainActivity main = openCart("1081_20", "1051_1", "1091_7");
        click(main, R.id.tv_Settle);
        assertEquals("请选择商品!", latestToast());
        click(main, R.id.topbar_righttext);
        click(main, R.id.tv_Settle);
        assertEquals("商品信息不能为空!", latestToast());
        click(main, R.id.topbar_righttext);

        tap(main, "Bath Towel", R.id.tv_Add);
        assertEquals("库存不足！", latestToast());
        tap(main, "USB-C Cable", R.id.tv_Reduce);
        assertEquals("受不了了，宝贝不能再少了哦", latestToast());

        // 7 bed sheets cost 2100 points; the member has 2000
        tap(main, "Cotton Bed Sheet", R.id.ivCheckGood);
        click(main, R.id.tv_Settle);
        assertEquals("您当前积分不足以购买此商品！", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // J18 for a new user: goods put in the cart before logging in are checked out after logging in
    @Test
    public void guestCartIsCheckedOutAfterLogin() {
        MainActivity main = start(MainActivity.class, new Intent());
        ApiClient.addToCart("", "1081_1", null);
        settle();
        click(main, R.id.radio_shoppingcar);
        loginAsSeededMember();
        reload(main);
        tap(main, "Bath Towel", R.id.ivCheckGood);
        click(main, R.id.tv_Settle);
        assertEquals(OrderConfirmActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
