/*
 * Checks that MainActivity restores a stored login when it starts.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.model.UserSession;

import org.junit.Test;

public class MainActivityTest extends AppTestCase {

    // J2: a stored login logs in again on start
    @Test
    public void storedLoginLogsInOnStart() {
        loginAsSeededMember();
        // Clearing the login flag and the session leaves only what the earlier login stored. The
        // restored mobile number and non-empty token therefore show that MainActivity logged in
        // again from that stored data.
        BaseApplication.getContext().setLogin(false);
        UserSession.getInstance().clearInstance();

        start(MainActivity.class, new Intent());
        assertTrue(BaseApplication.getContext().isLogin());
        assertEquals("13800000000", UserSession.getInstance().getMemberMobile());
        assertFalse(UserSession.getInstance().getToken().isEmpty());
    }
}
