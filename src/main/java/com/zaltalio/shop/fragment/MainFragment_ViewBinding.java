/*
 * Connects MainFragment's view fields to views in the inflated layout through Butter Knife. The
 * constructor looks up each view by its id and writes it into the matching field. unbind sets
 * those fields back to null and forgets the target, so a second call to unbind throws.
 */
package com.zaltalio.shop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.myview.MyNestedScrollView;
import com.zaltalio.shop.refresh.refreshlib.MaterialRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, and the quoted
    // field description is used in the error message.
    target.rl_search_box = Utils.findRequiredViewAsType(source, R.id.rl_search_box, "field 'rl_search_box'", LinearLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.scan_img, "field 'mIvScan'", ImageView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.scan_text, "field 'mTvScan'", TextView.class);
    target.viScan = Utils.findRequiredViewAsType(source, R.id.scan_layout, "field 'viScan'", LinearLayout.class);
    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", MaterialRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
    target.ll_home_container = Utils.findRequiredViewAsType(source, R.id.ll_home_container, "field 'll_home_container'", LinearLayout.class);
    target.ll_home_select = Utils.findRequiredViewAsType(source, R.id.ll_home_select, "field 'll_home_select'", LinearLayout.class);
    target.rcy_home_recomm_goods = Utils.findRequiredViewAsType(source, R.id.rcy_home_recomm_goods, "field 'rcy_home_recomm_goods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are reset, so any later unbind call fails the check
    // above.
    this.target = null;

    target.rl_search_box = null;
    target.edt_search = null;
    target.mIvScan = null;
    target.mTvScan = null;
    target.viScan = null;
    target.swipe_container = null;
    target.scrollView = null;
    target.ll_home_container = null;
    target.ll_home_select = null;
    target.rcy_home_recomm_goods = null;
  }
}
