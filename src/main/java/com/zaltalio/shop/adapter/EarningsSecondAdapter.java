/*
 * Shows a list of earnings records in a RecyclerView, with one item_earnings_details row per map
 * in the list. The caller owns the list, and setItems swaps it and redraws every row. Each bind
 * reads four values by key from the row's map and writes them into the holder's text views, whose
 * fields ButterKnife fills when the holder is built.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EarningsSecondAdapter extends RecyclerView.Adapter<EarningsSecondAdapter.SecondClassViewHolder> {

    private Context context;
    /**
     * Holds the caller's list itself, so changes the caller makes to it appear only after a notify
     * call. The constructor replaces this empty default.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();

    public EarningsSecondAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SecondClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_earnings_details, parent, false);
        return new SecondClassViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SecondClassViewHolder holder, int position) {
        // Each value is cast to String, so a map entry holding another type throws
        // ClassCastException here.
        String pointReward = (String) MapUtils.getValue(items.get(position), "pointReward");
        String outTime = (String) MapUtils.getValue(items.get(position), "outTime");
        String pointRewardBase = (String) MapUtils.getValue(items.get(position), "pointRewardBase");
        String pointOut = (String) MapUtils.getValue(items.get(position), "pointOut");

        // The mapping does not follow the order of the reads above: the return-count view shows
        // pointRewardBase and the surplus view shows pointReward.
        holder.tv_return_count.setText(pointRewardBase);
        holder.tv_surplus_rtn.setText(pointReward);
        holder.tv_enter_date.setText(outTime);
        holder.tv_enter_earnings.setText(pointOut);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class SecondClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_return_count)
        TextView tv_return_count;
        @BindView(R.id.tv_surplus_rtn)
        TextView tv_surplus_rtn;
        @BindView(R.id.tv_enter_date)
        TextView tv_enter_date;
        @BindView(R.id.tv_enter_earnings)
        TextView tv_enter_earnings;

        /**
         * ButterKnife.bind fills the four annotated fields from itemView, so they are usable as
         * soon as the constructor returns.
         */
        public SecondClassViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
