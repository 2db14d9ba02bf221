/*
 * Switches MainActivity to the categories tab and checks the texts on the first page of its
 * ViewPager. It then moves to page index 2 and checks that page's headings and sub-categories.
 * Clicking a sub-category must start SecondaryClassificationActivity. The test starts that intent
 * as a new activity and checks that the goods it lists are shown.
 */
package com.zaltalio.shop.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.activity.SecondaryClassificationActivity;

import org.junit.Test;

import java.util.Arrays;

public class ClassMenuFragmentTest extends AppTestCase {

    // J11: the categories tab shows one tab per first-level category and each one's headings and sub-categories
    @Test
    public void categoriesTabOpensASubCategory() {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.radio_classify);
        // getRootView covers the whole window, so the text checks see every shown view, not only
        // the pager's.
        View tab = main.findViewById(R.id.classify_viewpager).getRootView();
        assertTrue(visibleTexts(tab).containsAll(Arrays.asList("Food", "Digital", "Home", "Snacks", "Nuts", "Drinks", "Tea")));

        ((ViewPager) main.findViewById(R.id.classify_viewpager)).setCurrentItem(2);
        settle();
        assertTrue(visibleTexts(tab).containsAll(Arrays.asList("Textiles", "Towels", "Kitchen", "Cups")));

        clickText(tab, "Towels");
        Intent goods = nextStarted(main, SecondaryClassificationActivity.class);
        // A sub-category passes its id as goodsId, type "0", and its name as the title.
        assertEquals(Arrays.asList("311", "0", "Towels"),
                Arrays.asList(goods.getStringExtra("goodsId"), goods.getStringExtra("type"), goods.getStringExtra("title")));
        SecondaryClassificationActivity list = start(SecondaryClassificationActivity.class, goods);
        assertTrue(visibleTexts(list.getWindow().getDecorView()).containsAll(Arrays.asList("Bath Towel", "Hand Towel Set")));
    }
}
