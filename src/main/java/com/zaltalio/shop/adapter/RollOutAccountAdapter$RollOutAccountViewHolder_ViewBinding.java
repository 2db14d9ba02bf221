/*
 * Connects the four TextView fields of RollOutAccountAdapter.RollOutAccountViewHolder to an
 * inflated row and later disconnects them. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's class name plus _ViewBinding, and constructing it fills every field.
 * unbind nulls them and works once.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class RollOutAccountAdapter$RollOutAccountViewHolder_ViewBinding implements Unbinder {
  private RollOutAccountAdapter.RollOutAccountViewHolder holder;

  @UiThread
  public RollOutAccountAdapter$RollOutAccountViewHolder_ViewBinding(RollOutAccountAdapter.RollOutAccountViewHolder target,
      View source) {
    this.holder = target;

    // A missing id or a view of another type fails immediately with the quoted field description.
    target.tv_account_roll = Utils.findRequiredViewAsType(source, R.id.tv_account_roll, "field 'tv_account_roll'", TextView.class);
    target.tv_date_roll = Utils.findRequiredViewAsType(source, R.id.tv_date_roll, "field 'tv_date_roll'", TextView.class);
    target.tv_plan_roll = Utils.findRequiredViewAsType(source, R.id.tv_plan_roll, "field 'tv_plan_roll'", TextView.class);
    target.tv_rollout_type = Utils.findRequiredViewAsType(source, R.id.tv_rollout_type, "field 'tv_rollout_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollOutAccountAdapter.RollOutAccountViewHolder target = holder;
    // Nulling holder first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.tv_account_roll = null;
    target.tv_date_roll = null;
    target.tv_plan_roll = null;
    target.tv_rollout_type = null;
  }
}
