/*
 * Connects each bound field of UserInfoActivity to its view by resource id, and clears those
 * fields again on unbind. The one-argument constructor searches the activity's window decor view,
 * while the two-argument one searches any root it is given; both fill the same seventeen fields.
 * unbind sets every field and the stored target to null, after which a second call fails.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The views are looked up under the decor view, so this must run after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails binding at once,
    // naming the field in the message.
    target.userinfoHeaderPic = Utils.findRequiredViewAsType(source, R.id.userinfo_header_pic, "field 'userinfoHeaderPic'", ImageView.class);
    target.tv_update_head = Utils.findRequiredViewAsType(source, R.id.tv_update_head, "field 'tv_update_head'", TextView.class);
    target.userinfoHeader = Utils.findRequiredViewAsType(source, R.id.userinfo_header, "field 'userinfoHeader'", RelativeLayout.class);
    target.userinfoTruenameText = Utils.findRequiredViewAsType(source, R.id.userinfo_truename_text, "field 'userinfoTruenameText'", TextView.class);
    target.userinfoTruename = Utils.findRequiredViewAsType(source, R.id.userinfo_truename, "field 'userinfoTruename'", LinearLayout.class);
    target.userinfoSexText = Utils.findRequiredViewAsType(source, R.id.userinfo_sex_text, "field 'userinfoSexText'", TextView.class);
    target.userinfoSex = Utils.findRequiredViewAsType(source, R.id.userinfo_sex, "field 'userinfoSex'", LinearLayout.class);
    target.userinfoBrithdayText = Utils.findRequiredViewAsType(source, R.id.userinfo_brithday_text, "field 'userinfoBrithdayText'", TextView.class);
    target.userinfoBrithday = Utils.findRequiredViewAsType(source, R.id.userinfo_brithday, "field 'userinfoBrithday'", LinearLayout.class);
    target.userinfoPhonenumberText = Utils.findRequiredViewAsType(source, R.id.userinfo_phonenumber_text, "field 'userinfoPhonenumberText'", TextView.class);
    target.userinfoPhonenumber = Utils.findRequiredViewAsType(source, R.id.userinfo_phonenumber, "field 'userinfoPhonenumber'", LinearLayout.class);
    target.userinfoAddressText = Utils.findRequiredViewAsType(source, R.id.userinfo_address_text, "field 'userinfoAddressText'", TextView.class);
    target.userinfoAddress = Utils.findRequiredViewAsType(source, R.id.userinfo_address, "field 'userinfoAddress'", LinearLayout.class);
    target.userinfoFulladdressEdit = Utils.findRequiredViewAsType(source, R.id.userinfo_fulladdress_edit, "field 'userinfoFulladdressEdit'", EditText.class);
    target.userinfoSure = Utils.findRequiredViewAsType(source, R.id.userinfo_sure, "field 'userinfoSure'", TextView.class);
    // The divider is bound as a plain View, so no type check is needed.
    target.viPhoneLine = Utils.findRequiredView(source, R.id.userinfo_phonenumber_line, "field 'viPhoneLine'");
    target.tv_invitation_code = Utils.findRequiredViewAsType(source, R.id.tv_invitation_code, "field 'tv_invitation_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a later unbind hits the null check above.
    this.target = null;

    target.userinfoHeaderPic = null;
    target.tv_update_head = null;
    target.userinfoHeader = null;
    target.userinfoTruenameText = null;
    target.userinfoTruename = null;
    target.userinfoSexText = null;
    target.userinfoSex = null;
    target.userinfoBrithdayText = null;
    target.userinfoBrithday = null;
    target.userinfoPhonenumberText = null;
    target.userinfoPhonenumber = null;
    target.userinfoAddressText = null;
    target.userinfoAddress = null;
    target.userinfoFulladdressEdit = null;
    target.userinfoSure = null;
    target.viPhoneLine = null;
    target.tv_invitation_code = null;
  }
}
