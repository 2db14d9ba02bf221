/*
 * Looks up SplashActivity's pager, indicator layout and button by id in a source view and stores
 * them on the activity; unbind sets them back to null. With one argument, the source is the window
 * decor view. Each lookup uses findRequiredViewAsType with a field description. Because target is
 * cleared first, a second unbind throws IllegalStateException.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.indicatorLayoutId, "field 'group'", LinearLayout.class);
    target.gohome = Utils.findRequiredViewAsType(source, R.id.go_main, "field 'gohome'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.group = null;
    target.gohome = null;
  }
}
