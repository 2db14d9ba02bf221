/*
 * Binds the activity's rcy_consume_point field to the view with that id, looked up under the
 * window's decor view or a given root, and clears the field again on unbind.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;

public class ConsumePointDetailActivity_ViewBinding implements Unbinder {
  private ConsumePointDetailActivity target;

  @UiThread
  public ConsumePointDetailActivity_ViewBinding(ConsumePointDetailActivity target) {
    // The one-argument form uses the whole window decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsumePointDetailActivity_ViewBinding(ConsumePointDetailActivity target, View source) {
    this.target = target;

    target.rcy_consume_point = Utils.findRequiredViewAsType(source, R.id.rcy_consume_point, "field 'rcy_consume_point'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumePointDetailActivity target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_consume_point = null;
  }
}
