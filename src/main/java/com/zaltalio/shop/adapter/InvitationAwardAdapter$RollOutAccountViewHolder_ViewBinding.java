/*
 * Binds the three text views of an InvitationAwardAdapter.RollOutAccountViewHolder from its row
 * view and releases them again on unbind. Each lookup names the field it fills, so a missing or
 * wrongly typed view can be reported by that name.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class InvitationAwardAdapter$RollOutAccountViewHolder_ViewBinding implements Unbinder {
  private InvitationAwardAdapter.RollOutAccountViewHolder target;

  @UiThread
  public InvitationAwardAdapter$RollOutAccountViewHolder_ViewBinding(
      InvitationAwardAdapter.RollOutAccountViewHolder target, View source) {
    this.target = target;

    target.tv_award_name = Utils.findRequiredViewAsType(source, R.id.tv_award_name, "field 'tv_award_name'", TextView.class);
    target.tv_eargings = Utils.findRequiredViewAsType(source, R.id.tv_eargings, "field 'tv_eargings'", TextView.class);
    target.tv_intitaion_date = Utils.findRequiredViewAsType(source, R.id.tv_intitaion_date, "field 'tv_intitaion_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationAwardAdapter.RollOutAccountViewHolder target = this.target;
    // Because target is set to null first, only the first unbind clears the fields and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_award_name = null;
    target.tv_eargings = null;
    target.tv_intitaion_date = null;
  }
}
