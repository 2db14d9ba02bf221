/*
 * Opens the consumable-points detail for the seeded member from the points centre's detail link
 * and checks that it shows the 2000 balance.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class ConsumePointDetailActivityTest extends AppTestCase {

    // J46
    @Test
    public void consumablePointsDetailFromPointsCentre() {
        loginAsSeededMember();
        IntegralActivity points = start(IntegralActivity.class, new Intent());
        // tv_detail_all on IntegralActivity is the entry that launches ConsumePointDetailActivity.
        click(points, R.id.tv_detail_all);
        ConsumePointDetailActivity detail = startNext(points, ConsumePointDetailActivity.class);
        assertEquals("2000", text(detail, R.id.tv_item_money));
    }
}
