/*
 * Shows second-level categories in a RecyclerView, each cell built from a map's gcImage and
 * gcName. The RecyclerView hooks forward to createSecondClassViewHolder and
 * bindSecondClassViewHolder. Tapping a cell opens SecondaryClassificationActivity with gcId as
 * goodsId, type "0" and gcName as title.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.SecondaryClassificationActivity;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassSecondAdapter extends RecyclerView.Adapter {
    private List<HashMap<String, Object>> items = new ArrayList<>();
    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SecondClassViewHolder.
        bindSecondClassViewHolder((SecondClassViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSecondClassViewHolder(parent, viewType);
    }

    public ClassSecondAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public SecondClassViewHolder createSecondClassViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the XML root's layout_ attributes are not applied to the
        // returned view. The RecyclerView's layout manager then gives the cell its default layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.class_second_item,
                null);
        return new SecondClassViewHolder(view);
    }

    public void bindSecondClassViewHolder(SecondClassViewHolder holder, int position) {
        // gcId and gcName are final, so the click listener sends the values of the item bound at
        // this moment, even if the list changes later.
        final String gcId = MapUtils.getString(items.get(position), "gcId");
        final String gcName = MapUtils.getString(items.get(position), "gcName");
        String imageUrl = MapUtils.getString(items.get(position), "gcImage");
        holder.tv_second_goods_name.setText(gcName);
        // DiskCacheStrategy.SOURCE keeps only the original download on disk, and
        // skipMemoryCache(true) bypasses the memory cache, so each bind decodes again from disk or
        // network. If loading fails, empty_home_two is shown, and centerCrop fills the view.
        com.bumptech.glide.Glide.with(context).load(imageUrl).error(R.drawable.empty_home_two).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).skipMemoryCache(true).centerCrop()
                .into(holder.iv_second_class_shop);
        holder.ll_class_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SecondaryClassificationActivity.class);
                intent.putExtra("goodsId", gcId);
                // Type "0" marks a category here, where ClassSceneAdapter sends "3" to the same
                // activity for scenes.
                intent.putExtra("type", "0");
                intent.putExtra("title", gcName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * ButterKnife.bind fills these fields when the holder is constructed. They stay
     * package-visible so the matching binding class can set them.
     */
    class SecondClassViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_class_goods)
        LinearLayout ll_class_goods;
        @BindView(R.id.iv_second_class_shop)
        ImageView iv_second_class_shop;
        @BindView(R.id.tv_second_goods_name)
        TextView tv_second_goods_name;

        public SecondClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
