/*
 * Wires a ConsumePointAdapter.PointViewHolder to its item view. The constructor looks up the
 * balance, date and amount TextViews and the rl_empty LinearLayout by id, and unbind nulls all
 * four fields. Each lookup throws if its id is missing or the view has another type, so the item
 * layout must contain all four.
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

public class ConsumePointAdapter$PointViewHolder_ViewBinding implements Unbinder {
  private ConsumePointAdapter.PointViewHolder target;

  @UiThread
  public ConsumePointAdapter$PointViewHolder_ViewBinding(ConsumePointAdapter.PointViewHolder target, View source) {
    this.target = target;

    target.tv_item_surplus = Utils.findRequiredViewAsType(source, R.id.tv_item_surplus, "field 'tv_item_surplus'", TextView.class);
    target.tv_item_date = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tv_item_date'", TextView.class);
    target.tv_item_money = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tv_item_money'", TextView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumePointAdapter.PointViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so calling unbind twice throws instead of clearing
    // again.
    this.target = null;

    target.tv_item_surplus = null;
    target.tv_item_date = null;
    target.tv_item_money = null;
    target.rl_empty = null;
  }
}
