package com.zaltalio.shop.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class EvaluationActivityTest extends AppTestCase {

    @Test
    public void explore() {
        loginAsSeededMember();
        EvaluationActivity eval = start(EvaluationActivity.class, new Intent().putExtra("orderId", "4")
                .putStringArrayListExtra("photoList", new ArrayList<>(Arrays.asList("http://localhost/img/goods-103-1.png")))
                .putStringArrayListExtra("goodsIdList", new ArrayList<>(Arrays.asList("1031"))));
        System.out.println(visibleTexts(eval.getWindow().getDecorView()));
        ((EditText) eval.findViewById(R.id.edit_evaluation)).setText("Fresh tea, good taste, fast delivery.");
        click(eval, R.id.topbar_righttext);
        System.out.println(latestToast() + " " + eval.isFinishing());
    }
}
