/*
 * Fills the popular-recommendation holder's horizontal list and title fields from views found by
 * id in the inflated layout. unbind nulls both fields and the stored target, so it works only
 * once.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class HomeModelAdapter$HomeRecomHolder_ViewBinding implements Unbinder {
  private HomeModelAdapter.HomeRecomHolder target;

  @UiThread
  public HomeModelAdapter$HomeRecomHolder_ViewBinding(HomeModelAdapter.HomeRecomHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if their id is missing under source or the view has the wrong type; the
    // quoted field name appears in the message.
    target.rcy_pop_recm = Utils.findRequiredViewAsType(source, R.id.rcy_pop_recm, "field 'rcy_pop_recm'", RecyclerView.class);
    target.tv_pop_recm_title = Utils.findRequiredViewAsType(source, R.id.tv_pop_recm_title, "field 'tv_pop_recm_title'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HomeModelAdapter.HomeRecomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target up front turns any second unbind into the IllegalStateException above.
    this.target = null;

    target.rcy_pop_recm = null;
    target.tv_pop_recm_title = null;
  }
}
