/*
 * Binds the footer's single text view when ButterKnife binds the footer holder, and nulls it on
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

public class HomeShopGuideAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private HomeShopGuideAdapter.FooterViewHolder target;

    @UiThread
    public HomeShopGuideAdapter$FooterViewHolder_ViewBinding(HomeShopGuideAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // Fails if shop_guide_footer is missing or is not a TextView.
        target.mTvMoreShop = Utils.findRequiredViewAsType(source, R.id.shop_guide_footer, "field 'mTvMoreShop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeShopGuideAdapter.FooterViewHolder target = this.target;
        // Throws on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMoreShop = null;
    }
}
