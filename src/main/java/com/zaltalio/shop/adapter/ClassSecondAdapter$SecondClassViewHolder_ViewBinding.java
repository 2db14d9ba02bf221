/*
 * Binds SecondClassViewHolder's LinearLayout container, image and name text to their layout ids.
 * Each lookup throws if the id is missing from the row or the view has another class. unbind nulls
 * the three fields and the target, so calling it again throws IllegalStateException because target
 * is already null.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ClassSecondAdapter$SecondClassViewHolder_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null is how a second unbind is detected and refused.
     */
    private ClassSecondAdapter.SecondClassViewHolder target;

    @UiThread
    public ClassSecondAdapter$SecondClassViewHolder_ViewBinding(ClassSecondAdapter.SecondClassViewHolder target, View source) {
        this.target = target;

        target.ll_class_goods = Utils.findRequiredViewAsType(source, R.id.ll_class_goods, "field 'll_class_goods'", LinearLayout.class);
        target.iv_second_class_shop = Utils.findRequiredViewAsType(source, R.id.iv_second_class_shop, "field 'iv_second_class_shop'", ImageView.class);
        target.tv_second_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_second_goods_name, "field 'tv_second_goods_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassSecondAdapter.SecondClassViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_class_goods = null;
        target.iv_second_class_shop = null;
        target.tv_second_goods_name = null;
    }
}
