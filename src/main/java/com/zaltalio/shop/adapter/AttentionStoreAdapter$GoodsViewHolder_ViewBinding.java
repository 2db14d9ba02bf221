/*
 * Wires the five views of an AttentionStoreAdapter.GoodsViewHolder to their layout ids, then
 * clears them again. The constructor finds each view in the source row by id and stores it on the
 * holder, and the lookup fails if the id is missing or the view has another class. unbind nulls
 * those fields and the stored target, so each binding can be undone only once.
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

public class AttentionStoreAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets this to null, and that null is how a second unbind is
     * detected.
     */
    private AttentionStoreAdapter.GoodsViewHolder target;

    @UiThread
    public AttentionStoreAdapter$GoodsViewHolder_ViewBinding(AttentionStoreAdapter.GoodsViewHolder target, View source) {
        this.target = target;

        target.rl_item_content = Utils.findRequiredViewAsType(source, R.id.rl_item_content, "field 'rl_item_content'", RelativeLayout.class);
        target.iv_goods_pic = Utils.findRequiredViewAsType(source, R.id.iv_goods_pic, "field 'iv_goods_pic'", ImageView.class);
        target.iv_attention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'iv_attention'", ImageView.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.tv_store_type = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'tv_store_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionStoreAdapter.GoodsViewHolder target = this.target;
        // A repeated unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_item_content = null;
        target.iv_goods_pic = null;
        target.iv_attention = null;
        target.tv_store_name = null;
        target.tv_store_type = null;
    }
}
