/*
 * Wires the container, image, name and price views of a HomePopRecmAdapter.ViewHolder to their
 * layout ids. unbind nulls the holder reference before the fields, so only the first call succeeds
 * and any later call throws IllegalStateException.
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

public class HomePopRecmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePopRecmAdapter.ViewHolder target;

  @UiThread
  public HomePopRecmAdapter$ViewHolder_ViewBinding(HomePopRecmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when source has
    // no view with that id or the view is not of the requested class. A layout missing any of
    // these ids therefore fails at holder creation.
    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.iv_home_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_home_goods_pic, "field 'iv_home_goods_pic'", ImageView.class);
    target.tv_home_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_home_goods_name, "field 'tv_home_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePopRecmAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item_content = null;
    target.iv_home_goods_pic = null;
    target.tv_home_goods_name = null;
    target.tv_goods_price = null;
  }
}
