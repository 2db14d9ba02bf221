/*
 * ButterKnife binding for one integral row holder: it fills the holder's four view fields from the
 * row layout by id, and unbind clears them again, throwing if called a second time.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class NewIntegralAdapter$IntegralViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor; unbind nulls it, and that null value is how a repeated unbind is
   * detected.
   */
  private NewIntegralAdapter.IntegralViewHolder target;

  @UiThread
  public NewIntegralAdapter$IntegralViewHolder_ViewBinding(NewIntegralAdapter.IntegralViewHolder target,
      View source) {
    this.target = target;

    target.tv_item_surplus = Utils.findRequiredViewAsType(source, R.id.tv_item_surplus, "field 'tv_item_surplus'", TextView.class);
    target.tv_item_date = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tv_item_date'", TextView.class);
    target.tv_item_money = Utils.findRequiredViewAsType(source, R.id.tv_item_money, "field 'tv_item_money'", TextView.class);
    // rl_empty is looked up as a LinearLayout, so a view of another class at that id makes this
    // lookup throw.
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIntegralAdapter.IntegralViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_surplus = null;
    target.tv_item_date = null;
    target.tv_item_money = null;
    target.rl_empty = null;
  }
}
