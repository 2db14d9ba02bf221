/*
 * Binds the shop-guide section holder's list field to its view when constructed and clears it on
 * unbind. The field name rcy_shop_guide differs from the layout id shop_guide_rcy it is found by.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class HomeModelAdapter$HomePopShopHolder_ViewBinding implements Unbinder {
  private HomeModelAdapter.HomePopShopHolder target;

  @UiThread
  public HomeModelAdapter$HomePopShopHolder_ViewBinding(HomeModelAdapter.HomePopShopHolder target,
      View source) {
    this.target = target;

    // The lookup uses id shop_guide_rcy, while the error text names the field rcy_shop_guide; it
    // throws if that view is missing or not a RecyclerView.
    target.rcy_shop_guide = Utils.findRequiredViewAsType(source, R.id.shop_guide_rcy, "field 'rcy_shop_guide'", RecyclerView.class);
  }

  @Override
  @android.support.annotation.CallSuper
  public void unbind() {
    HomeModelAdapter.HomePopShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind call throws rather than running again.
    this.target = null;

    target.rcy_shop_guide = null;
  }
}
