/*
 * Tests the settings screen reached from the Mine tab: logging out, and clearing the cache.
 * openSettings goes through openMineTab, taps the settings icon and takes the settings screen that
 * started next, so both tests begin from the same path.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

public class SettingActivityTest extends AppTestCase {

    private SettingActivity openSettings() {
        MainActivity main = openMineTab();
        click(main, R.id.iv_setting_menu);
        return startNext(main, SettingActivity.class);
    }

    // J25: logging out returns to the home tab, and the Mine tab asks for a login again, also after a restart
    @Test
    public void logOut() {
        SettingActivity settings = openSettings();
        click(settings, R.id.logout);
        // Login state is read from the application object right after the click, before the home
        // screen is taken.
        assertFalse(BaseApplication.getContext().isLogin());
        MainActivity main = startNext(settings, MainActivity.class);
        assertTrue(((RadioButton) main.findViewById(R.id.radio_main)).isChecked());

        // A newly started home screen must still see the member logged out, and its Mine tab must
        // start the login screen.
        MainActivity restarted = start(MainActivity.class, new Intent());
        assertFalse(BaseApplication.getContext().isLogin());
        click(restarted, R.id.radio_selfcenter);
        startNext(restarted, LoginActivity.class);
    }

    // J26: clearing the cache empties the cache folder and shows its new size
    @Test
    public void clearCache() throws Exception {
        // A 2048-byte file in the cache folder makes sure the shown size is not 0B before the
        // clear.
        File cached = new File(BaseApplication.getContext().getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings();
        assertFalse("0B".equals(text(settings, R.id.show_cache)));
        click(settings, R.id.clear_cache);
        assertFalse(cached.exists());
        // After clearing, the file is gone and the size label reads exactly 0B.
        assertEquals("0B", text(settings, R.id.show_cache));
    }

}
