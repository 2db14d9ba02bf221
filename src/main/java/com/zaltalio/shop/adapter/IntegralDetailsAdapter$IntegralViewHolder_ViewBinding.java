/*
 * Looks up the three text views and the container of an IntegralDetailsAdapter.IntegralViewHolder
 * row, stores them in its fields, and clears them again in unbind. The tv_item_up field is filled
 * from the view with id tv_item_surplus, so the field name and the id differ here.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class IntegralDetailsAdapter$IntegralViewHolder_ViewBinding implements Unbinder {
  private IntegralDetailsAdapter.IntegralViewHolder target;

  @UiThread
  public IntegralDetailsAdapter$IntegralViewHolder_ViewBinding(
      IntegralDetailsAdapter.IntegralViewHolder target, View source) {
    this.target = target;

    target.tv_item_up = Utils.findRequiredViewAsType(source, R.id.tv_item_surplus, "field 'tv_item_up'", TextView.class);
    target.tv_item_date = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tv_item_date'", TextView.class);
    target.tv_item_money = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tv_item_money'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailsAdapter.IntegralViewHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws IllegalStateException
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_up = null;
    target.tv_item_date = null;
    target.tv_item_money = null;
    target.rl_empty = null;
  }
}
