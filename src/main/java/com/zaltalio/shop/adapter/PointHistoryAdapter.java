/*
 * Shows point purchase records as RecyclerView rows inflated from point_history_item. Each record
 * is a map read through MapUtils by key. onBindViewHolder chooses the card picture from the
 * onlineFlag value, then fills the buyer name, points, amount and time text. updateItems swaps in
 * a new list and redraws every row. The holder class gets its views bound by ButterKnife as soon
 * as it is constructed.
 */
package com.zaltalio.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.PointHistoryActivity;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PointHistoryAdapter extends RecyclerView.Adapter<PointHistoryAdapter.PointHistoryViewHolder> {
    private PointHistoryActivity activity;
    /**
     * The constructor always overwrites this initial empty list, and the adapter keeps the
     * caller's own list object rather than a copy of it.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();

    public PointHistoryAdapter(PointHistoryActivity activity, List<HashMap<String, Object>> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Keeps the given list and calls notifyDataSetChanged, which rebinds every visible row rather
     * than animating individual changes.
     */
    public void updateItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PointHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.point_history_item, parent, false);
        return new PointHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointHistoryViewHolder holder, int position) {
        String img = MapUtils.getString(items.get(position), "cardImage");
        // parseInt throws if the onlineFlag text is not an integer; for example "1" selects the
        // offline branch. Any value other than 0 or 1 leaves the image as it was.
        int flag = Integer.parseInt(MapUtils.getString(items.get(position), "onlineFlag"));
        switch (flag) {
            case 0://线上
                // Online records load cardImage through Glide, falling back to empty_home_two when
                // the load fails.
                com.bumptech.glide.Glide.with(activity)
                        .load(img)
                        .error(R.drawable.empty_home_two)
                        .crossFade()
                        .centerCrop()
                        .into(holder.iv_point_card);
                break;
            case 1://线下
                // Clearing first cancels any Glide load still pending on this recycled ImageView,
                // which could otherwise finish later and replace the fixed offline picture.
                com.bumptech.glide.Glide.clear(holder.iv_point_card);
                holder.iv_point_card.setImageResource(R.drawable.offline_point_card);
                break;
        }

        holder.tv_point_name.setText(MapUtils.getString(items.get(position), "buyerName"));
        // For example, cardPoint "200" shows as 200 followed by the points suffix, and orderAmount
        // "50" on the next line shows as ¥50.
        holder.tv_point_num.setText(MapUtils.getString(items.get(position), "cardPoint")+"积分");
        holder.tv_point_price.setText("¥"+MapUtils.getString(items.get(position), "orderAmount"));
        holder.tv_point_time.setText(MapUtils.getString(items.get(position), "addTime"));
    }

    @Override
    public int getItemCount() {
        // Every record in the list becomes one row, with no cap.
        return items.size();
    }

    class PointHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;
        @BindView(R.id.iv_point_card)
        ImageView iv_point_card;
        @BindView(R.id.tv_point_name)
        TextView tv_point_name;
        @BindView(R.id.tv_point_num)
        TextView tv_point_num;
        @BindView(R.id.tv_point_price)
        TextView tv_point_price;
        @BindView(R.id.tv_point_time)
        TextView tv_point_time;


        public PointHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
