/*
 * Wires the views of the PaySuccessActivity layout into the activity's fields, attaches one click
 * handler, and undoes both on unbind. The constructor looks up sixteen views by id and stores each
 * one straight into a field of the activity, so those fields cannot be private. Each view is
 * required and cast to TextView, LinearLayout or ImageView. The view with id ll_leftImage gets a
 * debounced listener that calls target.onClick() with no argument. unbind may run only once: it
 * clears target first, so a second call throws.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept so unbind can remove the listener that was set on this view.
   */
  private View leftImage;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the search root, so the lookups succeed only after the
    // activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws if the id is absent or the view has another type; the quoted text names
    // the field in that error message.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvMoneyPre = Utils.findRequiredViewAsType(source, R.id.tv_total_money_pre, "field 'tvMoneyPre'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPayNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tvPayNum'", TextView.class);
    target.tvTradeDate = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'tvTradeDate'", TextView.class);
    target.tvOrderNumTitle = Utils.findRequiredViewAsType(source, R.id.pay_success_order_num, "field 'tvOrderNumTitle'", TextView.class);
    target.tvPayWayTitle = Utils.findRequiredViewAsType(source, R.id.pay_success_pay_way, "field 'tvPayWayTitle'", TextView.class);
    target.tvPayNumTitle = Utils.findRequiredViewAsType(source, R.id.pay_success_pay_num, "field 'tvPayNumTitle'", TextView.class);
    target.tvTradeDateTitle = Utils.findRequiredViewAsType(source, R.id.pay_success_trade_date, "field 'tvTradeDateTitle'", TextView.class);
    target.tvGoToOrder = Utils.findRequiredViewAsType(source, R.id.pay_success_go_order, "field 'tvGoToOrder'", TextView.class);
    target.tvGoToHome = Utils.findRequiredViewAsType(source, R.id.pay_success_go_home, "field 'tvGoToHome'", TextView.class);
    target.viPayNum = Utils.findRequiredViewAsType(source, R.id.pay_num_layout, "field 'viPayNum'", LinearLayout.class);
    target.viPayMoney = Utils.findRequiredViewAsType(source, R.id.ll_success_bottom, "field 'viPayMoney'", LinearLayout.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.pay_success_content, "field 'mTvContent'", TextView.class);
    target.mIvPaySuccess = Utils.findRequiredViewAsType(source, R.id.pay_success_img, "field 'mIvPaySuccess'", ImageView.class);
    // Here the description names the bound method, not a field, for the error message if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.ll_leftImage, "method 'onClick'");
    leftImage = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // onClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after target is nulled; nulling target first makes
    // any later unbind call fail the check below.
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalMoney = null;
    target.tvMoneyPre = null;
    target.tvOrderNum = null;
    target.tvPayWay = null;
    target.tvPayNum = null;
    target.tvTradeDate = null;
    target.tvOrderNumTitle = null;
    target.tvPayWayTitle = null;
    target.tvPayNumTitle = null;
    target.tvTradeDateTitle = null;
    target.tvGoToOrder = null;
    target.tvGoToHome = null;
    target.viPayNum = null;
    target.viPayMoney = null;
    target.mTvContent = null;
    target.mIvPaySuccess = null;

    // The anonymous listener holds the activity, so it is detached here to stop the view from
    // keeping the activity alive.
    leftImage.setOnClickListener(null);
    leftImage = null;
  }
}
