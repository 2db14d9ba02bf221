/*
 * Lets a user reset a forgotten password by phone: request an SMS code, type it with a new
 * password twice, and submit. Text watchers keep four boolean flags in step with the fields, and
 * updateSubmitState() enables submit only when all of them are true, while each clear icon follows
 * its field's text and focus. Requesting a code sends an encrypted phone-and-device token, and
 * only a successful reply starts a one-second countdown. That countdown's executor thread posts
 * ticks to countdownHandler, which updates the button text and stops the executor at zero.
 * Submitting sends the twice-encrypted password, and a successful reply finishes the activity.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.json.JsonParser;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.DesCrypto;
import com.zaltalio.shop.util.DeviceUtil;
import com.zaltalio.shop.util.EncryptUtils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, ResponseCallback3 {
    @BindView(R.id.forget_phone)
    EditText forgetPhone;
    @BindView(R.id.forget_verify) EditText forgetVerify;
    @BindView(R.id.forget_get_verify) TextView mTvGetVerify;
    @BindView(R.id.forget_password) EditText forgetPassword;
    @BindView(R.id.forget_showPwd_confirm) EditText passwordConfirm;
    @BindView(R.id.forget_sure) TextView forgetSure;

    @BindView(R.id.forget_showPwd) ImageView showPassword;
    @BindView(R.id.forget_showPwd_confirm_Img) ImageView showPasswordConfirm;
    @BindView(R.id.forget_phone_clean_button) ImageView mIvCleanPhone;
    @BindView(R.id.forget_pwd_clean_button) ImageView mIvCleanPwd;
    @BindView(R.id.forget_pwd_confirm_clean_button) ImageView mIvCleanPwdConfirm;
    @BindView(R.id.forget_back) ImageView mIvBack;

    /**
     * Toggle state for the new-password eye icon. It starts false, so the first tap applies
     * masking and sets it true, and the second tap reveals the text.
     */
    private boolean ls = false;
    /**
     * Same toggle for the confirm-password eye icon, with the same starting state and order.
     */
    private boolean lm = false;
    /**
     * Seconds left in the resend countdown; the handler puts it back to 60 when a countdown ends.
     */
    private int recLen = 60;
    /**
     * Last phone number read from the input, overwritten both when requesting a code and when
     * submitting.
     */
    private String phoneNumber;

    private boolean isPhoneAvailable = false;//格式正确的手机号码
    private boolean isVerifyFilled = false;//验证码填写了
    private boolean isForgetPasswordFilled = false;//重置密码填写了
    private boolean isPasswordConfirmFilled = false;//确认密码填写了
    /**
     * Created anew by each startCountdown(). It is shut down when the count reaches zero or in
     * onDestroy().
     */
    private ScheduledExecutorService countdownExecutor;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     * Ticks posted from the executor thread are therefore handled on that thread, where touching
     * views is allowed.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: starting at 60, each tick decrements before displaying, so the first,
            // immediate tick shows 59 and the sixtieth shows 0. The next tick takes the else
            // branch about 60 seconds after the start.
            if (msg.what == 1 && recLen > 0) {
                recLen--;
                mTvGetVerify.setText(recLen + "");
            } else if (msg.what == 1 && recLen <= 0) {
                // Ending the count restores clickability and clears the text. It also resets
                // recLen for the next request and shuts the executor down, which cancels the
                // repeating task.
                mTvGetVerify.setClickable(true);
                mTvGetVerify.setTextColor(getResources().getColor(R.color.common_white));
                mTvGetVerify.setText("");
                recLen = 60;
                countdownExecutor.shutdown();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Binding must follow setContentView because the lookup searches the window's content, and
        // setListeners() then uses the bound fields.
        ButterKnife.bind(this);
        setListeners();
    }

    private void setListeners(){
        setupTextWatchers();
        mTvGetVerify.setOnClickListener(this);
        forgetSure.setOnClickListener(this);
        showPassword.setOnClickListener(this);
        showPasswordConfirm.setOnClickListener(this);
        mIvCleanPhone.setOnClickListener(this);
        mIvCleanPwd.setOnClickListener(this);
        mIvCleanPwdConfirm.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    private void setupTextWatchers(){
        //手机
        forgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the trimmed length is checked, so " 13800000000 " trims to 11 characters
                // and counts as valid; any 11 characters pass.
                if(editable.toString().trim().length()==11) {
                    isPhoneAvailable = true;
                } else {
                    isPhoneAvailable = false;
                }
                // Every watcher calls this, so the submit button reflects all four flags after
                // each edit.
                updateSubmitState();

                // The clear icon shows whenever the field holds non-blank text. The focus listener
                // below also hides it when focus leaves the field.
                if (!"".equals(editable.toString().trim())&&!"".equals(forgetPhone.getText().toString().trim())) {
                    mIvCleanPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPhone.setVisibility(View.INVISIBLE);
                }
                // The get-code button's enabled state tracks phone validity here, separately from
                // the clickable state that the countdown controls.
                if(isPhoneAvailable){
                    mTvGetVerify.setEnabled(true);
                }else {
                    mTvGetVerify.setEnabled(false);
                }
            }
        });
        forgetPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && !"".equals(forgetPhone.getText().toString().trim())) {
                    mIvCleanPhone.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPhone.setVisibility(View.INVISIBLE);
                }
            }
        });

        //验证码
        forgetVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-blank code counts as filled; its length is not checked.
                if(editable.toString().trim().length()>0) {
                    isVerifyFilled = true;
                } else {
                    isVerifyFilled = false;
                }
                updateSubmitState();
            }
        });
        //重置密码
        forgetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().trim().length()>0) {
                    isForgetPasswordFilled = true;
                } else {
                    isForgetPasswordFilled = false;
                }
                updateSubmitState();

                if (!"".equals(editable.toString().trim())&&!"".equals(forgetPassword.getText().toString().trim())) {
                    mIvCleanPwd.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPwd.setVisibility(View.INVISIBLE);
                }
            }
        });
        forgetPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus&&!"".equals(forgetPassword.getText().toString().trim())) {
                    mIvCleanPwd.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPwd.setVisibility(View.INVISIBLE);
                }
            }
        });
        //确认密码
        passwordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().trim().length()>0) {
                    isPasswordConfirmFilled = true;
                } else {
                    isPasswordConfirmFilled = false;
                }
                updateSubmitState();

                if (!"".equals(editable.toString().trim())&&!"".equals(passwordConfirm.getText().toString().trim())) {
                    mIvCleanPwdConfirm.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPwdConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });
        passwordConfirm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus&&!"".equals(passwordConfirm.getText().toString().trim())) {
                    mIvCleanPwdConfirm.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanPwdConfirm.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void updateSubmitState() {
        // All four flags must be true. Any watcher that sees its field go blank disables submit
        // again.
        if (isPhoneAvailable && isForgetPasswordFilled && isVerifyFilled && isPasswordConfirmFilled) {
            forgetSure.setEnabled(true);
        } else {
            forgetSure.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_back://返回按钮
                finish();
                break;
            case R.id.forget_get_verify:
                requestVerifyCode();
                break;
            case R.id.forget_phone_clean_button:// 手机号清空按钮
                forgetPhone.setText("");
                break;
            case R.id.forget_pwd_clean_button:// 密码清空按钮
                forgetPassword.setText("");
                break;
            case R.id.forget_pwd_confirm_clean_button:// 确认密码清空按钮
                passwordConfirm.setText("");
                break;
            case R.id.forget_showPwd://登录密码是否显示
                if (ls) {// 如果为真
                    showPassword.setBackgroundResource(R.mipmap.surepassword);// 设置按钮的背景图片
                    forgetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    ls = false;
                } else {
                    showPassword.setBackgroundResource(R.mipmap.password_ishow);
                    forgetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                    ls = true;
                }
                break;
            case R.id.forget_showPwd_confirm_Img://确认密码是否显示
                if (lm) {// 如果为真
                    showPasswordConfirm.setBackgroundResource(R.mipmap.surepassword);// 设置按钮的背景图片
                    passwordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());// 显示密码
                    lm = false;
                } else {
                    showPasswordConfirm.setBackgroundResource(R.mipmap.password_ishow);
                    passwordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());// 隐藏密码
                    lm = true;
                }
                break;
            case R.id.forget_sure:
                // Compares the untrimmed text exactly, so a trailing space in only one field
                // counts as a mismatch and shows a toast.
                if(forgetPassword.getText().toString().equals(passwordConfirm.getText().toString())){
                    phoneNumber = forgetPhone.getText().toString();
                    String code = forgetVerify.getText().toString();
                    // The plain password passes through EncryptUtils.encrypt, and that result
                    // passes through it again, before it is sent with the phone number and code.
                    String resetPassword = EncryptUtils.encrypt(forgetPassword.getText().toString());
                    String finalPassword = EncryptUtils.encrypt(resetPassword);
                    ApiClient.resetPassword(phoneNumber,code,finalPassword,this);
                    // The progress dialog is closed by onSuccess, by onRequestError, or by a
                    // failure reply with code 500.
                    DialogManager.getInstance().showProgressDialog(this);
                }else {
                    Toast.makeText(this, "\u786e\u8ba4\u5bc6\u7801\u548c\u5bc6\u7801\u4e0d\u4e00\u81f4", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void requestVerifyCode() {
        phoneNumber = forgetPhone.getText().toString();
        if (!phoneNumber.equals("") && phoneNumber!=null) {
            String deviceId = DeviceUtil.getDeviceId(this);
            // The token is the phone number, an underscore and the device id, and it is encrypted
            // before it is sent.
            String deviceToken = phoneNumber + "_" + deviceId;
            try {
                String verify = DesCrypto.encrypt(deviceToken,"") + "";
                ApiClient.sendSmsCode(verify,"",this);
                // The button becomes unclickable only if encryption and the send call return
                // without an exception. If one throws, the stack trace is printed and the button
                // stays clickable.
                mTvGetVerify.setClickable(false);
                mTvGetVerify.setTextColor(getResources().getColor(R.color.common_white));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(this, "\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
        }
    }

    private void startCountdown(){
        countdownExecutor = Executors.newScheduledThreadPool(1);
        // Schedules a tick every 1000 ms, starting immediately. Each tick only posts message 1 and
        // leaves all view work to countdownHandler.
        countdownExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                countdownHandler.sendMessage(message);
            }
        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String requestPath) {
        // Replies are told apart by request path. The countdown starts when the code request
        // succeeds, not when it is sent.
        if(requestPath.equals("validCode/smsValidCodeNew")){
            DialogManager.getInstance().dismissProgressDialog();
            Toast.makeText(this, "\u9a8c\u8bc1\u7801\u53d1\u9001\u6210\u529f", Toast.LENGTH_SHORT).show();
            startCountdown();
        }else if(requestPath.equals("ucenter/resetPwd")){
            DialogManager.getInstance().dismissProgressDialog();
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            finish();
        }
        return true;
    }

    @Override
    public boolean onRequestError(String requestPath, String errorMessage) {
        // Any transport error, for either request, only closes the progress dialog.
        DialogManager.getInstance().dismissProgressDialog();
        return true;
    }

    @Override
    public boolean onRequestFailed(String json, String requestPath) {
        boolean isHandleError = false;
        // The failure body is parsed into the same response type. Only code "500" is handled here:
        // it shows the server message, re-enables the get-code button, closes the dialog and
        // returns true. Any other code returns false.
        PQYStringResponse responseData = JsonParser.parse(json,PQYStringResponse.class);
        if(responseData.getCode().equals("500")){
            isHandleError = true;
            ToastHelper.getInstance().show(this, responseData.getMessage());
            mTvGetVerify.setEnabled(true);
            mTvGetVerify.setTextColor(getResources().getColor(R.color.common_white));
            DialogManager.getInstance().dismissProgressDialog();
        }

        return isHandleError;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutting the executor down stops further ticks from reaching countdownHandler once the
        // activity is gone. The null check covers a screen closed before any countdown started.
        if (countdownExecutor != null) {
            countdownExecutor.shutdown();
        }
        countdownExecutor = null;
    }
}
