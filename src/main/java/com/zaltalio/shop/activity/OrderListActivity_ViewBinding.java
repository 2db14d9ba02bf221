/*
 * Fills the @BindView fields of OrderListActivity with views found by id, and clears them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * form searches any given view. Each lookup casts the view to the field's declared type. unbind
 * drops the binding's reference to the activity and nulls all fifteen fields, so any later use of
 * those fields in the activity sees null.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the decor view so that every view in the content layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is of another type, and the quoted text
    // names the field in that error.
    target.topTabAll = Utils.findRequiredViewAsType(source, R.id.top_tab_all, "field 'topTabAll'", TextView.class);
    target.searchresultTopTabAllLinear = Utils.findRequiredViewAsType(source, R.id.searchresult_top_tab_all_linear, "field 'searchresultTopTabAllLinear'", LinearLayout.class);
    target.topTabSales = Utils.findRequiredViewAsType(source, R.id.top_tab_sales, "field 'topTabSales'", TextView.class);
    target.searchresultTopTabSalesLinear = Utils.findRequiredViewAsType(source, R.id.searchresult_top_tab_sales_linear, "field 'searchresultTopTabSalesLinear'", LinearLayout.class);
    target.topTabPrice = Utils.findRequiredViewAsType(source, R.id.top_tab_price, "field 'topTabPrice'", TextView.class);
    target.searchresultTopPriceTabLinear = Utils.findRequiredViewAsType(source, R.id.searchresult_top_price_tab_linear, "field 'searchresultTopPriceTabLinear'", LinearLayout.class);
    target.topTabNew = Utils.findRequiredViewAsType(source, R.id.top_tab_new, "field 'topTabNew'", TextView.class);
    target.searchresultTopTabNewLinear = Utils.findRequiredViewAsType(source, R.id.searchresult_top_tab_new_linear, "field 'searchresultTopTabNewLinear'", LinearLayout.class);
    target.idSwitchTabLl = Utils.findRequiredViewAsType(source, R.id.id_switch_tab_ll, "field 'idSwitchTabLl'", LinearLayout.class);
    target.idTabLineIv = Utils.findRequiredViewAsType(source, R.id.id_tab_line_iv, "field 'idTabLineIv'", ImageView.class);
    target.myorderPageVp = Utils.findRequiredViewAsType(source, R.id.myorder_page_vp, "field 'myorderPageVp'", ViewPager.class);
    target.topTabPay = Utils.findRequiredViewAsType(source, R.id.top_tab_pay, "field 'topTabPay'", TextView.class);
    target.searchresultTopTabPayLinear = Utils.findRequiredViewAsType(source, R.id.searchresult_top_tab_pay_linear, "field 'searchresultTopTabPayLinear'", LinearLayout.class);
    target.topTabAfter = Utils.findRequiredViewAsType(source, R.id.top_tab_after, "field 'topTabAfter'", TextView.class);
    target.searchresultTopTabAfterLinear = Utils.findRequiredViewAsType(source, R.id.searchresult_top_tab_after_linear, "field 'searchresultTopTabAfterLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding stops holding the
    // activity.
    this.target = null;

    target.topTabAll = null;
    target.searchresultTopTabAllLinear = null;
    target.topTabSales = null;
    target.searchresultTopTabSalesLinear = null;
    target.topTabPrice = null;
    target.searchresultTopPriceTabLinear = null;
    target.topTabNew = null;
    target.searchresultTopTabNewLinear = null;
    target.idSwitchTabLl = null;
    target.idTabLineIv = null;
    target.myorderPageVp = null;
    target.topTabPay = null;
    target.searchresultTopTabPayLinear = null;
    target.topTabAfter = null;
    target.searchresultTopTabAfterLinear = null;
  }
}
