/*
 * Opens MyAccountActivity for the seeded member: the points tab shows the welcome points entry,
 * and the right tab replaces it with the earnings.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

import java.util.List;

public class MyAccountActivityTest extends AppTestCase {

    // J59: the points tab, then the earnings tab
    @Test
    public void myAccountTabs() {
        loginAsSeededMember();
        MyAccountActivity account = start(MyAccountActivity.class, new Intent());
        assertTrue(visibleTexts(account.getWindow().getDecorView()).contains("Welcome points"));
        click(account, R.id.rb_right);
        List<String> earnings = visibleTexts(account.getWindow().getDecorView());
        // The earnings view must show both 500 and 700 and no longer show the points entry.
        assertTrue(earnings.contains("500") && earnings.contains("700") && !earnings.contains("Welcome points"));
    }
}
