/*
 * Wires the four TextView fields of an EarningsSecondAdapter.SecondClassViewHolder to views looked
 * up by id inside a row's root view, and clears them again on unbind. The constructor fills the
 * fields and keeps the holder. unbind may run only once, because a second call finds the stored
 * holder already gone and throws.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class EarningsSecondAdapter$SecondClassViewHolder_ViewBinding implements Unbinder {
  private EarningsSecondAdapter.SecondClassViewHolder target;

  @UiThread
  public EarningsSecondAdapter$SecondClassViewHolder_ViewBinding(EarningsSecondAdapter.SecondClassViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is not a TextView. The quoted
    // field name is used only in that error message.
    target.tv_return_count = Utils.findRequiredViewAsType(source, R.id.tv_return_count, "field 'tv_return_count'", TextView.class);
    target.tv_surplus_rtn = Utils.findRequiredViewAsType(source, R.id.tv_surplus_rtn, "field 'tv_surplus_rtn'", TextView.class);
    target.tv_enter_date = Utils.findRequiredViewAsType(source, R.id.tv_enter_date, "field 'tv_enter_date'", TextView.class);
    target.tv_enter_earnings = Utils.findRequiredViewAsType(source, R.id.tv_enter_earnings, "field 'tv_enter_earnings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsSecondAdapter.SecondClassViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields is what makes a repeated unbind hit the
    // IllegalStateException above.
    this.target = null;

    target.tv_return_count = null;
    target.tv_surplus_rtn = null;
    target.tv_enter_date = null;
    target.tv_enter_earnings = null;
  }
}
