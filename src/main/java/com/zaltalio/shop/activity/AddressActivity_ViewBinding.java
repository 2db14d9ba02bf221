/*
 * ButterKnife binding for AddressActivity: the constructor looks up the list, the add button and
 * the empty layout by id under the root and assigns them, cast, to the activity's fields, and
 * unbind sets them back to null. A missing or wrongly typed view makes the lookup fail with the
 * field's name in the message.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class AddressActivity_ViewBinding implements Unbinder {
    private AddressActivity target;

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target) {
        // Uses the window's decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressActivity_ViewBinding(AddressActivity target, View source) {
        this.target = target;

        target.listViewAddress = Utils.findRequiredViewAsType(source, R.id.listView_address, "field 'listViewAddress'", RecyclerView.class);
        target.btn_add_address = Utils.findRequiredViewAsType(source, R.id.btn_add_address, "field 'btn_add_address'", Button.class);
        target.rl_empty_layout = Utils.findRequiredViewAsType(source, R.id.rl_empty_layout, "field 'rl_empty_layout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listViewAddress = null;
        target.btn_add_address = null;
        target.rl_empty_layout = null;
    }
}
