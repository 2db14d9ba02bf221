/*
 * Checks that the bottom button finishes the screen and opens MainActivity with the logout jump
 * tag and the home tab selected.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class PointErrorActivityTest extends AppTestCase {

    // J61: PointErrorActivity's button goes back to the home tab
    @Test
    public void bottomButtonGoesHome() {
        PointErrorActivity screen = start(PointErrorActivity.class, new Intent());
        click(screen, R.id.tv_bottom_btn);
        assertTrue(screen.isFinishing());
        MainActivity main = startNext(screen, MainActivity.class);
        assertEquals("GO_TO_LOGIN_OUT", main.getIntent().getStringExtra("PAGE_JUMP_TAG"));
        // The home radio button is checked once MainActivity handles the jump tag.
        assertTrue(((RadioButton) main.findViewById(R.id.radio_main)).isChecked());
    }
}
