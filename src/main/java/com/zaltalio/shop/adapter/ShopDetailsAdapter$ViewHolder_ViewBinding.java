/*
 * Connects the ShopDetailsAdapter.ViewHolder fields to an inflated goods card and later
 * disconnects them. ButterKnife.bind finds this class by the holder's class name plus
 * _ViewBinding, and constructing it fills all five fields. unbind nulls them and works once.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ShopDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopDetailsAdapter.ViewHolder holder;

  @UiThread
  public ShopDetailsAdapter$ViewHolder_ViewBinding(ShopDetailsAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    target.goods_img = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goods_img'", ImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales_text, "field 'sales'", TextView.class);
    // viItem is declared as a plain View, so it is looked up without a type check.
    target.viItem = Utils.findRequiredView(source, R.id.shop_detail_item_layout, "field 'viItem'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDetailsAdapter.ViewHolder target = holder;
    // Nulling holder first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.goods_img = null;
    target.goods_name = null;
    target.goods_price = null;
    target.sales = null;
    target.viItem = null;
  }
}
