/*
 * Binds LoginActivity's nine annotated view fields: the constructor looks up each view by id under
 * a root view and assigns it to the matching field, and unbind sets the fields back to null.
 * findRequiredViewAsType throws when a view is missing or of the wrong type, so a layout that
 * drops or retypes one of these ids fails at bind time instead of leaving a null field.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the ids resolve anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.loginBack = Utils.findRequiredViewAsType(source, R.id.login_back, "field 'loginBack'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.login_register, "field 'register'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_passowrd, "field 'showPassword'", ImageView.class);
    target.mIvPhoneClean = Utils.findRequiredViewAsType(source, R.id.login_phone_clean_button, "field 'mIvPhoneClean'", ImageView.class);
    target.mIvPwdClean = Utils.findRequiredViewAsType(source, R.id.login_pwd_clean_button, "field 'mIvPwdClean'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target; nulling the fields drops the
    // activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBack = null;
    target.username = null;
    target.password = null;
    target.login = null;
    target.register = null;
    target.forgetPassword = null;
    target.showPassword = null;
    target.mIvPhoneClean = null;
    target.mIvPwdClean = null;
  }
}
