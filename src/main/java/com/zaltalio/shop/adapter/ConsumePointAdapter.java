/*
 * Shows a points history for ConsumePointDetailActivity, one row per map, with the balance after
 * the entry, its time and its amount. The activity serves as the Context for inflating rows, and
 * setPointData swaps in a new list and redraws all rows. Time and amount are cast straight to
 * String, so their map values must be Strings or null.
 */
package com.zaltalio.shop.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ConsumePointDetailActivity;
import com.zaltalio.shop.util.DateUtil;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConsumePointAdapter extends RecyclerView.Adapter<ConsumePointAdapter.PointViewHolder> {

    private List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
    private ConsumePointDetailActivity activity;

    public ConsumePointAdapter(ConsumePointDetailActivity activity, List<HashMap<String, Object>> data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * Keeps the given list reference rather than a copy and redraws every row.
     */
    public void setPointData(List<HashMap<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public PointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_integral_details, parent, false);
        return new PointViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PointViewHolder holder, int position) {

        //余额
        String handheldPoints = MapUtils.getString(data.get(position), "handheldPoints");
        //时间
        String createTime = (String) MapUtils.getValue(data.get(position), "createTime");
        //金额
        String accountedPoints = (String) MapUtils.getValue(data.get(position), "accountedPoints");

        holder.tv_item_surplus.setText(handheldPoints);
        // Formatting is skipped when createTime is null or empty. In that case the date view is
        // cleared.
        if (!StringUtils.isEmpty(createTime)) {
            // The raw createTime string is handed to DateUtil unchanged, so it must be in whatever
            // form formatMinuteFromMillis expects.
            holder.tv_item_date.setText(DateUtil.formatMinuteFromMillis(createTime));
        } else {
            // Setting empty text matters because holders are recycled: without it the row would
            // keep the date of the entry it showed before.
            holder.tv_item_date.setText("");
        }
        holder.tv_item_money.setText(accountedPoints);
    }


    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows no rows.
        return data.size();
    }

    class PointViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_surplus)
        TextView tv_item_surplus;
        @BindView(R.id.tv_item_date)
        TextView tv_item_date;
        @BindView(R.id.tv_item_money)
        TextView tv_item_money;
        @BindView(R.id.rl_empty)
        LinearLayout rl_empty;

        public PointViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
