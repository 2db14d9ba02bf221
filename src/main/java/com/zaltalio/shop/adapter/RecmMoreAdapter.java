/*
 * Shows at most four recommended goods as RecyclerView rows and opens a product detail screen when
 * one is tapped. Each map in items gives the image, name, price and goodsCommonid.
 * onBindViewHolder fills an item_shopcar_recm_more row and wires its tap to start
 * ProductDetailsActivity with that id. updateItems swaps the list and redraws. getItemCount is
 * what limits the rows, so entries past the fourth are never bound.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecmMoreAdapter extends RecyclerView.Adapter<RecmMoreAdapter.HomeRecViewHolder> {
    private Context context;
    private List<HashMap<String, Object>> items = new ArrayList<>();

    public RecmMoreAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Stores the given list itself and rebinds every visible row.
     */
    public void updateItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public HomeRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopcar_recm_more, parent, false);
        return new HomeRecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeRecViewHolder holder, int position) {
        String imageUrl = MapUtils.getString(items.get(position), "goodsImage");
        // Final so the click handler can capture it; each bind installs a fresh handler for the
        // current record.
        final String goodsCommonId = MapUtils.getString(items.get(position), "goodsCommonid");
        // fitCenter scales the whole picture into the view without cropping. SOURCE caches the
        // original download on disk, and failed loads show empty_home_two.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.empty_home_two)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .fitCenter()
                .into(holder.iv_recom_shop);
        holder.tv_recomm_shop_name.setText(MapUtils.getString(items.get(position), "goodsName"));
        // The price is shown in points; for example, goodsPrice "30" becomes 30 with the points
        // suffix.
        holder.tv_recomm_shop_price.setText(MapUtils.getString(items.get(position), "goodsPrice")+"积分");
        holder.rl_shopcar_recomm_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the id under the extra key goodsCommonid.
                Intent intent=new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goodsCommonid",goodsCommonId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the row count: 10 items give 4 rows, 3 items give 3, and an empty list gives 0.
        if (items.size() < 4) {
            return items.size();
        } else {
            return 4;
        }
    }


    class HomeRecViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_shopcar_recomm_item)
        RelativeLayout rl_shopcar_recomm_item;
        @BindView(R.id.iv_home_recom_shop)
        ImageView iv_recom_shop;
        @BindView(R.id.tv_recomm_shop_name)
        TextView tv_recomm_shop_name;
        @BindView(R.id.tv_recomm_shop_price)
        TextView tv_recomm_shop_price;


        public HomeRecViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
