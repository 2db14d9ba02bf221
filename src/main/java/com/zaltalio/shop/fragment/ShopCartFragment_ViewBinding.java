/*
 * Binds ShopCartFragment's view fields to views found in an inflated layout, and clears them again
 * later. The constructor looks up each id in source and assigns the result to the matching field
 * of the target; unbind sets those same fields back to null. An instance can be unbound only once,
 * because unbind drops its target and throws on a second call.
 */
package com.zaltalio.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.myview.MyNestedScrollView;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing or its view has a
   * different class. The layout must therefore contain all ten of these views.
   */
  @UiThread
  public ShopCartFragment_ViewBinding(ShopCartFragment target, View source) {
    this.target = target;

    target.empty_imageView = Utils.findRequiredViewAsType(source, R.id.empty_imageView, "field 'empty_imageView'", ImageView.class);
    target.empty_textView = Utils.findRequiredViewAsType(source, R.id.empty_textView, "field 'empty_textView'", TextView.class);
    target.ns_scrollview = Utils.findRequiredViewAsType(source, R.id.ns_scrollview, "field 'ns_scrollview'", MyNestedScrollView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.iv_Select_All = Utils.findRequiredViewAsType(source, R.id.iv_Select_All, "field 'iv_Select_All'", ImageView.class);
    target.tv_Count_Money = Utils.findRequiredViewAsType(source, R.id.tv_Count_Money, "field 'tv_Count_Money'", TextView.class);
    target.tv_Settle = Utils.findRequiredViewAsType(source, R.id.tv_Settle, "field 'tv_Settle'", TextView.class);
    target.ll_total_money = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'll_total_money'", LinearLayout.class);
    target.rl_Bottom_Bar = Utils.findRequiredViewAsType(source, R.id.rl_Bottom_Bar, "field 'rl_Bottom_Bar'", RelativeLayout.class);
    target.rcy_recm_more = Utils.findRequiredViewAsType(source, R.id.rcy_recm_more, "field 'rcy_recm_more'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // A second unbind finds target already null and fails here. After this point the fragment
    // holds no references to the bound views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty_imageView = null;
    target.empty_textView = null;
    target.ns_scrollview = null;
    target.expandableListView = null;
    target.iv_Select_All = null;
    target.tv_Count_Money = null;
    target.tv_Settle = null;
    target.ll_total_money = null;
    target.rl_Bottom_Bar = null;
    target.rcy_recm_more = null;
  }
}
