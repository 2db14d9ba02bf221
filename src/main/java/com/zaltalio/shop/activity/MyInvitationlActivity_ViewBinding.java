/*
 * Connects three views of a MyInvitationlActivity layout to its fields and later clears them. The
 * one-argument constructor searches the activity's window decor view. The two-argument one looks
 * up each id under the given root and casts it to the field's type. unbind() nulls those fields
 * and may run only once.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class MyInvitationlActivity_ViewBinding implements Unbinder {
  private MyInvitationlActivity target;

  @UiThread
  public MyInvitationlActivity_ViewBinding(MyInvitationlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvitationlActivity_ViewBinding(MyInvitationlActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a layout missing any of these ids fails here rather than leaving
    // a null field.
    target.go_share = Utils.findRequiredViewAsType(source, R.id.go_share, "field 'go_share'", TextView.class);
    target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
    target.iv_invitationcode = Utils.findRequiredViewAsType(source, R.id.iv_invitationcode, "field 'iv_invitationcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationlActivity target = this.target;
    // A second unbind() throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.go_share = null;
    target.tv_invitation_code = null;
    target.iv_invitationcode = null;
  }
}
