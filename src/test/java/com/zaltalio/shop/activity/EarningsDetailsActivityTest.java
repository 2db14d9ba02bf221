/*
 * Opens the earnings details for the seeded member and checks that the two seeded amounts appear
 * on screen.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;

import org.junit.Test;

import java.util.List;

public class EarningsDetailsActivityTest extends AppTestCase {

    // J59: earnings details grouped by day
    @Test
    public void earningsDetailsByDay() {
        loginAsSeededMember();
        EarningsDetailsActivity earnings = start(EarningsDetailsActivity.class, new Intent());
        List<String> texts = visibleTexts(earnings.getWindow().getDecorView());
        // Both 500 and 700 must be visible; their order and any day headers are not checked.
        assertTrue(texts.contains("500") && texts.contains("700"));
    }
}
