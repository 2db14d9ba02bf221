/*
 * Binds the recycler field of RobEveryWeekActvity to the view with id rcy_rob_everyday, found
 * under the window's decor view unless another root is given, and clears that field on unbind.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;

public class RobEveryWeekActvity_ViewBinding implements Unbinder {
  private RobEveryWeekActvity target;

  @UiThread
  public RobEveryWeekActvity_ViewBinding(RobEveryWeekActvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RobEveryWeekActvity_ViewBinding(RobEveryWeekActvity target, View source) {
    this.target = target;

    target.rcy_rob_everyday = Utils.findRequiredViewAsType(source, R.id.rcy_rob_everyday, "field 'rcy_rob_everyday'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RobEveryWeekActvity target = this.target;
    // unbind may run only once; a second call throws because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_rob_everyday = null;
  }
}
