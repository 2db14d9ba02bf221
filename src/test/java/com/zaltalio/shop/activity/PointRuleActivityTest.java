/*
 * Opens both rules pages from the points centre's header and checks that each shows exactly its
 * title and one body text.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

import java.util.Arrays;

public class PointRuleActivityTest extends AppTestCase {

    // J48: both rules pages from the points centre's header
    @Test
    public void rulesPagesFromPointsCentre() {
        loginAsSeededMember();
        IntegralActivity points = start(IntegralActivity.class, new Intent());
        click(points, R.id.tv_rule);
        PointRuleActivity pointRule = startNext(points, PointRuleActivity.class);
        // An exact list is used, so any extra visible text on the page fails the test.
        assertEquals(Arrays.asList("积分规则", "Points rules"), visibleTexts(pointRule.getWindow().getDecorView()));
        // The points centre is tapped again: under Robolectric it stays usable after starting the
        // first rules page.
        click(points, R.id.tv_earnings_rule);
        EarningsRuleActivity earningsRule = startNext(points, EarningsRuleActivity.class);
        assertEquals(Arrays.asList("收益规则", "Earnings rules"), visibleTexts(earningsRule.getWindow().getDecorView()));
    }
}
