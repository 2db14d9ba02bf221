/*
 * ButterKnife binding for AddAddressActivity: the constructor looks up six views by id under the
 * given root and stores them, cast, into the activity's fields, and unbind sets those fields back
 * to null. Each lookup is required, so a missing view or one of another type fails inside Utils
 * with the quoted field name in the message.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
    private AddAddressActivity target;

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target) {
        // With no root given, the window's decor view is searched, so this must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
        this.target = target;

        target.linearAddArea = Utils.findRequiredViewAsType(source, R.id.linear_add_area, "field 'linearAddArea'", LinearLayout.class);
        target.addTruenname = Utils.findRequiredViewAsType(source, R.id.add_truenname, "field 'addTruenname'", EditText.class);
        target.addPhonenum = Utils.findRequiredViewAsType(source, R.id.add_phonenum, "field 'addPhonenum'", EditText.class);
        target.addArea = Utils.findRequiredViewAsType(source, R.id.add_area, "field 'addArea'", TextView.class);
        target.addDetailed = Utils.findRequiredViewAsType(source, R.id.add_detailed, "field 'addDetailed'", EditText.class);
        target.btn_save_address = Utils.findRequiredViewAsType(source, R.id.btn_save_address, "field 'btn_save_address'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAddressActivity target = this.target;
        // A binding is single-use: target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linearAddArea = null;
        target.addTruenname = null;
        target.addPhonenum = null;
        target.addArea = null;
        target.addDetailed = null;
        target.btn_save_address = null;
    }
}
