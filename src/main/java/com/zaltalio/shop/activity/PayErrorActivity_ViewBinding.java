/*
 * Connects PayErrorActivity's back image and retry button to its onClick, each through a
 * debouncing listener, and unbind removes the listeners. The activity has no bound fields, so only
 * the two listener views are held here.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class PayErrorActivity_ViewBinding implements Unbinder {
  private PayErrorActivity target;

  private View viewTopbarLeftimage;

  private View viewPayAgain;

  @UiThread
  public PayErrorActivity_ViewBinding(PayErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayErrorActivity_ViewBinding(final PayErrorActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw, so both the back image and the retry button must
    // be in the layout.
    view = Utils.findRequiredView(source, R.id.topbar_leftimage, "method 'onClick'");
    viewTopbarLeftimage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_again, "method 'onClick'");
    viewPayAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayErrorActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    viewTopbarLeftimage.setOnClickListener(null);
    viewTopbarLeftimage = null;
    viewPayAgain.setOnClickListener(null);
    viewPayAgain = null;
  }
}
