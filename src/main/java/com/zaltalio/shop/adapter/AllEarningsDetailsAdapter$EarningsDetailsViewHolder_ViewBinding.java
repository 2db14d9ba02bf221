/*
 * Binds the three views of an EarningsDetailsViewHolder from its item layout and clears them
 * again. The constructor looks up each view by id inside source and throws if one is missing or
 * has the wrong type. unbind nulls the same fields and may run only once.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class AllEarningsDetailsAdapter$EarningsDetailsViewHolder_ViewBinding implements Unbinder {
  private AllEarningsDetailsAdapter.EarningsDetailsViewHolder target;

  @UiThread
  public AllEarningsDetailsAdapter$EarningsDetailsViewHolder_ViewBinding(AllEarningsDetailsAdapter.EarningsDetailsViewHolder target, View source) {
    this.target = target;

    target.recycler_earnings_content = Utils.findRequiredViewAsType(source, R.id.recycler_earnings_content, "field 'recycler_earnings_content'", RecyclerView.class);
    target.tv_earnings_detailss = Utils.findRequiredViewAsType(source, R.id.tv_earnings_detailss, "field 'tv_earnings_detailss'", TextView.class);
    // separater_view is kept as a plain View, so no type check is made.
    target.separater_view = Utils.findRequiredView(source, R.id.separater_view, "field 'separater_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllEarningsDetailsAdapter.EarningsDetailsViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_earnings_content = null;
    target.tv_earnings_detailss = null;
    target.separater_view = null;
  }
}
