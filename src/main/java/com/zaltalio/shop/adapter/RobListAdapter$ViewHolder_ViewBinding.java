/*
 * Connects the RobListAdapter.ViewHolder fields to the views of an inflated row and later
 * disconnects them. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name plus _ViewBinding, then constructs it, which fills all six fields. unbind later nulls
 * the same six fields, and it can run only once.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class RobListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RobListAdapter.ViewHolder holder;

  @UiThread
  public RobListAdapter$ViewHolder_ViewBinding(RobListAdapter.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup fails at once with the quoted field description if the id is missing from the
    // source view or the view is not of the given type, so a layout mismatch shows up when the
    // holder is created.
    target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
    target.iv_rob_status = Utils.findRequiredViewAsType(source, R.id.iv_rob_status, "field 'iv_rob_status'", ImageView.class);
    target.ivDayRob = Utils.findRequiredViewAsType(source, R.id.iv_day_rob, "field 'ivDayRob'", ImageView.class);
    target.tv_rob_act_name = Utils.findRequiredViewAsType(source, R.id.tv_rob_act_name, "field 'tv_rob_act_name'", TextView.class);
    target.tvCountdownTime = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time, "field 'tvCountdownTime'", TextView.class);
    target.ivRobIcon = Utils.findRequiredViewAsType(source, R.id.iv_rob_icon, "field 'ivRobIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobListAdapter.ViewHolder target = holder;
    // Nulling holder before the fields makes a second unbind throw instead of quietly repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.rl_item_content = null;
    target.iv_rob_status = null;
    target.ivDayRob = null;
    target.tv_rob_act_name = null;
    target.tvCountdownTime = null;
    target.ivRobIcon = null;
  }
}
