/*
 * Covers logging in as a guest from the Mine tab: success closes LoginActivity and opens
 * MainActivity showing the member's nickname. The form checks cover an empty name, an empty
 * password and a wrong password.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class LoginActivityTest extends AppTestCase {

    // J22: the Mine tab asks a guest to log in, and after login shows the member centre
    @Test
    public void loginFromMineTab() {
        // No login is done first, so the Mine tab sends the guest to LoginActivity.
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.radio_selfcenter);
        LoginActivity login = startNext(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        click(login, R.id.login);

        assertTrue(BaseApplication.getContext().isLogin());
        assertTrue(login.isFinishing());
        // The finishing login screen starts MainActivity, whose nickname comes from the seeded
        // member.
        MainActivity mine = startNext(login, MainActivity.class);
        assertEquals("Demo Buyer", text(mine, R.id.tv_nick_name));
    }

    // J22: empty name, empty password and a wrong password keep the guest logged out
    @Test
    public void loginChecks() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.login);
        assertEquals("请输入用户名", latestToast());

        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        click(login, R.id.login);
        assertEquals("", latestToast());

        ((EditText) login.findViewById(R.id.password)).setText("654321");
        // A wrong password is rejected with the server's message; the guest stays logged out and
        // the screen stays open.
        click(login, R.id.login);
        assertEquals("Wrong password", latestToast());
        assertFalse(BaseApplication.getContext().isLogin());
        assertFalse(login.isFinishing());
    }
}
