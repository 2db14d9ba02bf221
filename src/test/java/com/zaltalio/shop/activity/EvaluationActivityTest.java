/*
 * Tests the order evaluation screen. open builds the intent for seeded order 4, and pickPhotos
 * walks the add-photo popup to the album and answers with temporary files as one multi-item
 * ClipData. A successful submission is then checked again on EvaluateDetailsActivity for goods
 * 103, so the evaluation must have reached the server. The rule checks cover the minimum text
 * length and the photo limit.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class EvaluationActivityTest extends AppTestCase {

    /** The evaluation screen as the order list's "评价" opens it for seeded order 4 (Green Tea). */
    private EvaluationActivity open() {
        loginAsSeededMember();
        // The permission is granted before the activity starts, so any check the screen makes
        // already sees it.
        shadowOf(BaseApplication.getContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each list holds one entry, for goods 1031. The image URL is built from the test server's
        // base by replacing /api/ with the image path.
        return start(EvaluationActivity.class, new Intent().putExtra("orderId", "4")
                .putStringArrayListExtra("photoList", new ArrayList<>(Arrays.asList(com.zaltalio.shop.http.ApiConfig.baseUrl.replace("/api/", "/img/goods-103-1.png"))))
                .putStringArrayListExtra("goodsIdList", new ArrayList<>(Arrays.asList("1031"))));
    }

    /** Picks photos from the album through the screen's photo popup; the gallery answers with these files. */
    private void pickPhotos(EvaluationActivity eval, int count) throws Exception {
        click(eval, R.id.la_add_photo);
        // popwindow_item2 is the album entry of the photo popup, and the intent it starts is the
        // one the gallery result must answer.
        shadowOf(eval.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwindow_item2).performClick();
        Intent gallery = shadowOf(eval).getNextStartedActivity();
        ClipData photos = null;
        for (int i = 0; i < count; i++) {
            File photo = File.createTempFile("photo", ".jpg");
            // The first file creates the ClipData and later files are appended to it. A count of 3
            // therefore yields one ClipData with three items, while a count of 0 would leave it
            // null.
            if (photos == null) {
                photos = ClipData.newRawUri("", Uri.fromFile(photo));
            } else {
                photos.addItem(new ClipData.Item(Uri.fromFile(photo)));
            }
        }
        Intent picked = new Intent();
        picked.setClipData(photos);
        // Returning the ClipData as the gallery's RESULT_OK hands the files to the screen, and
        // settle lets the screen take them in before the photo count is read.
        shadowOf(eval).receiveResult(gallery, Activity.RESULT_OK, picked);
        settle();
    }

    // J40: evaluate an order with stars, a photo and text
    @Test
    public void evaluateAnOrder() throws Exception {
        EvaluationActivity eval = open();
        ViewGroup stars = eval.findViewById(R.id.la_des_star);
        // Clicking the third star gives the rating labelled Fair.
        stars.getChildAt(2).performClick();
        assertEquals("Fair", text(eval, R.id.tv_describe));
        pickPhotos(eval, 1);
        assertEquals(1, ((RecyclerView) eval.findViewById(R.id.recycler_photos)).getAdapter().getItemCount());

        ((EditText) eval.findViewById(R.id.edit_evaluation)).setText("Fresh tea, good taste, fast delivery.");
        // The top bar's right text submits the evaluation.
        click(eval, R.id.topbar_righttext);
        assertEquals("评价成功，感谢支持!", latestToast());
        assertTrue(eval.isFinishing());
        // the goods' evaluations now start with this one
        EvaluateDetailsActivity evaluations = start(EvaluateDetailsActivity.class, new Intent().putExtra("goodsCommonid", "103"));
        assertTrue(visibleTexts(evaluations.getWindow().getDecorView()).contains("Fresh tea, good taste, fast delivery."));
    }

    // J40 rules: at least 10 characters; at most 3 photos
    @Test
    public void evaluationChecks() throws Exception {
        EvaluationActivity eval = open();
        ((EditText) eval.findViewById(R.id.edit_evaluation)).setText("Good tea");
        click(eval, R.id.topbar_righttext);
        assertEquals("评价内容不能少于10个字", latestToast());

        pickPhotos(eval, 3);
        // With three photos already added, a fourth add is refused with the limit toast.
        click(eval, R.id.la_add_photo);
        assertEquals("最多添加3张哦", latestToast());
    }
}
