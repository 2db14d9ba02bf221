/*
 * Shows recommended goods, each a map of server fields, as RecyclerView rows with a picture, a
 * name and a points-plus-price label. Tapping a row opens the product details screen for that
 * goods' common id. onCreateViewHolder and onBindViewHolder just delegate to createItemViewHolder
 * and bindItem. There is one view type, so every holder is a HomeRecViewHolder whose views
 * ButterKnife fills when it is constructed.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeRecomShopAdapter extends RecyclerView.Adapter {


    /**
     * Replaced by the constructor argument; a null list would make getItemCount throw.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();
    private Context context;

    public HomeRecomShopAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the given list reference and redraws every row.
     */
    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only place holders come from.
        bindItem((HomeRecViewHolder) holder, position);
    }

    public HomeRecViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent only supplies layout params, and RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recom,
                parent, false);

        HomeRecViewHolder holder = new HomeRecViewHolder(view);
        return holder;
    }

    public void bindItem(HomeRecViewHolder holder, final int position) {
        final String goodsImage = MapUtils.getString(items.get(position), "goodsImage");
        // The key is read as "goodsCommonid" and passed on under the same extra name at the click.
        final String goodsCommonId = MapUtils.getString(items.get(position), "goodsCommonid");
        final String score = MapUtils.getString(items.get(position), "points");
        final String price = MapUtils.getString(items.get(position), "money");
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk; empty_home_two is shown
        // if loading fails.
        Glide.with(context).load(goodsImage)
                .error(R.drawable.empty_home_two)
                .crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_home_recom_shop);
        holder.tv_recomm_shop_name.setText(MapUtils.getString(items.get(position), "goodsName"));
        // For points "100" and money "9.9", the label reads "100积分+¥9.9".
        holder.tv_recomm_shop_price.setText(score + "积分+¥" + price);

        // A recycled holder gets a new listener on each bind, replacing the old one, and the
        // captured final goodsCommonId makes the tap open this row's product.
        holder.rl_home_recomm_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goodsCommonid", goodsCommonId);
                context.startActivity(intent);
            }
        });
    }


    /**
     * Fields are package-visible so the generated _ViewBinding class can assign them.
     */
    class HomeRecViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_home_recomm_item)
        RelativeLayout rl_home_recomm_item;
        @BindView(R.id.iv_home_recom_shop)
        ImageView iv_home_recom_shop;
        @BindView(R.id.tv_recomm_shop_name)
        TextView tv_recomm_shop_name;
        @BindView(R.id.tv_recomm_shop_price)
        TextView tv_recomm_shop_price;

        public HomeRecViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
