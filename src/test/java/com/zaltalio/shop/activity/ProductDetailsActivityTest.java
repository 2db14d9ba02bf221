/*
 * Tests the product page for goods common id 108: header, picture pager, full-screen viewer,
 * detail web page and comments tab. It also checks the detail URL survives recreation. Its spec
 * popup tests cover adding to the cart and buy-now checks. popup() returns the content of the
 * latest popup window the app showed, so each step acts on the current popup.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ProductDetailsActivityTest extends AppTestCase {

    /**
     * One intent for product 108; JUnit makes a new test instance per test, so no test changes
     * another's copy.
     */
    private final Intent towel = new Intent().putExtra("goodsCommonid", "108");

    // J14: a product page: its pictures, one full screen, the graphic detail page and the comments
    @Test
    public void productPageShowsPicturesDetailAndComments() {
        ProductDetailsActivity product = start(ProductDetailsActivity.class, towel);
        assertEquals("Bath Towel", text(product, R.id.fragment_details_top_layout_title));
        assertEquals("150积分 + ¥12.00", text(product, R.id.fragment_details_top_layout_price));
        assertEquals("Home Comfort", text(product, R.id.fragment_details_top_layout_shop_name));
        ViewPager pictures = product.findViewById(R.id.roll_view_pager);
        // The product has three pictures, so the pager has three pages.
        assertEquals(3, pictures.getAdapter().getCount());

        // Picture pages are tagged with their index, so tag 0 finds the first page.
        pictures.findViewWithTag(0).performClick();
        // nextStarted returns the intent the tap produced; the viewer is then started with it by
        // hand.
        LookPictureActivity viewer = start(LookPictureActivity.class, nextStarted(product, LookPictureActivity.class));
        // The counter is 1-based: page index 0 shows "1/3", and index 2 shows "3/3".
        assertEquals("1/3", text(viewer, R.id.tv_current_page));
        ((ViewPager) viewer.findViewById(R.id.vp_look_picture)).setCurrentItem(2);
        assertEquals("3/3", text(viewer, R.id.tv_current_page));

        WebView detail = product.findViewById(R.id.fragment3_webview);
        // The detail URL is built from the base URL plus gid=108, taken from goodsCommonid.
        assertEquals(ApiConfig.BASE_URL + "config_ios/zhxd.html?gid=108", shadowOf(detail).getLastLoadedUrl());
        // The second bottom tab is the comments list.
        click(product, R.id.fragment_details_bottom_layout_2);
        assertTrue(visibleTexts(product.findViewById(R.id.fragment_detilas_bottom_layout_layout))
                .contains("Soft and thick, dries quickly. Good value."));
    }

    // J14: the page recreated (turned) on its comments tab shows the same product's detail page again
    @Test
    public void recreatedOnTheCommentsTab() {
        // The page is built through a controller, not start(), so the test can recreate it later.
        ActivityController<ProductDetailsActivity> page = Robolectric.buildActivity(ProductDetailsActivity.class, towel).setup();
        settle();
        click(page.get(), R.id.fragment_details_bottom_layout_2);
        // Recreation simulates a configuration change while the comments tab is selected.
        page.recreate();
        settle();
        WebView detail = page.get().findViewById(R.id.fragment3_webview);
        // The rebuilt page must still load the detail for 108, not lose the goods id.
        assertEquals(ApiConfig.BASE_URL + "config_ios/zhxd.html?gid=108", shadowOf(detail).getLastLoadedUrl());
    }

    // J15: a chosen spec and quantity go into the cart, which the server then counts
    @Test
    public void chosenSpecAndQuantityGoIntoTheCart() {
        ProductDetailsActivity product = start(ProductDetailsActivity.class, towel);
        click(product, R.id.product_details_add_cart);
        View popup = popup();
        clickText(popup, "White");
        clickText(popup, "L");
        // The quantity starts at 1; two "+" taps make it 3, the count checked below.
        clickText(popup, "+");
        clickText(popup, "+");
        clickText(popup, "Add to cart");
        assertEquals("Added to the cart", latestToast());
        // The cart badge shows the count the server returns after the add.
        assertEquals("3", text(product, R.id.product_details_cart_num));
    }

    // J15: the popup's checks: not below 1, a spec must be chosen, not above the stock; buy now needs a login, then opens the order
    @Test
    public void quantityAndSpecChecksThenBuyNow() {
        ProductDetailsActivity product = start(ProductDetailsActivity.class, towel);
        click(product, R.id.product_details_buy_now);
        View popup = popup();
        // "-" at quantity 1 is refused, since the quantity cannot go below 1.
        clickText(popup, "-");
        assertEquals("购买数量不能低于1件", latestToast());
        clickText(popup, "Buy now");
        // Buying without a spec chosen is refused.
        assertEquals("请选择分类", latestToast());
        clickText(popup, "Blue");
        clickText(popup, "M");
        // Nineteen taps raise the quantity from 1 to 20.
        for (int i = 1; i < 20; i++) {
            clickText(popup, "+");
        }
        // One more tap passes 20, so this spec's stock is 20 and the tap is refused.
        clickText(popup, "+");
        assertEquals("不能超过最大库存量", latestToast());
        clickText(popup, "Buy now");
        // A guest with valid choices is sent to login instead of the order.
        nextStarted(product, LoginActivity.class);

        // After login a new page is opened, because the guest page's popup flow has already ended.
        loginAsSeededMember();
        ProductDetailsActivity member = start(ProductDetailsActivity.class, towel);
        click(member, R.id.product_details_buy_now);
        // popup() is called again at each step, so every tap goes to the current popup.
        clickText(popup(), "Blue");
        clickText(popup(), "M");
        clickText(popup(), "Buy now");
        OrderConfirmActivity order = start(OrderConfirmActivity.class, nextStarted(member, OrderConfirmActivity.class));
        assertTrue(visibleTexts(order.getWindow().getDecorView()).contains("Bath Towel"));
    }

    private View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
