/*
 * Shows coupon goods in a RecyclerView, one row per CouponInfo, and reports taps on a row to one
 * registered listener. createItemHolder inflates each row and makes the adapter itself the row's
 * click listener. bindItem fills the image, name and price and stores the item in the row view's
 * tag, which onClick reads back and hands to the OnItemClickListener. The list is replaced with
 * setItems, emptied with clearItems or extended with appendItems, and only appendItems asks the
 * RecyclerView to redraw.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.model.CouponInfo;
import com.zaltalio.shop.util.CircleCrop;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class GoodsSearchAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before any items are set.
     */
    private List<CouponInfo> items = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds every row through createItemHolder.
        bindItem((ResultHolder) holder, position);
    }

    public GoodsSearchAdapter(Context context) {
        this.context = context;
    }

    public ResultHolder createItemHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so layout params from the root element of the
        // row XML are not applied.
        View view = View.inflate(context, R.layout.item_search_result, null);
        ResultHolder itemHolder = new ResultHolder(view);
        // Every row sends its clicks to onClick below, which finds the item through the tag that
        // bindItem sets.
        view.setOnClickListener(this);
        return new ResultHolder(view);
    }

    public void setItems(List<CouponInfo> items) {
        // Keeps the given list by reference and does not notify the view, so clearItems and
        // appendItems later change that same list object.
        this.items = items;
    }

    public void bindItem(final ResultHolder holder, int position) {
        CouponInfo item = items.get(position);
        if (item != null) {
            if (item.getImageUrl() != null) {
                // On success the image is shown as loaded, and the placeholder covers the view
                // until then.
                com.bumptech.glide.Glide.with(context).load(item.getImageUrl()).placeholder(R.drawable.empty_home_two).crossFade().into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(holder.goodsImageView) {
                    @Override
                    public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource, com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> anim) {
                        super.onResourceReady(resource,anim);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // On a failed load the placeholder drawable is loaded again, this time
                        // cropped by CircleCrop, into the same image view.
                        com.bumptech.glide.Glide.with(GoodsSearchAdapter.this.context).load(Integer.valueOf(R.drawable.empty_home_two)).
                                placeholder(R.drawable.empty_home_two).
                                transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new CircleCrop(GoodsSearchAdapter.this.context) }).
                                into(holder.goodsImageView);
                    }
                });
            } else {
                // Clearing cancels any request still pending for a recycled view, so an earlier
                // row's image cannot arrive after the placeholder is set.
                com.bumptech.glide.Glide.clear(holder.goodsImageView);
                holder.goodsImageView.setImageResource(R.drawable.empty_home_two);
            }
            if (!TextUtils.isEmpty(item.getName())) {
                holder.goodsNameView.setText(item.getName());
            } else {
                // A blank name still resets the text, because otherwise a recycled row would keep
                // showing the previous item's name.
                holder.goodsNameView.setText("");
            }
            // Any exception while setting the price is only printed, and the row keeps whatever
            // price text it had before.
            try {
                holder.goodsPriceView.setText(item.getPrice());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // This is set even when the item is null, and onClick then passes null to the listener.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        // Empties the shared list in place without notifying the view, so the caller must refresh.
        items.clear();
    }

    public void appendItems(List<CouponInfo> items) {
        this.items.addAll(items);
        // Redraws every row because no position range is given for the new items.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (CouponInfo) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CouponInfo item);
    }

    class ResultHolder extends RecyclerView.ViewHolder {

        private ImageView goodsImageView;
        private TextView goodsNameView;
        private TextView goodsPriceView;

        public ResultHolder(View itemView) {
            super(itemView);

            goodsImageView = (ImageView) itemView.findViewById(R.id.goods_imgeview);
            goodsNameView = (TextView) itemView.findViewById(R.id.goods_text);
            goodsNameView.setTextColor(Color.parseColor("#ededed"));
            goodsPriceView = (TextView) itemView.findViewById(R.id.goods_price_text);
            goodsNameView.setTextColor(Color.parseColor("#000000"));


        }
    }
}
