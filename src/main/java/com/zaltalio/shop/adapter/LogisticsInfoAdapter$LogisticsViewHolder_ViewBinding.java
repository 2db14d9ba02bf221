/*
 * Fills the five fields of a LogisticsInfoAdapter.LogisticsViewHolder from a logistics row and
 * nulls them on unbind. The two line views are found with findRequiredView, which returns a plain
 * View and needs no type check. The content container and the text views are fetched with
 * findRequiredViewAsType and checked against their class.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class LogisticsInfoAdapter$LogisticsViewHolder_ViewBinding implements Unbinder {
  private LogisticsInfoAdapter.LogisticsViewHolder target;

  @UiThread
  public LogisticsInfoAdapter$LogisticsViewHolder_ViewBinding(
      LogisticsInfoAdapter.LogisticsViewHolder target, View source) {
    this.target = target;

    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.line_top = Utils.findRequiredView(source, R.id.line_top, "field 'line_top'");
    target.line_bottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'line_bottom'");
    target.tv_logistics_info = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tv_logistics_info'", TextView.class);
    target.tv_logistics_date = Utils.findRequiredViewAsType(source, R.id.tv_logistics_date, "field 'tv_logistics_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsInfoAdapter.LogisticsViewHolder target = this.target;
    // Clearing target first means the holder's fields are released once and a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item_content = null;
    target.line_top = null;
    target.line_bottom = null;
    target.tv_logistics_info = null;
    target.tv_logistics_date = null;
  }
}
