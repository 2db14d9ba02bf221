package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@Config(qualifiers = "w400dp-h2000dp")
public class SecondaryClassificationActivityTest extends AppTestCase {

    private static final List<String> HOT = Arrays.asList("Bath Towel", "Roasted Almonds", "USB-C Cable", "Ceramic Mug", "Green Tea", "Wired Earphones");

    // J12: a home module's goods list, re-sorted by price and by sales
    @Test
    public void moduleGoodsSortedByPriceAndSales() {
        SecondaryClassificationActivity list = start(SecondaryClassificationActivity.class, new Intent()
                .putExtra("goodsId", "1").putExtra("type", "2").putExtra("title", "Hot goods"));
        assertEquals(HOT, goods(list));

        click(list, R.id.secondary_product_layout);
        pullToRefresh(first(list.findViewById(R.id.rey_secondary_goods), SwipeRefreshLayout.class));
        assertEquals(Arrays.asList("Roasted Almonds", "Green Tea", "Ceramic Mug", "USB-C Cable", "Bath Towel", "Wired Earphones"), goods(list));

        click(list, R.id.secondary_sales_layout);
        pullToRefresh(first(list.findViewById(R.id.rey_secondary_goods), SwipeRefreshLayout.class));
        assertEquals(Arrays.asList("USB-C Cable", "Roasted Almonds", "Ceramic Mug", "Bath Towel", "Green Tea", "Wired Earphones"), goods(list));
    }

    private List<String> goods(SecondaryClassificationActivity list) {
        return visibleTexts(list.findViewById(R.id.rey_secondary_goods)).stream().filter(HOT::contains).collect(Collectors.toList());
    }
}
