/*
 * Shows logistics steps as a vertical timeline, one row per CategoryNode.CategoryChild. Each row's
 * connector lines above and below are hidden at the ends of the list, so the line runs only
 * between steps. The activity serves only as the context for inflating rows. setItems replaces the
 * list and redraws every row.
 */
package com.zaltalio.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.OrderDetailActivity;
import com.zaltalio.shop.model.CategoryNode;

import java.util.ArrayList;
import java.util.List;

public class LogisticsInfoAdapter extends RecyclerView.Adapter<LogisticsInfoAdapter.LogisticsViewHolder> {

    private OrderDetailActivity activity;
    private List<CategoryNode.CategoryChild> items = new ArrayList<>();

    class LogisticsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;
        @BindView(R.id.line_top)
        View line_top;
        @BindView(R.id.line_bottom)
        View line_bottom;
        @BindView(R.id.tv_logistics_info)
        TextView tv_logistics_info;
        @BindView(R.id.tv_logistics_date)
        TextView tv_logistics_date;

        public LogisticsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public LogisticsInfoAdapter(OrderDetailActivity activity, List<CategoryNode.CategoryChild> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(List<CategoryNode.CategoryChild> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public LogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_logistics_info, parent, false);
        return new LogisticsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogisticsViewHolder holder, int position) {
        // Both branches set visibility because recycled rows keep the state of their last
        // position. For three items, row 0 hides its top line, row 2 hides its bottom line and row
        // 1 shows both. With one item, both lines are hidden.
        if (position == 0) {
            holder.line_top.setVisibility(View.GONE);
        } else {
            holder.line_top.setVisibility(View.VISIBLE);
        }

        if (position == items.size() - 1) {
            holder.line_bottom.setVisibility(View.GONE);
        } else {
            holder.line_bottom.setVisibility(View.VISIBLE);
        }

        // The step text comes from getCode and the time from getName; both are trimmed, so neither
        // may be null.
        holder.tv_logistics_info.setText(items.get(position).getCode().trim());
        holder.tv_logistics_date.setText(items.get(position).getName().trim());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
