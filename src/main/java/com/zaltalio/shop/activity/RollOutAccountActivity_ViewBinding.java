/*
 * Connects each annotated view field of RollOutAccountActivity to the view with the matching id,
 * and clears those fields again on unbind. The one-argument constructor searches the window's
 * decor view, while the two-argument form takes any root view. Each lookup goes through
 * Utils.findRequiredViewAsType, with the field name as its description, and fails if the id is
 * missing or the view has a different type.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;

public class RollOutAccountActivity_ViewBinding implements Unbinder {
  private RollOutAccountActivity target;

  @UiThread
  public RollOutAccountActivity_ViewBinding(RollOutAccountActivity target) {
    // Searching the decor view needs the content view to be set already, as onCreate does before
    // it calls ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollOutAccountActivity_ViewBinding(RollOutAccountActivity target, View source) {
    this.target = target;

    // Every field is required, so a layout that lacks any of these ids fails here at bind time,
    // not later when the field is used.
    target.et_roll_account = Utils.findRequiredViewAsType(source, R.id.et_roll_account, "field 'et_roll_account'", EditText.class);
    target.et_enter_name = Utils.findRequiredViewAsType(source, R.id.et_enter_name, "field 'et_enter_name'", EditText.class);
    target.et_contact_way = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'et_contact_way'", EditText.class);
    target.et_opening_bank = Utils.findRequiredViewAsType(source, R.id.et_opening_bank, "field 'et_opening_bank'", EditText.class);
    target.et_bank_num = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'et_bank_num'", EditText.class);
    target.go_apply = Utils.findRequiredViewAsType(source, R.id.go_apply, "field 'go_apply'", TextView.class);
    target.recycler_roll_account = Utils.findRequiredViewAsType(source, R.id.recycler_roll_account, "field 'recycler_roll_account'", PullLoadMoreRecyclerView.class);
    target.rl_roll_list = Utils.findRequiredViewAsType(source, R.id.rl_roll_list, "field 'rl_roll_list'", RelativeLayout.class);
    target.ll_roll_record = Utils.findRequiredViewAsType(source, R.id.ll_roll_record, "field 'll_roll_record'", LinearLayout.class);
    target.ibtn_type = Utils.findRequiredViewAsType(source, R.id.ibtn_type, "field 'ibtn_type'", ImageButton.class);
    target.ll_roll_type = Utils.findRequiredViewAsType(source, R.id.ll_roll_type, "field 'll_roll_type'", LinearLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollOutAccountActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is set to null before the fields are
    // cleared, which keeps this check reliable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets go of the views; activity code that runs after unbind must not use
    // these fields.
    target.et_roll_account = null;
    target.et_enter_name = null;
    target.et_contact_way = null;
    target.et_opening_bank = null;
    target.et_bank_num = null;
    target.go_apply = null;
    target.recycler_roll_account = null;
    target.rl_roll_list = null;
    target.ll_roll_record = null;
    target.ibtn_type = null;
    target.ll_roll_type = null;
    target.tv_type = null;
  }
}
