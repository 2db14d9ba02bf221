/*
 * Tests a store page: it must show store 3's name and goods, and a tapped goods opens its product
 * page. Following a store is tested as a guest and as a member. icon reads the resource id the
 * follow button's drawable was built from, so the follow state is compared as an int.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

import java.util.Arrays;

public class ShopDetailActivityTest extends AppTestCase {

    // J9: a store page shows the store and its goods; a goods opens its product page
    @Test
    public void storePageShowsItsGoods() {
        ShopDetailActivity store = start(ShopDetailActivity.class, new Intent().putExtra("storeId", "3"));
        assertEquals("Home Comfort", text(store, R.id.shop_name_tv));
        assertTrue(rowTexts(first(store.findViewById(R.id.goods_list), RecyclerView.class)).containsAll(
                Arrays.asList("Bath Towel", "Cotton Bed Sheet", "Ceramic Mug", "Hand Towel Set")));
        clickText(store.findViewById(R.id.goods_list), "Bath Towel");
        // The tapped goods passes its id as the goodsCommonid extra; for Bath Towel that is 108.
        assertEquals("108", nextStarted(store, ProductDetailsActivity.class).getStringExtra("goodsCommonid"));
    }

    // J10: a member follows a store and unfollows it; the server keeps the state; a guest is sent to log in
    @Test
    public void followAndUnfollowAStore() {
        ShopDetailActivity guest = start(ShopDetailActivity.class, new Intent().putExtra("storeId", "1"));
        // A guest's follow tap starts the login screen instead of changing any state.
        click(guest, R.id.focus_btn);
        nextStarted(guest, LoginActivity.class);

        loginAsSeededMember();
        ShopDetailActivity store = start(ShopDetailActivity.class, new Intent().putExtra("storeId", "1"));
        assertEquals(R.mipmap.un_attention, icon(store));
        click(store, R.id.focus_btn);
        assertEquals(R.mipmap.my_attention, icon(store));
        // A new screen for the same store loads the state again, so the follow must have been kept
        // beyond the screen that made it.
        assertEquals(R.mipmap.my_attention, icon(start(ShopDetailActivity.class, new Intent().putExtra("storeId", "1"))));
        click(store, R.id.focus_btn);
        // After the unfollow on the first screen, yet another new screen must show the unfollowed
        // icon.
        assertEquals(R.mipmap.un_attention, icon(start(ShopDetailActivity.class, new Intent().putExtra("storeId", "1"))));
    }

    /**
     * getCreatedFromResId is the resource the drawable came from, so it matches R.mipmap ids
     * directly.
     */
    private int icon(ShopDetailActivity store) {
        return shadowOf(((ImageView) store.findViewById(R.id.focus_btn)).getDrawable()).getCreatedFromResId();
    }
}
