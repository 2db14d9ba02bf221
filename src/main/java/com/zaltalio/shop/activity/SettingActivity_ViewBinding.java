/*
 * Assigns SettingActivity's five ButterKnife-bound fields by looking their ids up in a root view,
 * and clears them again on unbind. The single-argument constructor uses the window's decor view as
 * that root.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.checkupdataLayout = Utils.findRequiredViewAsType(source, R.id.ll_checkupdata_layout, "field 'checkupdataLayout'", LinearLayout.class);
    target.securityAccount = Utils.findRequiredViewAsType(source, R.id.security_account, "field 'securityAccount'", LinearLayout.class);
    target.clearCache = Utils.findRequiredViewAsType(source, R.id.clear_cache, "field 'clearCache'", LinearLayout.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.showCache = Utils.findRequiredViewAsType(source, R.id.show_cache, "field 'showCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkupdataLayout = null;
    target.securityAccount = null;
    target.clearCache = null;
    target.logout = null;
    target.showCache = null;
  }
}
