/*
 * Binds the four views of a recommended-product row holder by resource id when ButterKnife binds
 * the holder, and clears them on unbind. The constructor copies each found view into the holder's
 * package-visible fields, and unbind nulls those fields and refuses to run twice.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class HomeRecomShopAdapter$HomeRecViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; set to null by unbind, which marks the bindings as cleared.
     */
    private HomeRecomShopAdapter.HomeRecViewHolder target;

    @UiThread
    public HomeRecomShopAdapter$HomeRecViewHolder_ViewBinding(HomeRecomShopAdapter.HomeRecViewHolder target, View source) {
        this.target = target;

        // ButterKnife fails here if the view is missing or has another type, and the quoted field
        // name appears in that error.
        target.rl_home_recomm_item = Utils.findRequiredViewAsType(source, R.id.rl_home_recomm_item, "field 'rl_home_recomm_item'", RelativeLayout.class);
        target.iv_home_recom_shop = Utils.findRequiredViewAsType(source, R.id.iv_home_recom_shop, "field 'iv_home_recom_shop'", ImageView.class);
        target.tv_recomm_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_recomm_shop_name, "field 'tv_recomm_shop_name'", TextView.class);
        target.tv_recomm_shop_price = Utils.findRequiredViewAsType(source, R.id.tv_recomm_shop_price, "field 'tv_recomm_shop_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecomShopAdapter.HomeRecViewHolder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_home_recomm_item = null;
        target.iv_home_recom_shop = null;
        target.tv_recomm_shop_name = null;
        target.tv_recomm_shop_price = null;
    }
}
