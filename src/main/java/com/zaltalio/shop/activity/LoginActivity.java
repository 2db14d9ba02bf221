/*
 * Collects a username and password, sends them to the login API with the password encrypted twice,
 * and on a parsed response copies the returned member fields into the UserSession singleton and
 * saves the token, username, encrypted password and a logged-in flag through PreferenceHelper. The
 * phone and encryptedPassword fields are written in onClick when login is tapped and read back in
 * onResponseParsed, so the response handler depends on that order. The PAGE_JUMP_TAG extra read in
 * onCreate decides whether a successful login and the system back key send the user to
 * MainActivity.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.EncryptUtils;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.PreferenceHelper;
import com.zaltalio.shop.util.StringUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.login_back) ImageView loginBack;
    @BindView(R.id.username) EditText username;
    @BindView(R.id.password) EditText password;
    @BindView(R.id.login) TextView login;
    @BindView(R.id.login_register) TextView register;
    @BindView(R.id.forget_password) TextView forgetPassword;
    @BindView(R.id.show_passowrd) ImageView showPassword;
    @BindView(R.id.login_phone_clean_button) ImageView mIvPhoneClean;
    @BindView(R.id.login_pwd_clean_button) ImageView mIvPwdClean;
    private boolean fromMine;
    private Intent intent;
    /**
     * Value put into PAGE_JUMP_TAG when leaving for MainActivity without logging in.
     */
    private String loginOutTag = "GO_TO_LOGIN_OUT";
    /**
     * Compared against the incoming pageJumpTag, and passed on to MainActivity after a successful
     * login.
     */
    private String loginTag = "GO_TO_LOGIN";
    /**
     * Null when the launching intent has no PAGE_JUMP_TAG extra; loginTag.equals(null) is false,
     * so that case takes the plain finish and back behaviour.
     */
    private String pageJumpTag;

    /**
     * Trimmed username from the last login tap, saved under KEY_USER_NAME once the response
     * arrives.
     */
    private String phone;

    private boolean showPasswordIsChange = false;//显示密码是否被点击

    private boolean isUserNameEntered = false;//手机是否写入

    private boolean isPasswordEntered = false;//密码是否写入

    /**
     * Output of the double EncryptUtils.encrypt call from the last login tap, sent to the API and
     * later saved under KEY_PASSWORD.
     */
    private String encryptedPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout, and must precede bindListeners, which would otherwise find the fields still
        // null.
        ButterKnife.bind(this);

        //是否是"我的"点登陆入口的登陆动作
        fromMine = getIntent().getBooleanExtra("FromMine", false);

        // This local shadows the intent field; the field is used only for navigation in onClick.
        Intent intent = getIntent();
        if (intent != null) {

            pageJumpTag = intent.getStringExtra("PAGE_JUMP_TAG");
        }

        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindListeners() {

        loginBack.setOnClickListener(this);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        forgetPassword.setOnClickListener(this);
        showPassword.setOnClickListener(this);
        mIvPhoneClean.setOnClickListener(this);
        mIvPwdClean.setOnClickListener(this);

        bindTextWatchers();
    }

    private void bindTextWatchers() {
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // s is the username field's own Editable, so both checks test the same trimmed
                // text: the clear button shows only for non-blank input, and input of only spaces
                // keeps it hidden.
                if (!"".equals(s.toString().trim()) && !"".equals(username.getText().toString().trim())) {
                    mIvPhoneClean.setVisibility(View.VISIBLE);
                } else {
                    mIvPhoneClean.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Hides the clear button when focus leaves, so it is visible only in the focused field and
        // only while that field holds non-blank text.
        username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !"".equals(username.getText().toString().trim())) {
                    mIvPhoneClean.setVisibility(View.VISIBLE);
                } else {
                    mIvPhoneClean.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Same clear-button rules as the username field, applied to the password field and its own
        // button.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!"".equals(s.toString().trim()) && !"".equals(password.getText().toString().trim())) {
                    mIvPwdClean.setVisibility(View.VISIBLE);
                } else {
                    mIvPwdClean.setVisibility(View.INVISIBLE);
                }
            }
        });

        password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !"".equals(password.getText().toString().trim())) {
                    mIvPwdClean.setVisibility(View.VISIBLE);
                } else {
                    mIvPwdClean.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void updateLoginButton() {
        if (isUserNameEntered && isPasswordEntered) {
            login.setEnabled(true);
        } else {
            login.setEnabled(false);
        }
    }

    @Override
    public boolean onResponseParsed(PQYResponse response, String apiTag) {

        DialogManager.getInstance().dismissProgressDialog();
        Toast.makeText(LoginActivity.this, "", Toast.LENGTH_LONG).show();
        // 登录成功，更新当前已登录用户信息
        UserSession userSession = UserSession.getInstance();
        userSession.setMemberMobile(MapUtils.getString(response.getCommonMapDate(), "memberMobile"));
        userSession.setMemberId(MapUtils.getString(response.getCommonMapDate(), "memberId"));
        userSession.setMemberParentId(MapUtils.getString(response.getCommonMapDate(), "memberParentId"));
        userSession.setMemberName(MapUtils.getString(response.getCommonMapDate(), "memberName"));
        userSession.setMemberAvatar(MapUtils.getString(response.getCommonMapDate(), "memberAvatar"));
        userSession.setMemberBalance(MapUtils.getString(response.getCommonMapDate(), "memberBalance"));
        userSession.setMemberLevel(MapUtils.getString(response.getCommonMapDate(), "memberLevel"));
        userSession.setMemberSn(MapUtils.getString(response.getCommonMapDate(), "memberSn"));
        // The response key is loginSource, stored as the member source.
        userSession.setMemberSource(MapUtils.getString(response.getCommonMapDate(), "loginSource"));
        userSession.setMemberType(MapUtils.getString(response.getCommonMapDate(), "memberType"));
        userSession.setToken(MapUtils.getString(response.getCommonMapDate(), "token"));

        // The token is read back from the session just filled, so the stored and in-memory tokens
        // match.
        PreferenceHelper.getInstance(LoginActivity.this).put(AppConstants.KEY_TOKEN, userSession.getToken());
        PreferenceHelper.getInstance(LoginActivity.this).put(AppConstants.KEY_USER_NAME, phone);
        PreferenceHelper.getInstance(LoginActivity.this).put(AppConstants.KEY_PASSWORD, encryptedPassword);
        PreferenceHelper.getInstance(LoginActivity.this).put(AppConstants.KEY_IS_LOGIN, Boolean.valueOf(true));

        // Marks the application as logged in and sends a local broadcast so that receivers can
        // reload user info.
        BaseApplication.getContext().setLogin(true);
        AppUtils.getLocalBroadcastManager(this).sendBroadcast(new Intent("action_refrash_userinfo"));
        // Only a screen opened with loginTag starts MainActivity again with the same tag; in every
        // case this screen then finishes.
        if (loginTag.equals(pageJumpTag)) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("PAGE_JUMP_TAG", loginTag);
            startActivity(intent);
        }
        finish();
        return true;
    }

    @Override
    public boolean onRequestError(String errCode, String errMsg) {

        DialogManager.getInstance().dismissProgressDialog();
        return false;
    }

    @Override
    public boolean onRequestFailed(String failCode, String failMsg) {

        DialogManager.getInstance().dismissProgressDialog();
        return false;
    }

    @Override
    public void onBackPressed() {

        // When opened with loginTag, back starts MainActivity with loginOutTag and skips super, so
        // this screen is not finished here; otherwise the default back handling applies.
        if (loginTag.equals(pageJumpTag)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("PAGE_JUMP_TAG", loginOutTag);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back icon always goes to MainActivity with loginOutTag, whatever pageJumpTag
            // holds.
            case R.id.login_back:
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("PAGE_JUMP_TAG", loginOutTag);
                startActivity(intent);
                break;
            case R.id.login_register:
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_password:
                intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);

                break;
            case R.id.login:
                // Both inputs are trimmed, so leading and trailing spaces never reach the password
                // hash; an empty field returns before any dialog or request.
                phone = username.getText().toString().trim();
                String pwd = password.getText().toString().trim();
                if (StringUtils.isEmpty(phone)) {
                    ToastHelper.getInstance().show(this, "请输入用户名");
                    return;
                } else if (StringUtils.isEmpty(pwd)) {
                    ToastHelper.getInstance().show(this, "");
                    return;
                }
                // The same doubly encrypted value is sent now and saved on success, so the stored
                // password is never the plain text.
                encryptedPassword = EncryptUtils.encrypt(EncryptUtils.encrypt(pwd));

                // Each of the three response overrides dismisses this dialog.
                DialogManager.getInstance()
                             .showProgressDialog(this);
                ApiClient.login("", phone, encryptedPassword, this);

                break;
            case R.id.show_passowrd:
                // Each tap flips showPasswordIsChange and swaps both the icon and the
                // transformation method together; the true branch switches to plain text and the
                // other masks the field.
                if (showPasswordIsChange) {
                    showPassword.setBackgroundResource(R.mipmap.surepassword);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPasswordIsChange = false;
                } else {
                    showPassword.setBackgroundResource(R.mipmap.password_ishow);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    showPasswordIsChange = true;
                }
                break;
            case R.id.login_phone_clean_button:
                // Clearing the text fires afterTextChanged, which hides this clear button again.
                username.setText("");
                break;
            case R.id.login_pwd_clean_button:
                password.setText("");
                break;
        }
    }
}
