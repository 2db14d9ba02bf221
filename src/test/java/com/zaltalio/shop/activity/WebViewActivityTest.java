/*
 * Drives WebViewActivity under Robolectric. It starts the activity with a url and a title extra,
 * then checks the top bar and the URL the WebView loaded. Next it passes the page's own bridge
 * call to the bridge by hand and checks the title the activity shows after it. Last, it asks the
 * WebView client to handle two URLs: a product-detail link must be intercepted and start
 * ProductDetailsActivity with the goods id, while any other link is loaded in the same WebView.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.util.jsbridge.JsBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivityTest extends AppTestCase {

    // J51: a web page with the JS bridge (as a home link of type "6" opens it)
    @Test
    public void webPageSetsTitleThroughJsBridgeAndOpensProductLinks() throws Exception {
        String url = ApiConfig.H5_BASE_URL + "activity/points-week.html";
        WebViewActivity web = start(WebViewActivity.class, new Intent().putExtra("url", url).putExtra("title", "Points week"));
        assertEquals("Points week", text(web, R.id.topbar_title));
        WebView view = web.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(view);
        assertEquals(url, page.getLastLoadedUrl());

        // the page's script posts its title to the bridge (the WebView here runs no script, so the test posts it)
        String html = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        // The non-greedy groups take the first two single-quoted arguments of the first
        // JsBridge.postMessage call found in the page's HTML.
        Matcher script = Pattern.compile("JsBridge\\.postMessage\\('(.*?)','(.*?)'").matcher(html);
        assertTrue(script.find());
        // The page-finished callbacks run before the message arrives, the same order a real page
        // load would give.
        page.performSuccessfulPageLoadClientCallbacks();
        ((JsBridge.PageInterface) page.getJavascriptInterface("JsBridge")).postMessage(script.group(1), script.group(2), null);
        // Settling runs any work the bridge call posted, so the title view is read only after it
        // updates.
        settle();
        assertEquals("points-week", text(web, R.id.title_tv));

        String product = ApiConfig.BASE_URL + "product/product_detail.html?goodsCommonid=108";
        // True means the WebView itself does not load the product page; the goodsCommonid value
        // 108 from the query must arrive as a string extra.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(view, product));
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("108", next.getStringExtra("goodsCommonid"));
        String other = ApiConfig.BASE_URL + "page/about.html";
        // The return value is not checked for the about page; only that the WebView loads it.
        page.getWebViewClient().shouldOverrideUrlLoading(view, other);
        assertEquals(other, page.getLastLoadedUrl());
    }
}
