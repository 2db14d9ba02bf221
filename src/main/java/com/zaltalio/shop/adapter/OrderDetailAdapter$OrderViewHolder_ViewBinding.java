/*
 * ButterKnife binding for an order line holder: eight views are found by id in the row layout and
 * stored in the holder, and unbind nulls them again, throwing on a second call.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class OrderDetailAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.OrderViewHolder target;

  @UiThread
  public OrderDetailAdapter$OrderViewHolder_ViewBinding(OrderDetailAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", LinearLayout.class);
    // Some fields do not share their id's name, such as ivOrderDetail from iv_order_detail and
    // tvBuyerMsg from order_detail_buyer_msg. The quoted string uses the field name, so an error
    // names the field rather than the id.
    target.ivOrderDetail = Utils.findRequiredViewAsType(source, R.id.iv_order_detail, "field 'ivOrderDetail'", ImageView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.refund_state = Utils.findRequiredViewAsType(source, R.id.refund_state, "field 'refund_state'", TextView.class);
    target.refund_btn = Utils.findRequiredViewAsType(source, R.id.refund_btn, "field 'refund_btn'", TextView.class);
    target.tvBuyerMsg = Utils.findRequiredViewAsType(source, R.id.order_detail_buyer_msg, "field 'tvBuyerMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.rl_item_content = null;
    target.ivOrderDetail = null;
    target.tvOrderTitle = null;
    target.tvOrderCount = null;
    target.tvOrderPrice = null;
    target.refund_state = null;
    target.refund_btn = null;
    target.tvBuyerMsg = null;
  }
}
