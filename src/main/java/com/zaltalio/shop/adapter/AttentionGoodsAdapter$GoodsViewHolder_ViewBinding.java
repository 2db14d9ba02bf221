/*
 * Binds the six views of a GoodsViewHolder from its item layout, then clears them on unbind. Each
 * view is looked up by id in source and must exist with the declared type, or the lookup throws,
 * with the field name in the message. unbind may run only once per binding.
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

public class AttentionGoodsAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private AttentionGoodsAdapter.GoodsViewHolder target;

  @UiThread
  public AttentionGoodsAdapter$GoodsViewHolder_ViewBinding(AttentionGoodsAdapter.GoodsViewHolder target, View source) {
    this.target = target;

    // rl_item_content is the row container that AttentionGoodsAdapter uses for tap and long-press
    // handling.
    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
    target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_goods_price = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tv_goods_price'", TextView.class);
    target.tv_goToPay = Utils.findRequiredViewAsType(source, R.id.tv_goToPay, "field 'tv_goToPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionGoodsAdapter.GoodsViewHolder target = this.target;
    // target is nulled before the fields, so any later unbind call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item_content = null;
    target.iv_goods_pic = null;
    target.iv_attention = null;
    target.tv_goods_name = null;
    target.tv_goods_price = null;
    target.tv_goToPay = null;
  }
}
