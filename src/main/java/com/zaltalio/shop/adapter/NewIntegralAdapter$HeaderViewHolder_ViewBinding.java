/*
 * Generated-style ButterKnife binding for the integral list's header holder. The constructor looks
 * up fourteen views by id in the inflated header layout and stores each one in the matching holder
 * field. unbind later sets those same fields to null. ButterKnife.bind in the holder's constructor
 * creates this object, so it runs only after the header layout is inflated, and unbind may run
 * only once.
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

public class NewIntegralAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to reject a
   * second call.
   */
  private NewIntegralAdapter.HeaderViewHolder target;

  @UiThread
  public NewIntegralAdapter$HeaderViewHolder_ViewBinding(NewIntegralAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is absent from source or the view found
    // is not of the given class; the quoted string names the field in that message.
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.tv_contribute_point = Utils.findRequiredViewAsType(source, R.id.tv_contribute_point, "field 'tv_contribute_point'", TextView.class);
    target.tv_could_expense_point = Utils.findRequiredViewAsType(source, R.id.tv_could_expense_point, "field 'tv_could_expense_point'", TextView.class);
    target.tv_point_back = Utils.findRequiredViewAsType(source, R.id.tv_point_back, "field 'tv_point_back'", TextView.class);
    target.tv_recharge_point = Utils.findRequiredViewAsType(source, R.id.tv_recharge_point, "field 'tv_recharge_point'", TextView.class);
    target.tv_award_point = Utils.findRequiredViewAsType(source, R.id.tv_award_point, "field 'tv_award_point'", TextView.class);
    target.tv_out_money = Utils.findRequiredViewAsType(source, R.id.tv_out_money, "field 'tv_out_money'", TextView.class);
    target.tv_my_invitation = Utils.findRequiredViewAsType(source, R.id.tv_my_invitation, "field 'tv_my_invitation'", TextView.class);
    target.tv_earnings_rule = Utils.findRequiredViewAsType(source, R.id.tv_earnings_rule, "field 'tv_earnings_rule'", TextView.class);
    target.tv_total_invitation = Utils.findRequiredViewAsType(source, R.id.tv_total_invitation, "field 'tv_total_invitation'", TextView.class);
    target.tv_balance_invidation = Utils.findRequiredViewAsType(source, R.id.tv_balance_invidation, "field 'tv_balance_invidation'", TextView.class);
    target.rl_invitation = Utils.findRequiredViewAsType(source, R.id.rl_invitation, "field 'rl_invitation'", RelativeLayout.class);
    target.tv_detail_all = Utils.findRequiredViewAsType(source, R.id.tv_detail_all, "field 'tv_detail_all'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIntegralAdapter.HeaderViewHolder target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a later unbind call is refused by the check above.
    this.target = null;

    // Dropping these references means the holder no longer points at the views of a layout that is
    // being discarded.
    target.rl_top = null;
    target.tv_rule = null;
    target.tv_contribute_point = null;
    target.tv_could_expense_point = null;
    target.tv_point_back = null;
    target.tv_recharge_point = null;
    target.tv_award_point = null;
    target.tv_out_money = null;
    target.tv_my_invitation = null;
    target.tv_earnings_rule = null;
    target.tv_total_invitation = null;
    target.tv_balance_invidation = null;
    target.rl_invitation = null;
    target.tv_detail_all = null;
  }
}
