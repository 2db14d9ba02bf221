/*
 * Lists rechargeable point cards in a RecyclerView and reports taps back by card id. Each map in
 * items supplies the name, image, points and price, which onBindViewHolder writes into an
 * item_charge row. onBindViewHolder also captures the record's id in a click handler. That handler
 * forwards to whatever OnItemClickListener is set at tap time, so a listener registered after rows
 * are bound still receives their clicks. updateItems replaces the list and refreshes every row.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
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
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {
    private Context context;
    /**
     * Null until setOnItemClickListener is called; taps made while it is null do nothing.
     */
    private OnItemClickListener listener;
    private List<HashMap<String, Object>> items = new ArrayList<>();

    public RechargeAdapter(Context context, List<HashMap<String, Object>> items) {
        this.listener = null;
        this.context = context;
        this.items = items;
    }

    public void updateItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_charge, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click handler below can capture this row's id. A recycled holder gets a new
        // handler with the new id on each bind.
        final String id = MapUtils.getString(items.get(position), "id");
        String cardName = MapUtils.getString(items.get(position), "cardName");
        String cardImage = MapUtils.getString(items.get(position), "cardImage");
        String cardPoint = MapUtils.getString(items.get(position), "cardPoint");
        String cardMoney = MapUtils.getString(items.get(position), "cardMoney");
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so rebinding the same
        // card reuses it; failed loads show empty_home_rob.
        com.bumptech.glide.Glide.with(context)
                .load(cardImage)
                .error(R.drawable.empty_home_rob)
                .crossFade()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(holder.iv_point);
        holder.tv_point_name.setText(cardName);
        // For example, cardPoint "100" and cardMoney "10" display as 100 with the score suffix and
        // as ¥10.
        holder.tv_point_num.setText(cardPoint + "分");
        holder.tv_point_price.setText("¥" + cardMoney);
        // Setting a new listener replaces the one installed by any earlier bind of this holder.
        holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, not when the row is bound.
                if (listener != null) {
                    listener.onItemClick(v, id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped view and the record's "id" value as text.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, String id);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;
        @BindView(R.id.iv_point)
        ImageView iv_point;
        @BindView(R.id.tv_point_name)
        TextView tv_point_name;
        @BindView(R.id.tv_point_num)
        TextView tv_point_num;
        @BindView(R.id.tv_point_price)
        TextView tv_point_price;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
