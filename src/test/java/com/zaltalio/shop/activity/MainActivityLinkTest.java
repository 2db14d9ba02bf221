package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.fragment.ShopCartFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityLinkTest extends AppTestCase {

    // J52: open the app from a webLive link -> cart tab
    @Test
    public void webLiveLinkOpensCartTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zaltalioshop://webLive"));
        // Resolving through the package manager checks the manifest routing on its own, before the
        // activity is started with the link.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);

        MainActivity main = start(MainActivity.class, link);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_shoppingcar)).isChecked());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ShopCartFragment);
        // On the cart tab the main top bar is hidden, and the checkout button shows a count of 0
        // for the empty cart.
        assertEquals(View.GONE, main.getTopBar().getVisibility());
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("去结算(0)"));
    }
}
