/*
 * Tests a module's goods list screen: its first load, re-sorting by price and by sales, and how
 * the list resets after a load-more when the filter drawer is cancelled. The tall window set on
 * the class lays out all six rows at once. The second test uses a shorter window so that a pull-up
 * loads more. The goods and names helpers reduce row text to goods names, and slide draws frames
 * so the drawer animation runs.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * A 2000dp-tall window lets every row of the first page be laid out and read without scrolling.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class SecondaryClassificationActivityTest extends AppTestCase {

    /**
     * The hot module's six goods, in their first-load order.
     */
    private static final List<String> HOT = Arrays.asList("Bath Towel", "Roasted Almonds", "USB-C Cable", "Ceramic Mug", "Green Tea", "Wired Earphones");

    // J12: a home module's goods list, re-sorted by price and by sales
    @Test
    public void moduleGoodsSortedByPriceAndSales() {
        SecondaryClassificationActivity list = start(SecondaryClassificationActivity.class, new Intent()
                .putExtra("goodsId", "1").putExtra("type", "2").putExtra("title", "Hot goods"));
        assertEquals(HOT, goods(list));

        // After each sort choice comes a pull to refresh, which reloads the list in the new order
        // before it is read.
        click(list, R.id.secondary_product_layout);
        pullToRefresh(first(list.findViewById(R.id.rey_secondary_goods), SwipeRefreshLayout.class));
        assertEquals(Arrays.asList("Roasted Almonds", "Green Tea", "Ceramic Mug", "USB-C Cable", "Bath Towel", "Wired Earphones"), goods(list));

        click(list, R.id.secondary_sales_layout);
        pullToRefresh(first(list.findViewById(R.id.rey_secondary_goods), SwipeRefreshLayout.class));
        assertEquals(Arrays.asList("USB-C Cable", "Roasted Almonds", "Ceramic Mug", "Bath Towel", "Green Tea", "Wired Earphones"), goods(list));
    }

    // J12: goods loaded with a pull-up, then the filter drawer opened and cancelled: the list starts again at the first page
    @Test
    @Config(qualifiers = "w400dp-h600dp")
    @SuppressWarnings("unchecked")
    public void closingFilterDrawerAfterLoadMoreShowsFirstPageAgain() throws Exception {
        // The seed has no list of more than one page (6), so the test's server gets a module of 8.
        List<String> eight = Arrays.asList("Roasted Almonds", "Green Tea", "Bath Towel", "Ceramic Mug", "USB-C Cable", "Drip Coffee Box", "Butter Cookies", "Cotton Bed Sheet");
        // The test server's modules map is private, so reflection reaches it to add module 3 with
        // eight goods ids.
        Field modules = server.getClass().getDeclaredField("modules");
        modules.setAccessible(true);
        // The map is changed while holding the server object's monitor, which orders the change
        // with any server code that synchronizes on that object.
        synchronized (server) {
            ((Map<String, List<String>>) modules.get(server)).put("3", Arrays.asList("101", "103", "108", "110", "105", "104", "102", "109"));
        }
        SecondaryClassificationActivity list = start(SecondaryClassificationActivity.class, new Intent()
                .putExtra("goodsId", "3").putExtra("type", "2").putExtra("title", "Eight goods"));
        RecyclerView rows = first(list.findViewById(R.id.rey_secondary_goods), RecyclerView.class);
        // The first page holds six goods, so the last two of the eight appear only after scrolling
        // to the end.
        assertEquals(eight.subList(0, 6), names(rows, eight));

        scrollToEnd(rows);
        assertEquals(eight, names(rows, eight));

        click(list, R.id.secondary_more_button);
        // The drawer opens and closes by animation; slide runs enough frames for the cancel button
        // to be reachable and for the close to finish.
        slide(list);
        click(list, R.id.secondary_more_cancel);
        slide(list);
        // settle lets the reload caused by closing the drawer finish; the list then shows only the
        // first six, as a fresh first page.
        settle();
        assertEquals(eight.subList(0, 6), names(rows, eight));
    }

    /** The frames of a second as the screen draws them, which move the sliding drawer. */
    private static void slide(SecondaryClassificationActivity list) {
        View root = list.getWindow().getDecorView();
        // The bitmap matches the window size, so drawing the whole view tree on it runs each
        // frame's layout and animation steps.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms advance the main looper by 960 ms in all, with a full draw after
        // each step.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /**
     * Keeps the row texts that appear in the given list, in the order shown.
     */
    private static List<String> names(RecyclerView rows, List<String> names) {
        return rowTexts(rows).stream().filter(names::contains).collect(Collectors.toList());
    }

    /**
     * Reads the visible texts of the list, so only rows laid out in the tall window count.
     */
    private List<String> goods(SecondaryClassificationActivity list) {
        return visibleTexts(list.findViewById(R.id.rey_secondary_goods)).stream().filter(HOT::contains).collect(Collectors.toList());
    }
}
