/*
 * Opens the evaluations of goods 108 without logging in and checks that the seeded review's buyer,
 * text and spec are visible.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class EvaluateDetailsActivityTest extends AppTestCase {

    // J55: a product's evaluations
    @Test
    public void showsEvaluationsOfProduct() {
        // The goodsCommonid extra selects whose evaluations load; reading them needs no login.
        EvaluateDetailsActivity details = start(EvaluateDetailsActivity.class, new Intent().putExtra("goodsCommonid", "108"));
        List<String> texts = visibleTexts(details.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("Demo Buyer", "Soft and thick, dries quickly. Good value.", "Blue/M")));
    }
}
