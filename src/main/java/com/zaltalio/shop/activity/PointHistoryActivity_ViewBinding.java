/*
 * Sets PointHistoryActivity's rey_point to the RecyclerView with id rey_point_history, which is
 * searched for in the window's decor view unless a source view is given. unbind clears the field
 * and works once only.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

/**
 * ButterKnife's binding for PointHistoryActivity, which the code lacked (the form of the other
 * checked-in bindings): its one @BindView.
 */
public class PointHistoryActivity_ViewBinding implements Unbinder {
  private PointHistoryActivity target;

  @UiThread
  public PointHistoryActivity_ViewBinding(PointHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointHistoryActivity_ViewBinding(PointHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the view is missing or is not a
    // RecyclerView.
    target.rey_point = Utils.findRequiredViewAsType(source, R.id.rey_point_history, "field 'rey_point'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointHistoryActivity target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rey_point = null;
  }
}
