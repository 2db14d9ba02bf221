/*
 * Tests a shop collection opened from the home banner. The title comes from the linkDesignation
 * extra, the first page shows six goods, and the next page loads after scrolling. The sales tab
 * sorts one way, then the other. The goods helper keeps only PAGE names from the list rows, in
 * shown order.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class ShopActivityTest extends AppTestCase {

    /**
     * The collection's eight goods in first-load order; the first six form page one.
     */
    private static final List<String> PAGE = Arrays.asList("Roasted Almonds", "Green Tea", "Bath Towel", "Ceramic Mug",
            "USB-C Cable", "Drip Coffee Box", "Butter Cookies", "Cotton Bed Sheet");

    // J6: a shop collection from the home banner: its goods, the next page, sorted by sales both ways
    @Test
    public void shopCollectionPagesAndSortsBySales() {
        ShopActivity shop = start(ShopActivity.class, new Intent().putExtra("id", "1").putExtra("linkDesignation", "Autumn picks"));
        assertEquals("Autumn picks", text(shop, R.id.topbar_title));
        assertEquals(PAGE.subList(0, 6), goods(shop));

        scrollToEnd(first(shop.findViewById(R.id.listView_shop), RecyclerView.class));
        // Scrolling to the end loads the last two goods, so all eight are listed.
        assertEquals(PAGE, goods(shop));

        // The first tap on the sales tab sorts in one order; a second tap must give the exact
        // reverse, which the test checks by reversing the expected list.
        clickText(shop.findViewById(R.id.tabs), "销量");
        List<String> bySales = Arrays.asList("Cotton Bed Sheet", "Drip Coffee Box", "Green Tea", "Bath Towel",
                "Butter Cookies", "Ceramic Mug", "Roasted Almonds", "USB-C Cable");
        assertEquals(bySales, goods(shop));
        clickText(shop.findViewById(R.id.tabs), "销量");
        Collections.reverse(bySales);
        assertEquals(bySales, goods(shop));
    }

    /**
     * Filters row texts down to PAGE names, so prices and labels don't enter the comparison.
     */
    private List<String> goods(ShopActivity shop) {
        return rowTexts(first(shop.findViewById(R.id.listView_shop), RecyclerView.class)).stream().filter(PAGE::contains).collect(Collectors.toList());
    }
}
