/*
 * Covers the goods search screen. It is reached from the home search box, then searched by hot
 * word and by history, and by a typed keyword with paging and price sort. An empty keyword must be
 * refused. GOODS holds the goods names, and results reads the result list's row texts and keeps
 * only those names in their shown order, so prices and labels drop out.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class SearchResultActivityTest extends AppTestCase {

    /**
     * The goods names that results keeps; any other row text is dropped before comparing.
     */
    private static final List<String> GOODS = Arrays.asList("Roasted Almonds", "Butter Cookies", "Green Tea", "Drip Coffee Box",
            "USB-C Cable", "Phone Case", "Wired Earphones", "Bath Towel", "Cotton Bed Sheet", "Ceramic Mug", "Hand Towel Set", "Bluetooth Speaker",
            "Rice Crackers");

    // J13: from the home search box: hot words; a tapped one's results; the word kept in the history, which can be cleared
    @Test
    public void hotWordSearchIsKeptInHistory() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.edt_search);
        // The intent captured from the home box is reused for every later search screen, so each
        // starts as the home box would start it.
        Intent intent = nextStarted(main, SearchResultActivity.class);
        SearchResultActivity search = start(SearchResultActivity.class, intent);
        assertEquals("Search goods", ((EditText) search.findViewById(R.id.search_tv)).getHint().toString());
        assertEquals(Arrays.asList("Towel", "Tea", "Cable", "Mug"), visibleTexts(search.findViewById(R.id.hot_search_wraplayout)));

        clickText(search.findViewById(R.id.hot_search_wraplayout), "Towel");
        assertEquals(Arrays.asList("Bath Towel", "Hand Towel Set"), results(search));

        // A new screen from the same intent shows the history, which proves the tapped hot word
        // was kept past the first screen.
        SearchResultActivity again = start(SearchResultActivity.class, intent);
        View history = again.findViewById(R.id.rey_history_search);
        assertEquals(Collections.singletonList("Towel"), visibleTexts(history));
        clickText(history, "Towel");
        assertEquals(Arrays.asList("Bath Towel", "Hand Towel Set"), results(again));

        click(again, R.id.btn_history_clean);
        // The clean button opens a confirmation dialog, and the history is cleared through that
        // dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_on_dialog).performClick();
        // Checked on yet another new screen, so the clear must have reached the stored history,
        // not just the shown list.
        assertTrue(visibleTexts(start(SearchResultActivity.class, intent).findViewById(R.id.rey_history_search)).isEmpty());
    }

    // J13: a typed keyword: the first page, the next one, then sorted by price; an empty keyword is refused
    @Test
    public void typedKeywordPagesAndSorts() {
        // With no keyword typed, the search button must toast and leave search_top_linear hidden.
        SearchResultActivity search = start(SearchResultActivity.class, new Intent().putExtra("searchPrompt", "Search goods"));
        click(search, R.id.edit_btn);
        assertEquals("请填写搜索词", latestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_top_linear).getVisibility());

        ((EditText) search.findViewById(R.id.search_tv)).setText("e");
        click(search, R.id.edit_btn);
        // The keyword "e" matches more than one page. The first page shows 6, and scrolling to the
        // end loads the next page, for 12.
        assertEquals(6, results(search).size());
        scrollToEnd(first(search.findViewById(R.id.search_listView), RecyclerView.class));
        assertEquals(12, results(search).size());

        // After tapping the price tab the list holds six again, so sorting reloads from the first
        // page in price order.
        click(search, R.id.searchresult_top_price_tab_linear);
        assertEquals(Arrays.asList("Rice Crackers", "Hand Towel Set", "Butter Cookies", "Roasted Almonds", "Green Tea", "Ceramic Mug"),
                results(search));
    }

    /**
     * Takes row texts through the base helper and keeps those found in GOODS, in the order shown.
     */
    private List<String> results(SearchResultActivity search) {
        return rowTexts(first(search.findViewById(R.id.search_listView), RecyclerView.class)).stream()
                .filter(GOODS::contains).collect(Collectors.toList());
    }
}
