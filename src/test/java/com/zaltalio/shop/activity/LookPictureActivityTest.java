/*
 * Opens the picture viewer on the second of three image URLs and checks its page counter, its
 * paging and its back button.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiConfig;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class LookPictureActivityTest extends AppTestCase {

    // J61: LookPictureActivity shows the tapped picture of the list, pages on, and closes
    @Test
    public void pagesPicturesAndCloses() {
        String img = ApiConfig.baseUrl.replace("/api/", "/img/");
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(img + "goods-108-1.png", img + "goods-108-2.png", img + "goods-108-3.png"));
        LookPictureActivity screen = start(LookPictureActivity.class,
                new Intent().putExtra("pictureIndex", 1).putStringArrayListExtra("pictureArray", pictures));
        // pictureIndex is zero-based, so index 1 shows as 2/3; moving the pager to item 2 then
        // shows 3/3.
        assertEquals("2/3", text(screen, R.id.tv_current_page));
        ((ViewPager) screen.findViewById(R.id.vp_look_picture)).setCurrentItem(2);
        assertEquals("3/3", text(screen, R.id.tv_current_page));
        // The back icon finishes the viewer.
        click(screen, R.id.iv_look_picture_back);
        assertTrue(screen.isFinishing());
    }
}
