/*
 * Fills the six view fields of a PointHistoryAdapter.PointHistoryViewHolder from its inflated row,
 * and clears them again on unbind. The constructor looks up each view by id in source and casts it
 * to the field's type. unbind drops the holder reference first and then nulls every field. The
 * constructor and unbind are meant to run once each, in that order.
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

public class PointHistoryAdapter$PointHistoryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private PointHistoryAdapter.PointHistoryViewHolder target;

  @UiThread
  public PointHistoryAdapter$PointHistoryViewHolder_ViewBinding(
      PointHistoryAdapter.PointHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when source lacks the id or the view has another type, so the row layout
    // must contain all six ids.
    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.iv_point_card = Utils.findRequiredViewAsType(source, R.id.iv_point_card, "field 'iv_point_card'", ImageView.class);
    target.tv_point_name = Utils.findRequiredViewAsType(source, R.id.tv_point_name, "field 'tv_point_name'", TextView.class);
    target.tv_point_num = Utils.findRequiredViewAsType(source, R.id.tv_point_num, "field 'tv_point_num'", TextView.class);
    target.tv_point_price = Utils.findRequiredViewAsType(source, R.id.tv_point_price, "field 'tv_point_price'", TextView.class);
    target.tv_point_time = Utils.findRequiredViewAsType(source, R.id.tv_point_time, "field 'tv_point_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointHistoryAdapter.PointHistoryViewHolder target = this.target;
    // A repeated call finds target already null and fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder with no references to the row's views.
    target.rl_item_content = null;
    target.iv_point_card = null;
    target.tv_point_name = null;
    target.tv_point_num = null;
    target.tv_point_price = null;
    target.tv_point_time = null;
  }
}
