/*
 * Exercises the home tab of MainActivity. One test checks the module texts and the recommended
 * goods list, then drives the refresh layout by touch: a pull up at the bottom adds goods, and a
 * pull down brings the page back to its first counts. The other test clicks each kind of home link
 * in turn and checks which activity was started and with which extras, pairing each click with the
 * check of its own intent. loadMore makes the pull up from a scroll and a synthetic gesture.
 */
package com.zaltalio.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.activity.PointDetailActivity;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.RobEveryWeekActvity;
import com.zaltalio.shop.activity.SecondaryClassificationActivity;
import com.zaltalio.shop.activity.ShopActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.activity.ShopListActivity;
import com.zaltalio.shop.activity.WebViewActivity;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.refresh.refreshlib.MaterialRefreshLayout;

import org.junit.Test;

import java.util.Arrays;

public class MainFragmentTest extends AppTestCase {

    // J4: the home page shows its modules, banner and recommended goods; a pull up loads more, a pull down reloads them
    @Test
    public void homePageShowsModulesAndRecommendedGoods() {
        MainActivity main = start(MainActivity.class, new Intent());
        ViewGroup modules = main.findViewById(R.id.ll_home_container);
        RecyclerView goods = main.findViewById(R.id.rcy_home_recomm_goods);
        assertTrue(visibleTexts(modules).containsAll(Arrays.asList("Picks", "Weekly flash sale", "Kitchen week",
                "Hot goods", "Bath Towel", "New arrivals", "Shop guide", "Home Comfort", "Gold points card")));
        // The first load gives 12 goods. The pull up expects exactly one more, 13. The pull down
        // expects 12 goods and 7 module views again, so a reload must replace the lists rather
        // than add to them.
        assertEquals(12, goods.getAdapter().getItemCount());

        MaterialRefreshLayout refresh = main.findViewById(R.id.swipe_container);
        loadMore(refresh);
        assertEquals(13, goods.getAdapter().getItemCount());
        pullToRefresh(refresh);
        assertEquals(7, modules.getChildCount());
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    // J5: each kind of home link opens its screen with the extras it reads
    @Test
    public void homeLinksOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, new Intent());
        View home = main.findViewById(R.id.ll_home_container);
        // first returns the first ConvenientBanner under the home container; the first child of
        // its pager is the page that is clicked.
        ConvenientBanner<?> banner = first(home, ConvenientBanner.class);
        banner.getViewPager().getChildAt(0).performClick();
        assertEquals("1", nextStarted(main, ShopActivity.class).getStringExtra("id"));
        clickText(home, "Picks");
        // A module title link carries its name as linkDesignation rather than an id.
        assertEquals("Picks", nextStarted(main, ShopActivity.class).getStringExtra("linkDesignation"));
        clickText(home, "Foods");
        assertEquals("1", nextStarted(main, ShopDetailActivity.class).getStringExtra("storeId"));
        clickText(home, "Almonds");
        assertEquals("101", nextStarted(main, ProductDetailsActivity.class).getStringExtra("goodsCommonid"));
        clickText(home, "Points week");
        // An H5 link gets ApiConfig.H5_BASE_URL and a page link gets ApiConfig.BASE_URL; both open
        // WebViewActivity with the full URL.
        assertEquals(ApiConfig.H5_BASE_URL + "activity/points-week.html", nextStarted(main, WebViewActivity.class).getStringExtra("url"));
        clickText(home, "About");
        assertEquals(ApiConfig.BASE_URL + "page/about.html", nextStarted(main, WebViewActivity.class).getStringExtra("url"));
        clickText(home, "More");
        // For More and the shop list link only the activity class is checked; no extras are
        // asserted.
        nextStarted(main, RobEveryWeekActvity.class);
        clickText(home, "Kitchen week");
        Intent sale = nextStarted(main, SecondaryClassificationActivity.class);
        // Both module links pass goodsId 1 and differ only in type: 1 here and 2 for the next
        // link.
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(sale.getStringExtra("goodsId"), sale.getStringExtra("type")));
        clickText(home, "Hot goods");
        Intent module = nextStarted(main, SecondaryClassificationActivity.class);
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(module.getStringExtra("goodsId"), module.getStringExtra("type")));
        clickText(home, "Bluetooth Speaker");
        assertEquals("112", nextStarted(main, ProductDetailsActivity.class).getStringExtra("goodsCommonid"));
        clickText(home, "Home Comfort");
        assertEquals("3", nextStarted(main, ShopDetailActivity.class).getStringExtra("storeId"));
        clickText(home, "查看更多店铺 >>");
        nextStarted(main, ShopListActivity.class);
        clickText(home, "Gold points card");
        assertEquals("2", nextStarted(main, PointDetailActivity.class).getStringExtra("pointId"));
    }

    /** A pull up at the end of the page, as a finger makes it: the refresh layout loads more. */
    private void loadMore(MaterialRefreshLayout layout) {
        // The refresh layout's last child is the view that gets scrolled, so the scrolling content
        // must be the last view added.
        View page = layout.getChildAt(layout.getChildCount() - 1);
        // A scroll far past the end stops at the bottom; the assert proves the view can go no
        // further down, the end-of-page state the pull up needs.
        page.scrollTo(0, 100000);
        assertFalse(page.canScrollVertically(1));
        long time = SystemClock.uptimeMillis();
        // Each step is an action and a y coordinate: down at 400, move to 250, up at 100. The
        // finger rises 300 pixels in all while x stays at 100.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 250}, {MotionEvent.ACTION_UP, 100}}) {
            // All three events use the same down time and event time, so the gesture gives
            // distance only, with no elapsed time.
            MotionEvent event = MotionEvent.obtain(time, time, step[0], 100, step[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        // Settle lets the load the gesture started finish before the caller counts the goods.
        settle();
    }
}
