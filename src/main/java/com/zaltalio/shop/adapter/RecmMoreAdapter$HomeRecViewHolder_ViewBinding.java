/*
 * Connects the four view fields of a RecmMoreAdapter.HomeRecViewHolder to views in its row, and
 * releases them on unbind. The constructor does every lookup at once and throws on the first one
 * that is missing. unbind nulls the fields and may run only once.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class RecmMoreAdapter$HomeRecViewHolder_ViewBinding implements Unbinder {
  private RecmMoreAdapter.HomeRecViewHolder target;

  @UiThread
  public RecmMoreAdapter$HomeRecViewHolder_ViewBinding(RecmMoreAdapter.HomeRecViewHolder target,
      View source) {
    this.target = target;

    target.rl_shopcar_recomm_item = Utils.findRequiredViewAsType(source, R.id.rl_shopcar_recomm_item, "field 'rl_shopcar_recomm_item'", RelativeLayout.class);
    // The field iv_recom_shop is filled from the view with id iv_home_recom_shop. The message text
    // uses the field name, so a missing view is reported under that name.
    target.iv_recom_shop = Utils.findRequiredViewAsType(source, R.id.iv_home_recom_shop, "field 'iv_recom_shop'", ImageView.class);
    target.tv_recomm_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_recomm_shop_name, "field 'tv_recomm_shop_name'", TextView.class);
    target.tv_recomm_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_recomm_shop_price, "field 'tv_recomm_shop_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecmMoreAdapter.HomeRecViewHolder target = this.target;
    // Throws on a second unbind because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_shopcar_recomm_item = null;
    target.iv_recom_shop = null;
    target.tv_recomm_shop_name = null;
    target.tv_recomm_shop_price = null;
  }
}
