/*
 * Binds the weekly-deal holder's three fields, the product row, the "more" text and the section
 * name text, to views found by id when constructed. unbind nulls all three and the stored target,
 * and throws if called again.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class HomeModelAdapter$HomeRobModelHolder_ViewBinding implements Unbinder {
  private HomeModelAdapter.HomeRobModelHolder target;

  @UiThread
  public HomeModelAdapter$HomeRobModelHolder_ViewBinding(HomeModelAdapter.HomeRobModelHolder target,
      View source) {
    this.target = target;

    // Each of the three lookups throws if its id is absent under source or its view is not of the
    // requested class.
    target.rcy_week_rob = Utils.findRequiredViewAsType(source, R.id.rcy_week_rob, "field 'rcy_week_rob'", RecyclerView.class);
    target.tv_more_rob = Utils.findRequiredViewAsType(source, R.id.tv_more_rob, "field 'tv_more_rob'", TextView.class);
    target.tv_model_name = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tv_model_name'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HomeModelAdapter.HomeRobModelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind fails at the null check.
    this.target = null;

    target.rcy_week_rob = null;
    target.tv_more_rob = null;
    target.tv_model_name = null;
  }
}
