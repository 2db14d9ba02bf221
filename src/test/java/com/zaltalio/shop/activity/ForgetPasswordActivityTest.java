/*
 * Tests the password reset reached from the login screen. The reset requests an SMS code, fills
 * phone, code and the new password twice, and then logs in with the new password. The error checks
 * cover an empty phone, differing passwords and a wrong code. The type helper fills all four
 * fields at once and is reused across attempts.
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

public class ForgetPasswordActivityTest extends AppTestCase {

    /**
     * Fills phone, code, password and confirmation; each call overwrites whatever the previous
     * call typed.
     */
    private void type(ForgetPasswordActivity forget, String phone, String code, String pwd, String confirm) {
        ((EditText) forget.findViewById(R.id.forget_phone)).setText(phone);
        ((EditText) forget.findViewById(R.id.forget_verify)).setText(code);
        ((EditText) forget.findViewById(R.id.forget_password)).setText(pwd);
        ((EditText) forget.findViewById(R.id.forget_showPwd_confirm)).setText(confirm);
    }

    // J24: reset the password with the SMS code, then log in with the new one
    @Test
    public void resetPasswordWithSmsCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.forget_password);
        ForgetPasswordActivity forget = startNext(login, ForgetPasswordActivity.class);
        ((EditText) forget.findViewById(R.id.forget_phone)).setText("13800000000");
        // The phone is typed before the code is requested, and server.smsCode later reads back the
        // code the server issued for that number.
        click(forget, R.id.forget_get_verify);
        assertEquals("验证码发送成功", latestToast());
        type(forget, "13800000000", server.smsCode("13800000000"), "newpw1", "newpw1");
        // The confirm button must be enabled once all four fields hold values.
        assertTrue(forget.findViewById(R.id.forget_sure).isEnabled());
        click(forget, R.id.forget_sure);
        assertTrue(forget.isFinishing());

        ((EditText) login.findViewById(R.id.username)).setText("13800000000");
        ((EditText) login.findViewById(R.id.password)).setText("newpw1");
        // The login screen is still alive beneath the finished reset screen, so its own fields are
        // reused to log in with the new password.
        click(login, R.id.login);
        assertTrue(BaseApplication.getContext().isLogin());
    }

    // J24: empty phone, passwords that differ, a wrong code
    @Test
    public void resetPasswordChecks() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, new Intent());
        click(forget, R.id.forget_get_verify);
        assertEquals("手机号不能为空", latestToast());

        type(forget, "13800000000", "1234", "newpw1", "newpw2");
        // The passwords differ, and the mismatch toast shows even though 1234 is a wrong code, so
        // the mismatch is reported before any code check.
        click(forget, R.id.forget_sure);
        assertEquals("确认密码和密码不一致", latestToast());

        type(forget, "13800000000", "1234", "newpw1", "newpw1");
        click(forget, R.id.forget_sure);
        // With matching passwords the wrong code is rejected with the server's message, and the
        // screen stays open.
        assertEquals("Wrong verification code", latestToast());
        assertFalse(forget.isFinishing());
    }
}
