/*
 * Shows a list of goods, one row per map: the image loads from "goodsImage", the name comes from
 * "goodsName", and the price line joins "points" and "money". Tapping anywhere in the row opens
 * ProductDetailsActivity with the row's "goodsCommonid". setSecondaryData swaps in a new list and
 * redraws all rows.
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

public class ClassifySecondaryAdapter extends RecyclerView.Adapter<ClassifySecondaryAdapter.ViewHolder> {

    private List<HashMap<String, Object>> data = new ArrayList<>();
    private Context context;

    public ClassifySecondaryAdapter(List<HashMap<String, Object>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Stores the given list reference and redraws every row.
     */
    public void setSecondaryData(List<HashMap<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_secondary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Final so the row's click listener can capture it; each bind sets a new listener, so a
        // recycled holder opens the id of the row it currently shows.
        final String goodsCommonId = MapUtils.getString(data.get(position), "goodsCommonid");

        // centerCrop fills the image view, and SOURCE keeps the downloaded original in the disk
        // cache.
        com.bumptech.glide.Glide.with(context).load(MapUtils.getString(data.get(position), "goodsImage")).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(holder.iv_home_goods_pic);
        holder.mTvTitle.setText(MapUtils.getString(data.get(position), "goodsName"));

        MapUtils.getString(data.get(position), "goodsPrice");
        String points = MapUtils.getString(data.get(position), "points");
        String money= MapUtils.getString(data.get(position), "money");
        
        

        // Points and cash are joined into one label, so points "200" and money "9.90" give
        // "200积分+¥9.90".
        holder.mTvPrice.setText(points + "积分+¥"+ money);
        // The listener sits on the whole row container, so a tap on the image, the name or the
        // price opens the details.
        holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goodsCommonid", goodsCommonId);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;
        @BindView(R.id.iv_home_goods_pic)
        ImageView iv_home_goods_pic;
        @BindView(R.id.tv_home_goods_name)
        TextView mTvTitle;
        @BindView(R.id.tv_goods_price)
        TextView mTvPrice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
