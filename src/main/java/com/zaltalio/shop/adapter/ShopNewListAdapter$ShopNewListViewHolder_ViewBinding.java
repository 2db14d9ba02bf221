/*
 * Connects a ShopNewListViewHolder to the views of one shop_guide_item row. ButterKnife.bind in
 * the holder's constructor finds this class and calls its constructor with the holder and the row
 * view. The constructor fills the seven annotated fields, and unbind later clears them.
 */
package com.zaltalio.shop.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltalio.shop.R;

public class ShopNewListAdapter$ShopNewListViewHolder_ViewBinding implements Unbinder {
    private ShopNewListAdapter.ShopNewListViewHolder target;

    @UiThread
    public ShopNewListAdapter$ShopNewListViewHolder_ViewBinding(ShopNewListAdapter.ShopNewListViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if an id is missing or the view has the wrong type; the
        // quoted field name appears in that error message.
        target.store_logo = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_storeLogo, "field 'store_logo'", ImageView.class);
        target.store_name = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_title, "field 'store_name'", TextView.class);
        target.store_type = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_type, "field 'store_type'", TextView.class);
        target.store_img1 = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_img1, "field 'store_img1'", ImageView.class);
        target.store_img2 = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_img2, "field 'store_img2'", ImageView.class);
        target.store_img3 = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_img3, "field 'store_img3'", ImageView.class);
        target.store_title_layout = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_title_layout, "field 'store_title_layout'", LinearLayout.class);
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        ShopNewListAdapter.ShopNewListViewHolder target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields means the holder no longer refers to the row's views.
        target.store_logo = null;
        target.store_name = null;
        target.store_type = null;
        target.store_img1 = null;
        target.store_img2 = null;
        target.store_img3 = null;
        target.store_title_layout = null;
    }
}
