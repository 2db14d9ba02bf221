/*
 * Drives the followed-items screen against the test server, from the Mine tab through to the
 * server's stored favourites. It lists followed goods and stores, opens a product, unfollows with
 * the heart icon, and then reopens the screen to check that the change was kept. Each test reaches
 * AttentionActivity by clicking the attention label on the Mine tab. The lists therefore show the
 * seeded favourites plus any added through ApiClient.joinFavorites before the screen opens. The
 * last test checks that the goods tab's paging does not carry over into the store tab.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.model.UserSession;

import org.junit.Test;

import java.util.Arrays;

public class AttentionActivityTest extends AppTestCase {

    // J35: followed goods are listed, open the product, and the heart unfollows (kept by the server)
    @Test
    public void followedGoodsListAndUnfollow() {
        MainActivity main = openMineTab();
        clickText(main, main.getString(R.string.attention));
        AttentionActivity attention = startNext(main, AttentionActivity.class);
        View page = attention.getWindow().getDecorView();
        assertTrue(visibleTexts(page).contains("Bath Towel"));

        clickText(attention, "Bath Towel");
        // Clicking the row must start ProductDetailsActivity with goodsCommonid set to 108, which
        // the assertion ties to the Bath Towel.
        Intent product = shadowOf(attention).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("108", product.getStringExtra("goodsCommonid"));

        attention.findViewById(R.id.iv_attention).performClick();
        // settle comes between each click that sends a request and the check of its toast or list.
        settle();
        assertEquals("取消关注", latestToast());
        assertFalse(visibleTexts(page).contains("Bath Towel"));

        // A fresh AttentionActivity loads the list again, so seeing the empty-state text here
        // shows the unfollow was stored by the server and not only removed from the old list.
        AttentionActivity again = start(AttentionActivity.class, new Intent());
        assertTrue(visibleTexts(again.getWindow().getDecorView()).contains("暂无任何关注，马上去关注吧~"));
    }

    // followed stores: the store tab lists them, the heart unfollows one (kept by the server)
    @Test
    public void followedStoresListAndUnfollow() {
        MainActivity main = openMineTab();
        // Store 3 is followed before the screen opens, so the store tab holds two stores.
        ApiClient.joinFavorites(UserSession.getInstance().getToken(), "3", "store", null);
        settle();
        clickText(main, main.getString(R.string.attention));
        AttentionActivity attention = startNext(main, AttentionActivity.class);
        clickText(attention, "店铺");
        RecyclerView stores = first(attention.findViewById(R.id.rcy_mine_attention_store), RecyclerView.class);
        // rowTexts gives each row's texts in order, so four strings are two stores, each shown as
        // a name followed by a category.
        assertEquals(Arrays.asList("Pixel Digital", "Digital", "Home Comfort", "Home"), rowTexts(stores));

        // The heart on the first row unfollows Pixel Digital, leaving only the Home Comfort row.
        stores.getChildAt(0).findViewById(R.id.iv_attention).performClick();
        settle();
        assertEquals("取消关注", latestToast());
        assertEquals(Arrays.asList("Home Comfort", "Home"), rowTexts(stores));

        AttentionActivity again = start(AttentionActivity.class, new Intent());
        clickText(again, "店铺");
        RecyclerView kept = first(again.findViewById(R.id.rcy_mine_attention_store), RecyclerView.class);
        assertEquals(Arrays.asList("Home Comfort", "Home"), rowTexts(kept));

        kept.getChildAt(0).findViewById(R.id.iv_attention).performClick();
        settle();
        // Unfollowing the last remaining store leaves the empty-state message inside the store
        // list itself.
        assertTrue(visibleTexts(again.findViewById(R.id.rcy_mine_attention_store)).contains("暂无任何关注，马上去关注吧~"));
    }

    // the store tab lists from its first store, even after the goods tab has loaded a second page
    @Test
    public void storeTabStartsAtItsFirstPage() {
        MainActivity main = openMineTab();
        // These six goods plus the seeded Bath Towel make seven, which is more than the first page
        // holds, so scrolling to the end has to load a second page before the count reaches 7.
        for (String goods : Arrays.asList("101", "102", "103", "104", "105", "106")) {
            ApiClient.joinFavorites(UserSession.getInstance().getToken(), goods, "goods", null);
        }
        settle();
        clickText(main, main.getString(R.string.attention));
        AttentionActivity attention = startNext(main, AttentionActivity.class);
        RecyclerView goods = first(attention.findViewById(R.id.rcy_mine_attention_goods), RecyclerView.class);
        scrollToEnd(goods);
        assertEquals(7, goods.getAdapter().getItemCount());

        clickText(attention, "店铺");
        RecyclerView stores = first(attention.findViewById(R.id.rcy_mine_attention_store), RecyclerView.class);
        // Without the extra favourite, the store tab holds only Pixel Digital. Seeing it shows
        // that the store request starts at the first page, not at the page the goods tab reached.
        assertEquals(Arrays.asList("Pixel Digital", "Digital"), rowTexts(stores));
    }
}
