/*
 * Fills ForgetPasswordActivity's view fields from its layout and clears them again. The
 * constructor looks up each view by id, casts it and assigns it straight into the activity.
 * unbind() nulls exactly the same fields, so adding a bound view means adding both a lookup and a
 * clearing line.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind(); null means the bindings were already cleared.
     */
    private ForgetPasswordActivity target;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Looks inside the window's decor view. ForgetPasswordActivity.onCreate calls
        // setContentView before ButterKnife.bind, which these lookups depend on.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is absent or the view is not of
        // the given class. A layout edit that drops or retypes a view therefore fails during
        // binding rather than later in a listener.
        target.forgetPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone, "field 'forgetPhone'", EditText.class);
        target.forgetVerify = Utils.findRequiredViewAsType(source, R.id.forget_verify, "field 'forgetVerify'", EditText.class);
        target.mTvGetVerify = Utils.findRequiredViewAsType(source, R.id.forget_get_verify, "field 'mTvGetVerify'", TextView.class);
        target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", EditText.class);
        // The confirm-password EditText is bound from the id forget_showPwd_confirm, and its eye
        // icon from forget_showPwd_confirm_Img.
        target.passwordConfirm = Utils.findRequiredViewAsType(source, R.id.forget_showPwd_confirm, "field 'passwordConfirm'", EditText.class);
        target.forgetSure = Utils.findRequiredViewAsType(source, R.id.forget_sure, "field 'forgetSure'", TextView.class);
        target.showPassword = Utils.findRequiredViewAsType(source, R.id.forget_showPwd, "field 'showPassword'", ImageView.class);
        target.showPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.forget_showPwd_confirm_Img, "field 'showPasswordConfirm'", ImageView.class);
        target.mIvCleanPhone = Utils.findRequiredViewAsType(source, R.id.forget_phone_clean_button, "field 'mIvCleanPhone'", ImageView.class);
        target.mIvCleanPwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd_clean_button, "field 'mIvCleanPwd'", ImageView.class);
        target.mIvCleanPwdConfirm = Utils.findRequiredViewAsType(source, R.id.forget_pwd_confirm_clean_button, "field 'mIvCleanPwdConfirm'", ImageView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.forget_back, "field 'mIvBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // Calling unbind() twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.forgetPhone = null;
        target.forgetVerify = null;
        target.mTvGetVerify = null;
        target.forgetPassword = null;
        target.passwordConfirm = null;
        target.forgetSure = null;
        target.showPassword = null;
        target.showPasswordConfirm = null;
        target.mIvCleanPhone = null;
        target.mIvCleanPwd = null;
        target.mIvCleanPwdConfirm = null;
        target.mIvBack = null;
    }
}
