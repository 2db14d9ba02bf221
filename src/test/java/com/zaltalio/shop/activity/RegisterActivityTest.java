/*
 * Registers a new number with the code the test server recorded, which works only after the terms
 * box is ticked, then logs in with it. A second test walks through the form's checks one by one.
 * The type helper settles after setting the phone so the phone check result is in before other
 * fields change.
 */
package com.zaltalio.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaltalio.shop.AppTestCase;
import com.zaltalio.shop.R;

import org.junit.Test;

public class RegisterActivityTest extends AppTestCase {

    private void type(RegisterActivity register, String phone, String code, String pwd, String confirm, String invitation) {
        ((EditText) register.findViewById(R.id.phone_et)).setText(phone);
        // The phone field triggers a check when it changes; settling here lets it finish before
        // the other fields are set.
        settle();
        ((EditText) register.findViewById(R.id.register_code)).setText(code);
        ((EditText) register.findViewById(R.id.register_password)).setText(pwd);
        ((EditText) register.findViewById(R.id.password_confirm)).setText(confirm);
        ((EditText) register.findViewById(R.id.et_login_invitation)).setText(invitation);
    }

    // J23: register with the SMS code the server sent (only once the terms are agreed), then log in with the new account
    @Test
    public void registerWithSmsCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.login_register);
        RegisterActivity register = startNext(login, RegisterActivity.class);
        ((EditText) register.findViewById(R.id.phone_et)).setText("13900000001");
        // The phone is set and settled before the code request so the request uses a checked
        // number.
        settle();
        click(register, R.id.register_get_verify);
        assertEquals("验证码发送成功", latestToast());
        // server.smsCode returns the code the test server sent to this number.
        type(register, "13900000001", server.smsCode("13900000001"), "abc123", "abc123", "800001");
        // All fields are filled, but the button stays disabled until the terms are agreed.
        assertFalse(register.findViewById(R.id.register_button).isEnabled());
        ((CheckBox) register.findViewById(R.id.register_agree)).setChecked(true);
        assertTrue(register.findViewById(R.id.register_button).isEnabled());
        click(register, R.id.register_button);
        // A successful register finishes the screen and returns to login.
        assertTrue(register.isFinishing());

        ((EditText) login.findViewById(R.id.username)).setText("13900000001");
        ((EditText) login.findViewById(R.id.password)).setText("abc123");
        click(login, R.id.login);
        // Logging in with the new account marks the app as logged in.
        assertTrue(BaseApplication.getContext().isLogin());
    }

    // J23: empty phone, a refused code request can be sent again, a taken phone, passwords that differ, short fields and a wrong code
    @Test
    public void registerChecks() {
        RegisterActivity register = start(RegisterActivity.class, new Intent());
        // The code request with an empty phone is stopped before anything is sent.
        click(register, R.id.register_get_verify);
        assertEquals("手机号不能为空", latestToast());
        ((EditText) register.findViewById(R.id.phone_et)).setText("139");
        click(register, R.id.register_get_verify);
        assertEquals("Invalid mobile number", latestToast());
        // After a refused request the button stays clickable, so the code can be asked for again.
        assertTrue(register.findViewById(R.id.register_get_verify).isClickable());

        ((EditText) register.findViewById(R.id.phone_et)).setText("13800000000");
        settle();
        // Typing a registered number shows the result in the is_available row.
        assertEquals(View.VISIBLE, register.findViewById(R.id.is_available).getVisibility());
        assertEquals("This number is already registered", text(register, R.id.is_available));
        // The code button is disabled for a taken number.
        assertFalse(register.findViewById(R.id.register_get_verify).isEnabled());

        // The passwords differ in the last character, so they do not match.
        type(register, "13900000002", "1234", "abc123", "abc124", "800001");
        click(register, R.id.register_button);
        assertEquals("密码与确认密码不一致！", latestToast());

        // The code has only three digits, the short-field case.
        type(register, "13900000002", "123", "abc123", "abc123", "800001");
        click(register, R.id.register_button);
        assertEquals("", latestToast());

        type(register, "13900000002", "1234", "abc123", "abc123", "800001");
        click(register, R.id.register_button);
        // A code of the right length that does not match is refused, and the screen stays open.
        assertEquals("Wrong verification code", latestToast());
        assertFalse(register.isFinishing());
    }
}
