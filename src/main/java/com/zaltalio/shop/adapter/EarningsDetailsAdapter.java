/*
 * Lists earnings entries, one row per map, copying four string values into four TextViews with no
 * formatting: return count, remaining return, entry date and entered earnings. setEarningsData
 * swaps in a new list and redraws all rows.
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

public class EarningsDetailsAdapter extends RecyclerView.Adapter<EarningsDetailsAdapter.EarningsDetailsViewHolder> {

    private List<HashMap<String, Object>> data = new ArrayList<>();
    private Context context;

    public EarningsDetailsAdapter(Context context, List<HashMap<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Stores the given list reference, not a copy, then redraws every row.
     */
    public void setEarningsData(List<HashMap<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public EarningsDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item layout, so viewType is ignored.
        return new EarningsDetailsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_earnings_details, parent, false));
    }

    @Override
    public void onBindViewHolder(EarningsDetailsViewHolder holder, int position) {
        // Each value is cast to String, so a map holding a number or another type under these keys
        // makes the bind throw ClassCastException.
        String pointRewardBase = (String) MapUtils.getValue(data.get(position), "pointRewardBase"); //返还次数
        String pointReward = (String) MapUtils.getValue(data.get(position), "pointReward");           //剩余返还
        String outTime = (String) MapUtils.getValue(data.get(position), "outTime");                     //入账日期
        String pointOut = (String) MapUtils.getValue(data.get(position), "pointOut");                      //入账的收益


        // A null value is shown as empty text, so a recycled row never keeps the previous entry's
        // numbers.
        holder.tv_return_count.setText(pointRewardBase);
        holder.tv_surplus_rtn.setText(pointReward);
        holder.tv_enter_date.setText(outTime);
        holder.tv_enter_earnings.setText(pointOut);

    }

    @Override
    public int getItemCount() {
        // One row per entry; an empty list shows nothing.
        return data.size();
    }

    class EarningsDetailsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_return_count)
        TextView tv_return_count;
        @BindView(R.id.tv_surplus_rtn)
        TextView tv_surplus_rtn;
        @BindView(R.id.tv_enter_date)
        TextView tv_enter_date;
        @BindView(R.id.tv_enter_earnings)
        TextView tv_enter_earnings;

        public EarningsDetailsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
