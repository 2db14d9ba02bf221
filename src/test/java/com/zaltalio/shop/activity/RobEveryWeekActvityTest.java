/*
 * Drives the weekly flash-sale screen. It checks that both sales are listed and that tapping the
 * sale not yet started launches nothing. Tapping the running sale must start the goods list with
 * its id, type and title extras, and opening that list from the same intent must show one of its
 * goods.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zaltalio.shop.AppTestCase;

import org.junit.Test;

import java.util.Arrays;

public class RobEveryWeekActvityTest extends AppTestCase {

    // J7: the weekly flash sales; a running sale opens its goods, one not started yet does not
    @Test
    public void runningSaleOpensItsGoods() {
        RobEveryWeekActvity sales = start(RobEveryWeekActvity.class, new Intent());
        View root = sales.getWindow().getDecorView();
        assertTrue(visibleTexts(root).containsAll(Arrays.asList("Kitchen week", "Snack weekend")));

        clickText(root, "Snack weekend");
        // getNextStartedActivity takes the entry off the queue, so null here means tapping the
        // unstarted sale launched nothing before the running sale is tapped.
        assertNull(shadowOf(sales).getNextStartedActivity());
        clickText(root, "Kitchen week");
        Intent goods = nextStarted(sales, SecondaryClassificationActivity.class);
        assertEquals(Arrays.asList("1", "1", "Kitchen week"),
                Arrays.asList(goods.getStringExtra("goodsId"), goods.getStringExtra("type"), goods.getStringExtra("title")));
        // Reusing the captured intent makes the goods screen load exactly what the sale passed on,
        // not a hand-built request.
        assertTrue(visibleTexts(start(SecondaryClassificationActivity.class, goods).getWindow().getDecorView()).contains("Ceramic Mug"));
    }
}
