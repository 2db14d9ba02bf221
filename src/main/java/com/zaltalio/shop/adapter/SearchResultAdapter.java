/*
 * Shows ShopConfig search results in a RecyclerView, one row per item with an image, a name and a
 * points figure. The image loads through Glide with a placeholder while loading. If the load
 * fails, the same drawable is shown circle-cropped. Rows without a URL are cleared to that
 * drawable directly. Clicks follow the tag pattern: bind stores the item on the row, and onClick
 * passes it to the SearchClickListener, if one is set.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zaltalio.shop.R;
import com.zaltalio.shop.model.ShopConfig;
import com.zaltalio.shop.util.CircleCrop;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;

    private List<ShopConfig> items;

    private SearchClickListener clickListener = null;

    public SearchResultAdapter(Context context) {
        items = new ArrayList<ShopConfig>();
        this.context = context;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout_* attributes of the item layout's root view.
        View view = View.inflate(context, R.layout.item_search_result, null);
        SearchResultViewHolder holder = new SearchResultViewHolder(view);
        // The adapter is the click handler for every row root.
        view.setOnClickListener(this);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchResultViewHolder scrollHolder = (SearchResultViewHolder) holder;
        ShopConfig item = items.get(position);
        if (item != null) {
            // When there is no URL, any earlier load on the row is cleared and the placeholder is
            // shown.
            if (item.getImageUrl() != null) {
                final String url = item.getImageUrl();
                // A custom target subclass is used so that a failure can be handled; on success it
                // keeps the default behaviour.
                Glide.with(context).load(url)
                        .placeholder(R.drawable.empty_home_two)
                        .crossFade()
                        .into(new GlideDrawableImageViewTarget(scrollHolder.image) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                                super.onResourceReady(resource, transition);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable drawable) {
                                // After the default failure handling, a second Glide load replaces
                                // the image with the placeholder drawable passed through
                                // CircleCrop.
                                super.onLoadFailed(e, drawable);
                                // 加载失败时显示默认图
                                Glide.with(context).load(R.drawable.empty_home_two)
                                        .placeholder(R.drawable.empty_home_two)
                                        .transform(new CircleCrop(context))
                                        .into(scrollHolder.image);
                            }
                        });
            } else {
                // Cancels any load still pending for this recycled view, so a late result cannot
                // overwrite the placeholder.
                Glide.clear(scrollHolder.image);
                scrollHolder.image.setImageResource(R.drawable.empty_home_two);
            }
            // A null or empty name clears the previous text on a recycled row.
            if (!TextUtils.isEmpty(item.getName())) {
                scrollHolder.nameText.setText(item.getName());
            } else {
                scrollHolder.nameText.setText("");
            }
            // For example, 120 points is shown as "120积分".
            scrollHolder.pointsText.setText(item.getPoints() + "积分");
        }
        // The item is stored on the row root, and onClick reads it back; a null item gives a null
        // tag.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(List<ShopConfig> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if (clickListener != null) {
            clickListener.onItemClick(v, (ShopConfig) v.getTag());
        }
    }

    /**
     * 条目点击接口
     */
    public interface SearchClickListener {
        void onItemClick(View view, ShopConfig data);
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(SearchClickListener listener) {
        this.clickListener = listener;
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView nameText, pointsText;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.goods_imgeview);
            nameText = (TextView) itemView.findViewById(R.id.goods_text);
            nameText.setTextColor(Color.parseColor("#ededed"));
            pointsText = (TextView) itemView.findViewById(R.id.goods_price_text);
            // This overrides the colour set two lines above, so the name text ends up black.
            nameText.setTextColor(Color.parseColor("#000000"));
        }
    }
}
