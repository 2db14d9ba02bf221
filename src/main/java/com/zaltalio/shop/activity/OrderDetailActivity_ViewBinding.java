/*
 * Connects OrderDetailActivity's view fields to the views in its layout, and later clears them.
 * The one-argument constructor uses the window's decor view as the root. The two-argument
 * constructor looks up each id under source with Utils.findRequiredViewAsType and assigns the
 * result to the matching activity field. unbind nulls every one of those fields and the stored
 * activity reference, and any later call throws IllegalStateException.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind; null means the bindings have already been cleared.
   */
  private OrderDetailActivity activity;

  @UiThread public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
    // The decor view covers the content set by setContentView, so binding has to happen after that
    // call, as it does in onCreate.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread public OrderDetailActivity_ViewBinding(OrderDetailActivity activity, View source) {
    this.activity = activity;

    // Each id and type must match the view in the layout; the quoted field name is used in the
    // failure message when a lookup fails.
    activity.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    activity.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    activity.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", TextView.class);
    activity.rcy_order_detail = Utils.findRequiredViewAsType(source, R.id.rcy_order_detail, "field 'rcy_order_detail'", RecyclerView.class);
    activity.ll_bottom_info = Utils.findRequiredViewAsType(source, R.id.ll_bottom_info, "field 'll_bottom_info'", LinearLayout.class);
    activity.tv_express_fee = Utils.findRequiredViewAsType(source, R.id.tv_express_fee, "field 'tv_express_fee'", TextView.class);
    activity.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    activity.tv_pay_date = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tv_pay_date'", TextView.class);
    activity.tv_favorable_info = Utils.findRequiredViewAsType(source, R.id.tv_favorable_info, "field 'tv_favorable_info'", TextView.class);
    activity.rcy_logistics_info = Utils.findRequiredViewAsType(source, R.id.rcy_logistics_info, "field 'rcy_logistics_info'", RecyclerView.class);
    activity.iv_expand_info = Utils.findRequiredViewAsType(source, R.id.iv_expand_info, "field 'iv_expand_info'", ImageView.class);
    activity.tv_shipping_way = Utils.findRequiredViewAsType(source, R.id.tv_shipping_way, "field 'tv_shipping_way'", TextView.class);
    activity.tv_pay_way = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tv_pay_way'", TextView.class);
    activity.rl_pay_way = Utils.findRequiredViewAsType(source, R.id.rl_pay_way, "field 'rl_pay_way'", RelativeLayout.class);
    activity.rl_shipping_way = Utils.findRequiredViewAsType(source, R.id.rl_shipping_way, "field 'rl_shipping_way'", RelativeLayout.class);
    activity.tv_refuse_reason = Utils.findRequiredViewAsType(source, R.id.tv_refuse_reason, "field 'tv_refuse_reason'", TextView.class);
    activity.rl_refuse_reason = Utils.findRequiredViewAsType(source, R.id.rl_refuse_reason, "field 'rl_refuse_reason'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity activity = this.activity;
    // Guards against a second unbind.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any repeat call hit the guard above.
    this.activity = null;

    // Nulling each field drops the activity's view references once unbinding is done.
    activity.tvOrderNum = null;
    activity.tvOrderState = null;
    activity.tvOrderAddress = null;
    activity.rcy_order_detail = null;
    activity.ll_bottom_info = null;
    activity.tv_express_fee = null;
    activity.tv_pay_amount = null;
    activity.tv_pay_date = null;
    activity.tv_favorable_info = null;
    activity.rcy_logistics_info = null;
    activity.iv_expand_info = null;
    activity.tv_shipping_way = null;
    activity.tv_pay_way = null;
    activity.rl_pay_way = null;
    activity.rl_shipping_way = null;
    activity.tv_refuse_reason = null;
    activity.rl_refuse_reason = null;
  }
}
