/*
 * Connects MainActivity's annotated view fields to views found by id, and clears them on unbind.
 * The one-argument constructor uses the window's decor view as the root. Each lookup is required,
 * so a missing id or a view of the wrong type fails when binding. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.pagercontent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'pagercontent'", FrameLayout.class);
    target.rg_home_menus = Utils.findRequiredViewAsType(source, R.id.rg_home_menus, "field 'rg_home_menus'", RadioGroup.class);
    // The argument order (main, classify, cart, self center) sets the indexes that MainActivity
    // relies on in radio_button.
    target.radio_button = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.radio_main, "field 'radio_button'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_classify, "field 'radio_button'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_shoppingcar, "field 'radio_button'", RadioButton.class), 
        Utils.findRequiredViewAsType(source, R.id.radio_selfcenter, "field 'radio_button'", RadioButton.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind hits the check above.
    this.target = null;

    target.pagercontent = null;
    target.rg_home_menus = null;
    target.radio_button = null;
  }
}
