/*
 * Binds IntegralActivity's record list and its two buttons, and clears them on unbind. The
 * one-argument constructor searches the activity's decor view, so the content view must already be
 * set; each lookup throws with the quoted field name if the id is absent or the view has another
 * type.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.recycler_item_integral_detail = Utils.findRequiredViewAsType(source, R.id.recycler_item_integral_detail, "field 'recycler_item_integral_detail'", PullLoadMoreRecyclerView.class);
    target.go_charge = Utils.findRequiredViewAsType(source, R.id.go_charge, "field 'go_charge'", TextView.class);
    target.roll_out_account = Utils.findRequiredViewAsType(source, R.id.roll_out_account, "field 'roll_out_account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these three fields are cleared; the dialog views the activity finds itself are not
    // touched.
    target.recycler_item_integral_detail = null;
    target.go_charge = null;
    target.roll_out_account = null;
  }
}
