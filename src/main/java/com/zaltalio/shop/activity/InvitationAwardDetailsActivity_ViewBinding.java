/*
 * Binds InvitationAwardDetailsActivity's date label and record list from the activity's decor view
 * or a given root view, and nulls both on unbind. Each lookup throws with the quoted field name if
 * the id is absent or the view has another type.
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

public class InvitationAwardDetailsActivity_ViewBinding implements Unbinder {
  private InvitationAwardDetailsActivity target;

  @UiThread
  public InvitationAwardDetailsActivity_ViewBinding(InvitationAwardDetailsActivity target) {
    // The decor view holds the layout only after setContentView, which onCreate calls before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationAwardDetailsActivity_ViewBinding(InvitationAwardDetailsActivity target,
      View source) {
    this.target = target;

    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    target.recycler_invitation_account = Utils.findRequiredViewAsType(source, R.id.recycler_invitation_account, "field 'recycler_invitation_account'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationAwardDetailsActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_date = null;
    target.recycler_invitation_account = null;
  }
}
