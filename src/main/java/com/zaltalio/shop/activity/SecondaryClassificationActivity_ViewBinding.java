/*
 * Connects SecondaryClassificationActivity's annotated view fields to their views and clears them
 * again. The one-argument constructor uses the activity window's decor view as the lookup root.
 * The two-argument constructor looks up each id under source and casts the result to the field's
 * type. unbind nulls every field and the stored target, so a second call throws.
 */
package com.zaltalio.shop.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;

public class SecondaryClassificationActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; once it is null, the bindings count as cleared.
     */
    private SecondaryClassificationActivity target;

    @UiThread
    public SecondaryClassificationActivity_ViewBinding(SecondaryClassificationActivity target) {
        // Looks up views from the whole window, so setContentView must already have run or the ids
        // will not be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecondaryClassificationActivity_ViewBinding(SecondaryClassificationActivity target, View source) {
        this.target = target;

        // Each lookup is required: findRequiredViewAsType fails with an exception naming the field
        // when the id is missing or the view has a different type.
        target.mSecondaryLayout = Utils.findRequiredViewAsType(source, R.id.secondary_drawer_layout, "field 'mSecondaryLayout'", DrawerLayout.class);
        target.mDrawerOut = Utils.findRequiredViewAsType(source, R.id.secondary_more_button, "field 'mDrawerOut'", ImageView.class);
        target.secondaryMoreListView = Utils.findRequiredViewAsType(source, R.id.secondary_more_expandableListView, "field 'secondaryMoreListView'", ExpandableListView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.secondary_more_cancel, "field 'mBtnCancel'", Button.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.secondary_more_confirm, "field 'mBtnConfirm'", Button.class);
        target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.secondary_recommend_text, "field 'mTvRecommend'", TextView.class);
        target.mTvProduct = Utils.findRequiredViewAsType(source, R.id.secondary_product_text, "field 'mTvProduct'", TextView.class);
        target.mTvSales = Utils.findRequiredViewAsType(source, R.id.secondary_sales_text, "field 'mTvSales'", TextView.class);
        target.mIvProduct = Utils.findRequiredViewAsType(source, R.id.secondary_product_img, "field 'mIvProduct'", ImageView.class);
        target.mIvSales = Utils.findRequiredViewAsType(source, R.id.secondary_sales_img, "field 'mIvSales'", ImageView.class);
        target.mIvRecommendLine = Utils.findRequiredViewAsType(source, R.id.secondary_recommend_line, "field 'mIvRecommendLine'", ImageView.class);
        target.mIvProductLine = Utils.findRequiredViewAsType(source, R.id.secondary_product_line, "field 'mIvProductLine'", ImageView.class);
        target.mIvSalesLine = Utils.findRequiredViewAsType(source, R.id.secondary_sales_line, "field 'mIvSalesLine'", ImageView.class);
        target.viRecommend = Utils.findRequiredViewAsType(source, R.id.secondary_recommend_layout, "field 'viRecommend'", RelativeLayout.class);
        target.viProduct = Utils.findRequiredViewAsType(source, R.id.secondary_product_layout, "field 'viProduct'", RelativeLayout.class);
        target.viSales = Utils.findRequiredViewAsType(source, R.id.secondary_sales_layout, "field 'viSales'", RelativeLayout.class);
        target.rcy_secondary = Utils.findRequiredViewAsType(source, R.id.rey_secondary_goods, "field 'rcy_secondary'", PullLoadMoreRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondaryClassificationActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once the bindings are
        // released.
        target.mSecondaryLayout = null;
        target.mDrawerOut = null;
        target.secondaryMoreListView = null;
        target.mBtnCancel = null;
        target.mBtnConfirm = null;
        target.mTvRecommend = null;
        target.mTvProduct = null;
        target.mTvSales = null;
        target.mIvProduct = null;
        target.mIvSales = null;
        target.mIvRecommendLine = null;
        target.mIvProductLine = null;
        target.mIvSalesLine = null;
        target.viRecommend = null;
        target.viProduct = null;
        target.viSales = null;
        target.rcy_secondary = null;
    }
}
