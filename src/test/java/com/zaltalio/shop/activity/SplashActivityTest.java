/*
 * Checks a first run: the guide's enter button starts hidden, and from the last guide page it
 * opens the home screen, whose goods come from the test server.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class SplashActivityTest extends AppTestCase {

    @Test
    public void firstRunShowsGuideThenHomeFromServer() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(View.GONE, splash.findViewById(R.id.go_main).getVisibility());
        // Jumping straight to the last guide page reaches the enter button without swiping through
        // each page.
        splash.viewPager.setCurrentItem(splash.guideImages.length - 1);
        click(splash, R.id.go_main);
        MainActivity main = startNext(splash, MainActivity.class);
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("Bath Towel"));
    }
}
