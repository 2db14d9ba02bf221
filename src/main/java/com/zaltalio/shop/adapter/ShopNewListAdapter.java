/*
 * Lists stores in a RecyclerView, building each row from one map of server fields: a circular
 * logo, the store name and category, and up to three recommended goods images. Values are read
 * through MapUtils by key. Tapping the title area opens the store's detail screen with its
 * storeId, and tapping a goods image opens that product with its goodsCommonid. Rows are recycled,
 * so onBindViewHolder resets every goods slot it does not fill.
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

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.util.CircleCrop;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopNewListAdapter extends RecyclerView.Adapter<ShopNewListAdapter.ShopNewListViewHolder> {

    private Context context;
    private List<HashMap<String, Object>> data = new ArrayList<>();

    /**
     * The list is held by reference; setData swaps it and redraws all rows.
     */
    public ShopNewListAdapter(Context context, List<HashMap<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<HashMap<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ShopNewListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopNewListViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_guide_item, parent, false));
    }

    /**
     * The logo falls back to the default head on error, and is center-cropped and then
     * circle-cropped.
     */
    @Override
    public void onBindViewHolder(ShopNewListViewHolder holder, int position) {
        //店铺头像
        com.bumptech.glide.Glide.with(context).load(MapUtils.getString(data.get(position), "storeLogo")).error(R.mipmap
                .member_default_head).crossFade().centerCrop().transform(new CircleCrop(context)).into(holder.store_logo);
        //店铺名称
        holder.store_name.setText(MapUtils.getString(data.get(position), "storeName"));
        //店铺类别
        holder.store_type.setText(MapUtils.getString(data.get(position), "scName"));
        //点击店铺名称跳转店铺详情
        holder.store_title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopDetailActivity.class);
                intent.putExtra("storeId", MapUtils.getString(data.get(position), "storeId"));
                context.startActivity(intent);
            }
        });
        //推荐商品
        List<Map<String, Object>> list = (List<Map<String, Object>>) MapUtils.getValue(data.get
                (position), "storeGoods");
        // The three image slots are indexed like storeGoods, so slot i shows goods i.
        final List<ImageView> list_goods = new ArrayList<>();
        list_goods.add(holder.store_img1);
        list_goods.add(holder.store_img2);
        list_goods.add(holder.store_img3);
        for (int i = 0; i < list.size(); i++) {
            com.bumptech.glide.Glide.with(context).load(MapUtils.getString(list.get(i), "goodsImage")).crossFade().centerCrop().error(R.drawable
                    .empty_home_two).into(list_goods.get(i));
            // Each filled slot is made visible again, because an earlier bind of this recycled
            // holder may have hidden it.
            list_goods.get(i).setVisibility(View.VISIBLE);
            // g is an effectively final copy of i for the click listener. Rebinding the holder
            // installs new listeners over these.
            final int g = i;
            list_goods.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转商品详情
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("goodsCommonid", MapUtils.getString(list.get(g), "goodsCommonid"));
                    context.startActivity(intent);
                }
            });
        }
        // Slots past the goods count are reset: Glide.clear stops any load still tied to the view,
        // and the image and listener are removed so a recycled row shows nothing from its last
        // store. For example, two goods fill slots 0 and 1 and clear slot 2. INVISIBLE keeps the
        // slot's space in the layout.
        for (int i = list.size(); i < list_goods.size(); i++) {
            com.bumptech.glide.Glide.clear(list_goods.get(i));
            list_goods.get(i).setImageDrawable(null);
            list_goods.get(i).setOnClickListener(null);
            list_goods.get(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ShopNewListViewHolder extends RecyclerView.ViewHolder{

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

        public ShopNewListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
