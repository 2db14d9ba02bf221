/*
 * Wires a ClassifySecondaryAdapter.ViewHolder to its item view. The constructor looks up the row
 * container and the goods image, name and price views by id and stores them in the holder, and
 * unbind clears the four fields. Every lookup throws when its id is absent or the view has another
 * type, so the layout must hold all four.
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

public class ClassifySecondaryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassifySecondaryAdapter.ViewHolder target;

  @UiThread
  public ClassifySecondaryAdapter$ViewHolder_ViewBinding(ClassifySecondaryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.iv_home_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_home_goods_pic, "field 'iv_home_goods_pic'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_goods_name, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mTvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifySecondaryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first turns a second unbind into an exception at the check above.
    this.target = null;

    target.rl_item_content = null;
    target.iv_home_goods_pic = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
  }
}
