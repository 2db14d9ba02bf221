/*
 * Fills the new-product section holder's two fields, the product grid and the title text, from
 * views found by id in the inflated layout. unbind clears both and the stored target, and a second
 * unbind throws.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class HomeModelAdapter$HomeNewProdHolder_ViewBinding implements Unbinder {
  private HomeModelAdapter.HomeNewProdHolder target;

  @UiThread
  public HomeModelAdapter$HomeNewProdHolder_ViewBinding(HomeModelAdapter.HomeNewProdHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when its id is missing under source or its view has another type, so both
    // views must exist in the layout.
    target.rcy_new_prod = Utils.findRequiredViewAsType(source, R.id.rcy_new_prod, "field 'rcy_new_prod'", RecyclerView.class);
    target.tv_new_prod_title = Utils.findRequiredViewAsType(source, R.id.tv_new_prod_title, "field 'tv_new_prod_title'", TextView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HomeModelAdapter.HomeNewProdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind reaches the IllegalStateException instead of
    // clearing twice.
    this.target = null;

    target.rcy_new_prod = null;
    target.tv_new_prod_title = null;
  }
}
