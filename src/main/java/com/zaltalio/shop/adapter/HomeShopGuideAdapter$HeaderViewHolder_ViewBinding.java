/*
 * Binds the header's caption text view when ButterKnife binds the header holder, and nulls it on
 * unbind. A second unbind throws.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class HomeShopGuideAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private HomeShopGuideAdapter.HeaderViewHolder target;

    @UiThread
    public HomeShopGuideAdapter$HeaderViewHolder_ViewBinding(HomeShopGuideAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Fails if tv_pop_shop_name is missing or is not a TextView.
        target.tv_pop_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_pop_shop_name, "field 'tv_pop_shop_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeShopGuideAdapter.HeaderViewHolder target = this.target;
        // Throws on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pop_shop_name = null;
    }
}
