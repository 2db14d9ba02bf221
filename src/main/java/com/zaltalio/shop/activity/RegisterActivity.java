/*
 * Drives a phone-number sign-up screen: text watchers and focus listeners keep five validity flags
 * and the clear buttons in step with the fields, and updateRegisterButton enables the submit view
 * only when every flag and the agreement box are set. Typing an 11-character phone number asks
 * ApiClient whether the number exists. The verify view then sends an SMS request whose argument is
 * a DesCrypto-encrypted phone-and-device key, and a successful reply starts a one-second countdown
 * while the view stays unclickable. Submitting checks that the passwords match and meet minimum
 * lengths, encrypts the password twice and registers. Server replies come back through onSuccess
 * and onRequestFailed, which branch on the request path.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.StringResponseCallback;
import com.zaltalio.shop.http.json.JsonParser;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.DesCrypto;
import com.zaltalio.shop.util.DeviceUtil;
import com.zaltalio.shop.util.EncryptUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click, check-change and string-response listener, so the listeners set in
 * setListeners and the ApiClient calls made here all report back to this one instance.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, StringResponseCallback {


    @BindView(R.id.register_back)
    ImageView mIvBack;
    @BindView(R.id.phone_et)
    EditText mEdPhone;
    @BindView(R.id.register_code)
    EditText mEdCode;
    @BindView(R.id.register_password)
    EditText mEdPassword;
    @BindView(R.id.password_confirm)
    EditText mEdPasswordConfirm;
    @BindView(R.id.register_agree)
    CheckBox registerAgree;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.register_get_verify)
    TextView mTvGetVerify;
    @BindView(R.id.register_button)
    TextView mTvRegister;
    @BindView(R.id.register_phone_clean_button)
    ImageView mIvCleanPhone;
    @BindView(R.id.register_pwd_clean_button)
    ImageView mIvCleanPwd;
    @BindView(R.id.register_pwd_confirm_clean_button)
    ImageView mIvCleanPwdConfirm;
    @BindView(R.id.is_available)
    TextView mTvAvailable;
    @BindView(R.id.login_invitation_clean_button)
    ImageView login_invitation_clean_button;
    @BindView(R.id.et_login_invitation)
    EditText et_login_invitation;

    /**
     * Seconds left before the verify view becomes clickable again; countdownHandler counts it down
     * from 60 to 0 and resets it to 60 when the countdown ends.
     */
    private int countdownSeconds = 60;
    /**
     * Validity flags, one per input field; each is written only by that field's afterTextChanged
     * and read together by updateRegisterButton.
     */
    private boolean phoneValid = false;
    private boolean codeValid = false;
    private boolean passwordValid = false;
    private boolean confirmValid = false;
    private boolean invitationValid = false;
    /**
     * Single-thread scheduler created on each successful SMS send; it is shut down by
     * countdownHandler when the count reaches zero, or in onDestroy.
     */
    private ScheduledExecutorService countdownExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before setListeners, because the listeners are attached to the
        // @BindView fields, which are null until bind runs.
        ButterKnife.bind(this);
        setListeners();
    }

    private void setListeners() {
        initTextWatchers();
        mIvBack.setOnClickListener(this);
        mTvGetVerify.setOnClickListener(this);
        registerAgree.setOnCheckedChangeListener(this);
        // 用户协议
        agreement.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mIvCleanPhone.setOnClickListener(this);
        mIvCleanPwd.setOnClickListener(this);
        mIvCleanPwdConfirm.setOnClickListener(this);
        login_invitation_clean_button.setOnClickListener(this);
    }

    /**
     * 焦点事件监听
     */
    private void initTextWatchers() {
        //手机号
        mEdPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw, untrimmed text, so the check fires exactly when the field holds 11
                // characters. For example, typing the eleventh digit enables the verify view and
                // sends one existence check, while deleting a digit hides the availability message
                // and disables the view again.
                if (mEdPhone.getText().length() == 11) {
                    mTvGetVerify.setEnabled(true);
                    ApiClient.checkMobileExists(mEdPhone.getText().toString(), RegisterActivity.this);
                } else {
                    mTvAvailable.setVisibility(View.INVISIBLE);
                    mTvGetVerify.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag uses the trimmed length, so leading or trailing spaces can make it
                // differ from the untrimmed test in onTextChanged.
                phoneValid = (s.toString().trim().length() == 11);
                updateRegisterButton();
                // Shows the clear button only while the field holds non-blank text.
                if (!"".equals(s.toString().trim()) && !"".equals(mEdPhone.getText().toString().trim())) {
                    mIvCleanPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPhone.setVisibility(View.INVISIBLE);
                }
            }
        });
        mEdPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear button is shown only while the field both has focus and holds
                // non-blank text, so leaving the field hides it.
                if (hasFocus && !"".equals(mEdPhone.getText().toString().trim())) {
                    mIvCleanPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPhone.setVisibility(View.INVISIBLE);
                }
            }
        });
        //验证码
        mEdCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank code counts here; the minimum of four characters is enforced later
                // in submitRegister.
                codeValid = (s.toString().trim().length() > 0);
                updateRegisterButton();
            }
        });
        //密码
        mEdPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-blank password sets the flag; the six-character minimum and the match
                // with the confirmation are checked only in submitRegister.
                passwordValid = (s.toString().trim().length() > 0);
                updateRegisterButton();
                if (!"".equals(s.toString().trim()) && !"".equals(mEdPassword.getText().toString().trim())) {
                    mIvCleanPwd.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPwd.setVisibility(View.INVISIBLE);
                }

            }
        });

        mEdPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !"".equals(mEdPassword.getText().toString().trim())) {
                    mIvCleanPwd.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPwd.setVisibility(View.INVISIBLE);
                }
            }
        });

        //确认密码
        mEdPasswordConfirm.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                confirmValid = (s.toString().trim().length() > 0);
                updateRegisterButton();
                if (!"".equals(s.toString().trim()) && !"".equals(mEdPasswordConfirm.getText().toString().trim())) {
                    mIvCleanPwdConfirm.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPwdConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });

        //邀请码
        et_login_invitation.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The invitation code is required: an empty one keeps invitationValid false, and
                // so keeps the submit view disabled.
                invitationValid = (s.toString().trim().length() > 0);
                updateRegisterButton();
                if (!"".equals(s.toString().trim()) && !"".equals(et_login_invitation.getText().toString().trim())) {
                    login_invitation_clean_button.setVisibility(View.VISIBLE);
                } else {
                    login_invitation_clean_button.setVisibility(View.INVISIBLE);
                }
            }
        });

        mEdPasswordConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !"".equals(mEdPasswordConfirm.getText().toString().trim())) {
                    mIvCleanPwdConfirm.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPwdConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    /**
     * 根据验证信息判断注册按钮是否可用
     */
    private void updateRegisterButton() {
        // All five field flags and the agreement box must be set; each watcher calls this after
        // updating its own flag, so the button state follows every edit.
        if (registerAgree.isChecked() && phoneValid && passwordValid && codeValid && confirmValid && invitationValid) {
            mTvRegister.setEnabled(true);
        } else {
            mTvRegister.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back:
                finish();
                break;
            case R.id.register_get_verify:

                String username = mEdPhone.getText().toString();
                if ("".equals(username) || username == null) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                String deviceId = DeviceUtil.getDeviceId(RegisterActivity.this);
                // Joins phone and device id with an underscore, so phone P and device D give P_D.
                // The key is encrypted and then suffixed with _1 before being sent as the SMS
                // request's phone argument.
                String key = username + "_" + deviceId;
                Logger.e("deviceId", deviceId);
                Logger.e("phone", username);
                Logger.e("key", key);
                // An encryption failure is only printed, so no request is sent and the verify view
                // is left as it was.
                try {
                    String encode = DesCrypto.encrypt(key, "");
                    Logger.e("code", DesCrypto.encrypt(key, ""));
                    Logger.e("encode", encode);
                    requestVerifyCode(encode + "_1");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Setting empty text fires the field's watcher, if it has one, which resets its flag,
            // re-evaluates the submit view and hides the clear button.
            case R.id.login_invitation_clean_button:
                et_login_invitation.setText("");
                break;
            case R.id.register_button:
                submitRegister();
                break;
            case R.id.agreement:
                // Opens the user agreement page in WebViewActivity, passing the address and the
                // page title as the url and title extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "http://m.mall.example/home-user/user_agreement.html");
                intent.putExtra("title", "用户注册协议");
                startActivity(intent);
                break;
            case R.id.register_phone_clean_button:
                mEdPhone.setText("");
                break;
            case R.id.register_pwd_clean_button:
                mEdPassword.setText("");
                break;
            case R.id.register_pwd_confirm_clean_button:
                mEdPasswordConfirm.setText("");
                break;
        }
    }

    private void requestVerifyCode(String mobilePhone) {
        // The view is made unclickable as soon as the request is sent, before any reply arrives.
        // It becomes clickable again when the countdown ends or when the send fails with code 500.
        ApiClient.sendSmsCode(mobilePhone, "", RegisterActivity.this);
        mTvGetVerify.setClickable(false);
        mTvGetVerify.setTextColor(getResources().getColor(R.color.common_white));
    }

    private void startCountdown() {
        // A new executor is created on every call. Its runnable runs on the pool thread and only
        // posts a message, so all view changes happen in countdownHandler. The first tick comes
        // with no delay, then one every 1000 ms.
        countdownExecutor = Executors.newScheduledThreadPool(1);
        countdownExecutor.scheduleAtFixedRate(new Runnable() {

            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                countdownHandler.sendMessage(message);
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Handles each tick. While seconds remain it decrements and shows the new value: the first
     * tick turns 60 into 59, and after 60 ticks the view shows 0. The next tick finds 0, restores
     * clickability and colour, clears the text, resets the counter to 60 and stops the executor,
     * which ends the ticks.
     */
    private Handler countdownHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if ((msg.what == 1) && (countdownSeconds > 0)) {
                countdownSeconds--;
                mTvGetVerify.setText(countdownSeconds + "");
            } else if ((msg.what == 1) && (countdownSeconds <= 0)) {
                mTvGetVerify.setClickable(true);
                mTvGetVerify.setTextColor(getResources().getColor(R.color.common_white));
                mTvGetVerify.setText("");
                countdownSeconds = 60;
                countdownExecutor.shutdown();
            }
        }

    };

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Recomputes the submit view's state whenever the agreement box is toggled, so unticking
        // it disables submission at once.
        if ((isChecked && phoneValid && codeValid && passwordValid && confirmValid)) {
            mTvRegister.setEnabled(true);
        } else {
            mTvRegister.setEnabled(false);
        }
    }

    public void submitRegister() {
        String phone = mEdPhone.getText().toString().trim();
        String code = mEdCode.getText().toString().trim();
        String pwd = mEdPassword.getText().toString().trim();
        String confirmPwd = mEdPasswordConfirm.getText().toString().trim();
        String invitation = et_login_invitation.getText().toString().trim();

        // Compares trimmed values, so passwords that differ only in outer spaces count as equal. A
        // mismatch is reported before any length check. After that, the code needs at least 4
        // characters, and the password, confirmation and invitation need at least 6 each; a
        // 5-character invitation, for example, falls to the else branch.
        if (!pwd.equals(confirmPwd)) {
            ToastHelper.getInstance().show(this, "密码与确认密码不一致！");
        } else if ((code.length() >= 4) && (pwd.length() >= 6) && (confirmPwd.length() >= 6) && (invitation.length() >= 6)) {
            //对密码进行两次加密
            String firstPass = EncryptUtils.encrypt(pwd);
            // The second call encrypts the output of the first, not the plain password.
            String enPwd = EncryptUtils.encrypt(firstPass);
            // The progress dialog shown here is dismissed in onSuccess when the register path
            // replies.
            DialogManager.getInstance().showProgressDialog(this);
            ApiClient.register(phone, enPwd, code, invitation, RegisterActivity.this);
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onSuccess(PQYStringResponse resp, String url) {
        // Replies are told apart by request path. A successful existence check re-enables the
        // verify view only when the agreement box is ticked. The method returns true for every
        // path.
        if (url.equals("validCode/smsValidCodeNew")) {
            DialogManager.getInstance().dismissProgressDialog();
            Toast.makeText(this, "验证码发送成功", Toast.LENGTH_SHORT).show();
            // The countdown starts only after the server confirms the SMS send.
            startCountdown();
        } else if (url.equals("ucenter/existMemberMobile")) {
            if (registerAgree.isChecked()) {
                mTvGetVerify.setEnabled(true);
            }
        } else if (url.equals("ucenter/register")) {
            DialogManager.getInstance().dismissProgressDialog();
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            // Closes the screen after a successful registration.
            finish();
        }
        return true;
    }

    @Override
    public boolean onRequestFailed(String respJson, String url) {
        // Handles only two cases. A 500 code from the SMS request restores the verify view so the
        // user can retry, and any non-200 code from the existence check shows the server message
        // and disables the verify view. Every other case returns false.
        if ("validCode/smsValidCodeNew".equals(url)) {
            PQYStringResponse rsp = JsonParser.parse(respJson, PQYStringResponse.class);
            if (rsp.getCode().equals("500")) {
                DialogManager.getInstance().dismissProgressDialog();
                ToastHelper.getInstance().show(this, rsp.getMessage());
                mTvGetVerify.setEnabled(true);
                mTvGetVerify.setClickable(true);
                return true;
            }
        } else if ("ucenter/existMemberMobile".equals(url)) {
            PQYStringResponse rsp = JsonParser.parse(respJson, PQYStringResponse.class);
            if (!rsp.getCode().equals("200")) {
                mTvAvailable.setVisibility(View.VISIBLE);
                mTvGetVerify.setEnabled(false);
                mTvAvailable.setText(rsp.getMessage());
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownExecutor != null) {
            countdownExecutor.shutdown();
        }
        countdownExecutor = null;
    }

}
