/*
 * Binds the seven views of a store-guide row holder, which are a logo, title, category, title
 * layout and three goods thumbnails, and clears them on unbind. The constructor looks up each id
 * in the row view and stores it in the holder. unbind nulls every field and throws if it is called
 * again.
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

public class HomeShopGuideAdapter$ContentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; null after unbind.
     */
    private HomeShopGuideAdapter.ContentViewHolder target;

    @UiThread
    public HomeShopGuideAdapter$ContentViewHolder_ViewBinding(HomeShopGuideAdapter.ContentViewHolder target, View source) {
        this.target = target;

        // The field names differ from the layout ids; for example, store_logo comes from
        // shop_guide_item_storeLogo.
        target.store_logo = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_storeLogo, "field 'store_logo'", ImageView.class);
        // store_name is bound to the title view shop_guide_item_title.
        target.store_name = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_title, "field 'store_name'", TextView.class);
        target.store_type = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_type, "field 'store_type'", TextView.class);
        // The three thumbnail slots map one-to-one onto img1, img2 and img3 in the layout.
        target.store_img1 = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_img1, "field 'store_img1'", ImageView.class);
        target.store_img2 = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_img2, "field 'store_img2'", ImageView.class);
        target.store_img3 = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_img3, "field 'store_img3'", ImageView.class);
        // This layout is the tap target that opens the store detail in the adapter.
        target.store_title_layout = Utils.findRequiredViewAsType(source, R.id.shop_guide_item_title_layout, "field 'store_title_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeShopGuideAdapter.ContentViewHolder target = this.target;
        // Guards against a double unbind by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.store_logo = null;
        target.store_name = null;
        target.store_type = null;
        target.store_img1 = null;
        target.store_img2 = null;
        target.store_img3 = null;
        target.store_title_layout = null;
    }
}
