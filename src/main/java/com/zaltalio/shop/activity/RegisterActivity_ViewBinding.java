/*
 * Connects each view field of RegisterActivity to its layout view by id, and later clears them.
 * The one-argument constructor uses the activity's window decor view as the root. The two-argument
 * constructor looks up every id with Utils.findRequiredViewAsType, which checks the view's type
 * and names the quoted field in its error. unbind drops the target reference first and then nulls
 * every field, so a second call throws IllegalStateException.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; null marks the bindings as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Delegates to the view-root constructor, so the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Every id must already be present in the inflated layout, so setContentView has to run before
    // this constructor.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.register_back, "field 'mIvBack'", ImageView.class);
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'mEdPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'mEdCode'", EditText.class);
    target.mEdPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mEdPassword'", EditText.class);
    target.mEdPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.password_confirm, "field 'mEdPasswordConfirm'", EditText.class);
    target.registerAgree = Utils.findRequiredViewAsType(source, R.id.register_agree, "field 'registerAgree'", CheckBox.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.mTvGetVerify = Utils.findRequiredViewAsType(source, R.id.register_get_verify, "field 'mTvGetVerify'", TextView.class);
    target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.register_button, "field 'mTvRegister'", TextView.class);
    target.mIvCleanPhone = Utils.findRequiredViewAsType(source, R.id.register_phone_clean_button, "field 'mIvCleanPhone'", ImageView.class);
    target.mIvCleanPwd = Utils.findRequiredViewAsType(source, R.id.register_pwd_clean_button, "field 'mIvCleanPwd'", ImageView.class);
    target.mIvCleanPwdConfirm = Utils.findRequiredViewAsType(source, R.id.register_pwd_confirm_clean_button, "field 'mIvCleanPwdConfirm'", ImageView.class);
    target.mTvAvailable = Utils.findRequiredViewAsType(source, R.id.is_available, "field 'mTvAvailable'", TextView.class);
    target.login_invitation_clean_button = Utils.findRequiredViewAsType(source, R.id.login_invitation_clean_button, "field 'login_invitation_clean_button'", ImageView.class);
    target.et_login_invitation = Utils.findRequiredViewAsType(source, R.id.et_login_invitation, "field 'et_login_invitation'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Rejects a second unbind, because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.mIvBack = null;
    target.mEdPhone = null;
    target.mEdCode = null;
    target.mEdPassword = null;
    target.mEdPasswordConfirm = null;
    target.registerAgree = null;
    target.agreement = null;
    target.mTvGetVerify = null;
    target.mTvRegister = null;
    target.mIvCleanPhone = null;
    target.mIvCleanPwd = null;
    target.mIvCleanPwdConfirm = null;
    target.mTvAvailable = null;
    target.login_invitation_clean_button = null;
    target.et_login_invitation = null;
  }
}
