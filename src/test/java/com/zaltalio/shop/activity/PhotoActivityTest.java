/*
 * Fills the static PhotoActivity.imagePaths list, opens the viewer at the index given by the "ID"
 * extra and checks the page count, the start page and the exit button. A second test opens it with
 * nothing in the list.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiConfig;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

public class PhotoActivityTest extends AppTestCase {

    /**
     * imagePaths is static and shared across tests, so it is emptied after each one to keep
     * pictures from leaking into the next test.
     */
    @After
    public void clearPaths() {
        PhotoActivity.imagePaths.clear();
    }

    // J61: PhotoActivity pages through the pictures put in imagePaths, from the "ID" one
    @Test
    public void pagesPicturesFromChosenOne() {
        // Image URLs come from the API base URL with "/api/" swapped for "/img/", so they point at
        // the test server.
        String img = ApiConfig.baseUrl.replace("/api/", "/img/");
        PhotoActivity.imagePaths.addAll(Arrays.asList(img + "goods-108-1.png", img + "goods-108-2.png"));
        // ID 1 selects the second of the two pictures, index 1, as the start page.
        PhotoActivity screen = start(PhotoActivity.class, new Intent().putExtra("ID", 1));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        click(screen, R.id.photo_bt_exit);
        assertTrue(screen.isFinishing());
    }

    // with no pictures the screen opens on an empty pager
    @Test
    public void opensWithNoPictures() {
        // With no ID extra and an empty list, the adapter has zero pages.
        PhotoActivity screen = start(PhotoActivity.class, new Intent());
        assertEquals(0, ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
    }
}
