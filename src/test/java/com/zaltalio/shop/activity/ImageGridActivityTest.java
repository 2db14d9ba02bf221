/*
 * Opens the image grid with an empty image list and checks that the confirm button finishes the
 * screen with no image selected.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;
import com.zaltalio.shop.model.ImageItem;
import com.zaltalio.shop.util.SelectedImages;

import org.junit.Test;

import java.util.ArrayList;

public class ImageGridActivityTest extends AppTestCase {

    // J61: ImageGridActivity opens with its image list and the confirm button closes it
    @Test
    public void confirmCloses() {
        ImageGridActivity screen = start(ImageGridActivity.class,
                new Intent().putExtra(ImageGridActivity.IMAGE_LIST_EXTRA, new ArrayList<ImageItem>()));
        click(screen, R.id.bt);
        assertTrue(screen.isFinishing());
        // SelectedImages.images is a static list, and it stays empty when nothing was picked.
        assertTrue(SelectedImages.images.isEmpty());
    }
}
