/*
 * Binds PayWayActivity's two amount TextViews into its fields and routes clicks from the back
 * image and the pay button to target.onClick(v). The clicked view is passed along so the activity
 * can switch on its id. unbind nulls the fields, detaches both listeners, and throws if it is
 * called a second time.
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

public class PayWayActivity_ViewBinding implements Unbinder {
  private PayWayActivity target;

  /**
   * Both clickable views are kept only so unbind can remove their listeners.
   */
  private View topbarLeftImage;

  private View goToPay;

  @UiThread
  public PayWayActivity_ViewBinding(PayWayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayActivity_ViewBinding(final PayWayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayShippingFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_shippingFee, "field 'tvPayShippingFee'", TextView.class);
    // Both listeners call the same onClick; only the view argument tells the two buttons apart.
    view = Utils.findRequiredView(source, R.id.topbar_leftimage, "method 'onClick'");
    topbarLeftImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goToPay, "method 'onClick'");
    goToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayMoney = null;
    target.tvPayShippingFee = null;

    topbarLeftImage.setOnClickListener(null);
    topbarLeftImage = null;
    goToPay.setOnClickListener(null);
    goToPay = null;
  }
}
