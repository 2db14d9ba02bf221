/*
 * Renders a store guide as one header caption row, at most five store rows and one footer row that
 * opens the full store list. getItemCount and getItemViewType work out the row layout from
 * headerCount, footerCount and getDisplayCount. onBindViewHolder subtracts headerCount from the
 * adapter position to reach the store map. Each store row shows a round logo, a name, a category
 * and up to three goods thumbnails. Tapping the title area opens the store detail, and tapping a
 * thumbnail opens that product.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.activity.ShopListActivity;
import com.zaltalio.shop.util.CircleCrop;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeShopGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type constants are shared by getItemViewType and onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CONTENT = 1;
    private static final int TYPE_FOOTER = 2;

    private List<HashMap<String, Object>> items = new ArrayList<>();
    private Context context;
    /**
     * Only stored and returned by getTitle/setTitle; binding does not read it.
     */
    private String title;
    /**
     * Adapter positions before headerCount are headers, and the item index is position minus
     * headerCount.
     */
    private int headerCount = 1;
    private int footerCount = 1;
    private String headerText = "";

    /**
     * Caps the store rows at five: 8 items give 5 rows, and 3 items give 3.
     */
    public int getDisplayCount(){
        return items.size() <= 5?items.size():5;
    }

    public HomeShopGuideAdapter(Context context, List<HashMap<String, Object>> items,String headText) {
        this.context = context;
        this.items = items;
        this.headerText =headText;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public String getTitle(){
        return title;
    }

    public void setTitle(String title) {
       this.title = title;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the three constants yields a null holder.
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_guide_item_header, parent, false));
        } else if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_guide_item_footer, parent, false));
        } else if (viewType == TYPE_CONTENT) {
            return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_guide_item, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Picks the binding by holder class rather than by view type.
        if (holder instanceof HeaderViewHolder){
            ((HeaderViewHolder)holder).tv_pop_shop_name.setText(headerText);
        }else if (holder instanceof FooterViewHolder){
            ((FooterViewHolder) holder).mTvMoreShop.setText("查看更多店铺 >>");
            ((FooterViewHolder) holder).mTvMoreShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopListActivity.class);
                    context.startActivity(intent);
                }
            });
        }else if (holder instanceof ContentViewHolder){
            // With one header, position 1 maps to items[0]; with 7 items, positions 1 to 5 map to
            // items 0 to 4.
            String storeLogo = MapUtils.getString(items.get(position - headerCount), "storeLogo");
            Glide.with(context).load(storeLogo)
                    .error(R.mipmap.member_default_head)
                    .crossFade().centerCrop().transform(new CircleCrop(context)).into(((ContentViewHolder) holder).store_logo);
            ((ContentViewHolder) holder).store_name.setText(MapUtils.getString(items.get(position - headerCount), "storeName"));
            ((ContentViewHolder) holder).store_type.setText(MapUtils.getString(items.get(position - headerCount), "scName"));
            ((ContentViewHolder) holder).store_title_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    intent.putExtra("storeId", MapUtils.getString(items.get(position - headerCount), "storeId"));
                    context.startActivity(intent);
                }
            });
            // storeGoods must be present as a list, because both loops below call its size.
            final List<Map<String, Object>> storeGoods = (List<Map<String, Object>>) MapUtils.getValue(items.get(position - headerCount), "storeGoods");
            // The list order fixes the slots: goods index i goes into store_img(i+1).
            final List<ImageView> imgs = new ArrayList<>();
            imgs.add(((ContentViewHolder) holder).store_img1);
            imgs.add(((ContentViewHolder) holder).store_img2);
            imgs.add(((ContentViewHolder) holder).store_img3);


            // The first storeGoods.size() slots are filled. The other slots are cleared so they do
            // not keep images or click listeners from an earlier bind.
            for (int i = storeGoods.size(); i < imgs.size(); i++) {
                // Glide.clear cancels any pending load so an earlier request cannot fill this slot
                // later.
                Glide.clear(imgs.get(i));
                imgs.get(i).setImageDrawable(null);
                imgs.get(i).setOnClickListener(null);
            }
            // Each goods entry needs a slot, so storeGoods may hold at most three entries, or
            // imgs.get throws.
            for (int i = 0; i < storeGoods.size(); i++) {
                Glide.with(context).load(MapUtils.getString(storeGoods.get(i), "goodsImage")).crossFade().centerCrop().error(R.drawable.empty_home_two).into(imgs.get(i));
                // Filled slots are made visible; the clearing loop above leaves visibility
                // unchanged.
                imgs.get(i).setVisibility(View.VISIBLE);
                // Copied into a final local because the anonymous listener cannot capture the
                // changing loop variable.
                final int finalI = i;
                imgs.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("goodsCommonid", MapUtils.getString(storeGoods.get(finalI), "goodsCommonid"));
                        context.startActivity(intent);
                    }
                });
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // For 7 items (5 shown): position 0 is the header, positions 1 to 5 are content, and
        // position 6 is the footer.
        int lastPosition = getDisplayCount();
        if (headerCount != 0 && position < headerCount) {
            return TYPE_HEADER;
        } else if (footerCount != 0 && position >= (headerCount + lastPosition)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }


    @Override
    public int getItemCount() {
        // An empty list still gives 2 rows, the header and the footer.
        return footerCount + headerCount + getDisplayCount();
    }


    /**
     * Store row holder; ButterKnife fills its fields through the generated binding.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shop_guide_item_storeLogo)
        ImageView store_logo;
        @BindView(R.id.shop_guide_item_title)
        TextView store_name;
        @BindView(R.id.shop_guide_item_type)
        TextView store_type;
        @BindView(R.id.shop_guide_item_img1)
        ImageView store_img1;
        @BindView(R.id.shop_guide_item_img2)
        ImageView store_img2;
        @BindView(R.id.shop_guide_item_img3)
        ImageView store_img3;
        @BindView(R.id.shop_guide_item_title_layout)
        LinearLayout store_title_layout;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Footer holder with the "more stores" text.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_guide_footer)
        TextView mTvMoreShop;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder that shows headerText.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pop_shop_name)
            TextView tv_pop_shop_name;
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

}
