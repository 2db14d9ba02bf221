/*
 * Wires an EarningsDetailsAdapter.EarningsDetailsViewHolder to its item view. The constructor
 * finds the return count, remaining return, entry date and entry earnings TextViews by id, and
 * unbind nulls the same four fields. Each lookup throws when its id is missing or its view is not
 * a TextView, so the layout must define all four.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class EarningsDetailsAdapter$EarningsDetailsViewHolder_ViewBinding implements Unbinder {
  private EarningsDetailsAdapter.EarningsDetailsViewHolder target;

  @UiThread
  public EarningsDetailsAdapter$EarningsDetailsViewHolder_ViewBinding(
      EarningsDetailsAdapter.EarningsDetailsViewHolder target, View source) {
    this.target = target;

    target.tv_return_count = Utils.findRequiredViewAsType(source, R.id.tv_return_count, "field 'tv_return_count'", TextView.class);
    target.tv_surplus_rtn = Utils.findRequiredViewAsType(source, R.id.tv_surplus_rtn, "field 'tv_surplus_rtn'", TextView.class);
    target.tv_enter_date = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'tv_enter_date'", TextView.class);
    target.tv_enter_earnings = Utils.findRequiredViewAsType(source, R.id.tv_enter_earnings, "field 'tv_enter_earnings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsDetailsAdapter.EarningsDetailsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target cleared here, a repeated unbind hits the null check above and throws.
    this.target = null;

    target.tv_return_count = null;
    target.tv_surplus_rtn = null;
    target.tv_enter_date = null;
    target.tv_enter_earnings = null;
  }
}
