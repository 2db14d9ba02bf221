/*
 * Fills OrderConfirmActivity's view fields from a layout root and sends clicks on three views to
 * its onClick(View) method. Every lookup is a required one, so the layout must contain each id,
 * and the click listeners are debounced. The three clicked views are kept in fields, so unbind()
 * can remove their listeners after clearing the activity's references.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.myview.CustomExpandableListView;

public class OrderConfirmActivity_ViewBinding implements Unbinder {
  private OrderConfirmActivity target;

  private View invoiceInfoView;
  private View addressInfoView;
  private View topbarLeftImageView;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // tv_invoice_info is both a field and a click source. It is found once as a plain View, cast
    // for the field, and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_invoice_info, "field 'tvInvoiceInfo' and method 'onClick'");
    target.tvInvoiceInfo = Utils.castView(view, R.id.tv_invoice_info, "field 'tvInvoiceInfo'", TextView.class);
    invoiceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
       target.onClick(v);
      }
    });
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", CustomExpandableListView.class);
    target.tvConfirmOrders = Utils.findRequiredViewAsType(source, R.id.tv_confirm_orders, "field 'tvConfirmOrders'", TextView.class);
    target.tv_Count_Money = Utils.findRequiredViewAsType(source, R.id.tv_Count_Money, "field 'tv_Count_Money'", TextView.class);
    // The address row is only a click source, so it gets no activity field.
    addressInfoView = Utils.findRequiredView(source, R.id.rl_address_info, "method 'onClick'");
    addressInfoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    topbarLeftImageView = Utils.findRequiredView(source, R.id.topbar_leftimage, "method 'onClick'");
    topbarLeftImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind() throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvInvoiceInfo = null;
    target.expandableListView = null;
    target.tvConfirmOrders = null;
    target.tv_Count_Money = null;

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable through them.
    invoiceInfoView.setOnClickListener(null);
    invoiceInfoView = null;
    addressInfoView.setOnClickListener(null);
    addressInfoView = null;
    topbarLeftImageView.setOnClickListener(null);
    topbarLeftImageView = null;
  }
}
