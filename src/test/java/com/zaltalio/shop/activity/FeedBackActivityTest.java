/*
 * Covers feedback reached from the Mine tab's left menu icon. A message of at least twenty
 * characters with a name is sent and closes the screen; a shorter one is refused and the screen
 * stays open.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class FeedBackActivityTest extends AppTestCase {

    // J30: feedback of at least 20 characters is sent and the screen closes
    @Test
    public void sendFeedback() {
        MainActivity main = openMineTab();
        // On the Mine tab, iv_left_menu opens FeedBackActivity.
        click(main, R.id.iv_left_menu);
        FeedBackActivity feedback = startNext(main, FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("The towel colours fade after a wash.");
        ((EditText) feedback.findViewById(R.id.name_edit)).setText("Demo");
        click(feedback, R.id.submit_btn);
        assertEquals("反馈成功，感谢您的宝贵意见，谢谢！", latestToast());
        assertTrue(feedback.isFinishing());
    }

    // J30: fewer than 20 characters after trimming is refused
    @Test
    public void feedbackNeedsTwentyCharacters() {
        loginAsSeededMember();
        FeedBackActivity feedback = start(FeedBackActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("  nineteen characters  ");
        // The text is 23 characters long with its padding but 19 once trimmed, so the refusal
        // shows that the minimum is counted on trimmed text.
        click(feedback, R.id.submit_btn);
        assertEquals("意见反馈为必填项，且不能少于20个字符！", latestToast());
        assertFalse(feedback.isFinishing());
    }
}
