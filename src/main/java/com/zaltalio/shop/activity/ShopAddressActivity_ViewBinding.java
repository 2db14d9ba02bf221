/*
 * Connects ShopAddressActivity's annotated view fields to views in its layout and releases them
 * again through ButterKnife's Unbinder contract. The activity's ButterKnife.bind(this) leads to
 * the one-argument constructor, which searches the window's decor view. The two-argument
 * constructor does the lookups, and unbind clears the same fields.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ShopAddressActivity_ViewBinding implements Unbinder {
  private ShopAddressActivity target;

  @UiThread
  public ShopAddressActivity_ViewBinding(ShopAddressActivity target) {
    // Uses the whole window hierarchy as the search root, so it must run after setContentView, as
    // the activity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAddressActivity_ViewBinding(ShopAddressActivity target, View source) {
    // Kept so that unbind knows which instance to clear.
    this.target = target;

    // Each lookup requires a view with this id and type to exist; the quoted text names the field
    // in the error ButterKnife raises otherwise.
    target.llLeftImage = Utils.findRequiredViewAsType(source, R.id.ll_leftImage, "field 'llLeftImage'", LinearLayout.class);
    target.topbarTitle = Utils.findRequiredViewAsType(source, R.id.topbar_title, "field 'topbarTitle'", TextView.class);
    target.llRightImage = Utils.findRequiredViewAsType(source, R.id.ll_right_image, "field 'llRightImage'", LinearLayout.class);
    target.recevierTv = Utils.findRequiredViewAsType(source, R.id.recevier_tv, "field 'recevierTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.postcodeTv = Utils.findRequiredViewAsType(source, R.id.postcode_tv, "field 'postcodeTv'", TextView.class);
    target.expressName = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'expressName'", TextView.class);
    target.expressSp = Utils.findRequiredViewAsType(source, R.id.express_sp, "field 'expressSp'", Spinner.class);
    target.otherExpress = Utils.findRequiredViewAsType(source, R.id.other_express, "field 'otherExpress'", CheckBox.class);
    target.expressNo = Utils.findRequiredViewAsType(source, R.id.express_no, "field 'expressNo'", EditText.class);
    target.makesure_refund = Utils.findRequiredViewAsType(source, R.id.makesure_refund, "field 'makesure_refund'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAddressActivity target = this.target;
    // A second unbind is rejected because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeftImage = null;
    target.topbarTitle = null;
    target.llRightImage = null;
    target.recevierTv = null;
    target.phoneTv = null;
    target.addressTv = null;
    target.postcodeTv = null;
    target.expressName = null;
    target.expressSp = null;
    target.otherExpress = null;
    target.expressNo = null;
    target.makesure_refund = null;
  }
}
