/*
 * Binds the activity's recycler_earnings_details field to the list view with the same id, looked
 * up under the window's decor view or a given root view, and sets the field to null on unbind.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;

public class EarningsDetailsActivity_ViewBinding implements Unbinder {
  private EarningsDetailsActivity target;

  @UiThread
  public EarningsDetailsActivity_ViewBinding(EarningsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsDetailsActivity_ViewBinding(EarningsDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or of another type, and names the
    // field in its message.
    target.recycler_earnings_details = Utils.findRequiredViewAsType(source, R.id.recycler_earnings_details, "field 'recycler_earnings_details'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsDetailsActivity target = this.target;
    // Guards against a second unbind, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_earnings_details = null;
  }
}
