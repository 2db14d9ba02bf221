/*
 * Binds ClassAdapter.ViewHolder's name text and vertical indicator to their layout ids. unbind
 * nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ClassAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ClassAdapter.ViewHolder target;

    @UiThread
    public ClassAdapter$ViewHolder_ViewBinding(ClassAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_class_name = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tv_class_name'", TextView.class);
        // The indicator is fetched as a plain View with findRequiredView, with no type check,
        // since ClassAdapter only changes its visibility.
        target.verticalIndicator = Utils.findRequiredView(source, R.id.vertical_indicator, "field 'verticalIndicator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_class_name = null;
        target.verticalIndicator = null;
    }
}
