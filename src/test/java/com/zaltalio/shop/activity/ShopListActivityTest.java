/*
 * Tests the store directory: its tag tabs, the default tag's stores, switching to another tag, and
 * opening a store page with its id. It reads the visible texts of the whole window, so a store
 * counts as shown only while its tag's page is on screen.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class ShopListActivityTest extends AppTestCase {

    // J8: the store directory: a tab per store tag, the tag's stores; a store opens its page
    @Test
    public void storesByTagOpenTheirPage() {
        ShopListActivity shops = start(ShopListActivity.class, new Intent());
        View root = shops.getWindow().getDecorView();
        List<String> popular = visibleTexts(root);
        assertTrue(popular.containsAll(Arrays.asList("Popular", "New", "Local", "Green Valley Foods", "Home Comfort")));
        // Pixel Digital belongs to the New tag, so it must not be visible while Popular is shown.
        assertFalse(popular.contains("Pixel Digital"));

        clickText(shops.findViewById(R.id.shop_list_tabs), "New");
        assertTrue(visibleTexts(root).contains("Pixel Digital"));
        assertFalse(visibleTexts(root).contains("Green Valley Foods"));
        clickText(root, "Pixel Digital");
        // Tapping the store passes its id, 2, as the storeId extra.
        assertEquals("2", nextStarted(shops, ShopDetailActivity.class).getStringExtra("storeId"));
    }
}
