/*
 * Wires the four views of a HomeNewProdAdapter.ViewHolder to their layout ids and detaches them
 * again. The constructor stores each view found under source in the holder's field, and unbind
 * clears the holder reference and those fields, so unbind can succeed only once per binding.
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

public class HomeNewProdAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNewProdAdapter.ViewHolder target;

  @UiThread
  public HomeNewProdAdapter$ViewHolder_ViewBinding(HomeNewProdAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when source
    // lacks the id or the view there is of another class. A layout missing any of these four ids
    // therefore fails as soon as a holder is built.
    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.iv_home_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_home_goods_pic, "field 'iv_home_goods_pic'", ImageView.class);
    target.tv_home_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_home_goods_name, "field 'tv_home_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewProdAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item_content = null;
    target.iv_home_goods_pic = null;
    target.tv_home_goods_name = null;
    target.tv_goods_price = null;
  }
}
