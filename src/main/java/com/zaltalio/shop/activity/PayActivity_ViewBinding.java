/*
 * Connects PayActivity to its layout: the constructor looks up each view field and attaches
 * onClick to the back image and the pay button, and unbind undoes both. The one-argument
 * constructor binds against the activity's decor view, so setContentView must run first, as
 * PayActivity.onCreate does before ButterKnife.bind.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View viewTopbarLeftimage;

  private View viewGoToPay;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException when an id is missing from source, so
    // every view listed here must exist in the layout.
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayShippingFee = Utils.findRequiredViewAsType(source, R.id.tv_pay_shippingFee, "field 'tvPayShippingFee'", TextView.class);
    target.viAliPay = Utils.findRequiredView(source, R.id.alipay_layout, "field 'viAliPay'");
    target.viWeiXin = Utils.findRequiredView(source, R.id.weixin_pay_layout, "");
    target.cbAliPay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAliPay'", CheckBox.class);
    target.cbWeiXin = Utils.findRequiredViewAsType(source, R.id.cb_weixin, "", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.topbar_leftimage, "method 'onClick'");
    viewTopbarLeftimage = view;
    // Taps are debounced before they reach target.onClick: a second tap that arrives before the
    // posted re-enable has run is dropped, so a quick double tap on the pay button does not send
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goToPay, "method 'onClick'");
    viewGoToPay = view;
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
    PayActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references that link the activity and its views.
    target.tvPayMoney = null;
    target.tvPayShippingFee = null;
    target.viAliPay = null;
    target.viWeiXin = null;
    target.cbAliPay = null;
    target.cbWeiXin = null;

    viewTopbarLeftimage.setOnClickListener(null);
    viewTopbarLeftimage = null;
    viewGoToPay.setOnClickListener(null);
    viewGoToPay = null;
  }
}
