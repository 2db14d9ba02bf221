/*
 * Connects the five views of a HomePointsAdapter.ViewHolder (container, image, name, points text
 * and price text) to their layout ids, and clears them again in unbind.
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

public class HomePointsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomePointsAdapter.ViewHolder target;

  @UiThread
  public HomePointsAdapter$ViewHolder_ViewBinding(HomePointsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if source lacks that id or
    // holds a view of another class there, so a partly matching layout fails when the holder is
    // created.
    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    target.tv_point_name = Utils.findRequiredViewAsType(source, R.id.tv_point_name, "field 'tv_point_name'", TextView.class);
    target.tv_point_num = Utils.findRequiredViewAsType(source, R.id.tv_point_num, "field 'tv_point_num'", TextView.class);
    target.tv_point_price = Utils.findRequiredViewAsType(source, R.id.tv_point_price, "field 'tv_point_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePointsAdapter.ViewHolder target = this.target;
    // Because target is cleared just after this check, a repeated unbind reaches the check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item_content = null;
    target.iv_point = null;
    target.tv_point_name = null;
    target.tv_point_num = null;
    target.tv_point_price = null;
  }
}
