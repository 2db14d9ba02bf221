/*
 * Lists account records, each a map read by key, showing the amount with a ¥ prefix, the formatted
 * apply time and a status text. The list is kept by reference and can be swapped whole through
 * setRows, which redraws every row. tv_rollout_type is bound in the holder, but onBindViewHolder
 * sets only the other three views.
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
import com.zaltalio.shop.util.DateUtil;
import com.zaltalio.shop.util.MapUtils;

import java.util.HashMap;
import java.util.List;

public class RollOutAccountAdapter extends RecyclerView.Adapter<RollOutAccountAdapter.RollOutAccountViewHolder> {

    private List<HashMap<String, Object>> rows;
    private Context context;

    public RollOutAccountAdapter(Context context, List<HashMap<String, Object>> rows) {
        this.context = context;
        this.rows = rows;

    }

    @Override
    public RollOutAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RollOutAccountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rollout_account, parent, false));
    }

    @Override
    public void onBindViewHolder(RollOutAccountViewHolder holder, int position) {
        // MapUtils.getValue results are cast to String, so each of these keys must hold a String
        // or null, or the cast throws ClassCastException.
        String amount = (String) MapUtils.getValue(rows.get(position), "amount");
        holder.tv_account_roll.setText("¥" + amount);

        String applyTime = (String) MapUtils.getValue(rows.get(position), "applyTime");
        String applyDate = DateUtil.formatSecondFromMillis(applyTime);
        holder.tv_date_roll.setText(applyDate);

        String status = (String) MapUtils.getValue(rows.get(position), "status");
        // Only "0", "1" and "2" set a status text. Any other value clears it.
        if ("0".equals(status)){
            holder.tv_plan_roll.setText("未提现");
        }else if ("1".equals(status)){
            holder.tv_plan_roll.setText("审核失败");
        }else if ("2".equals(status)){
            holder.tv_plan_roll.setText("已提现");
        }else {
            // Clearing matters because a recycled holder would otherwise keep the previous row's
            // status text.
            holder.tv_plan_roll.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Stores the given list by reference; later changes to it show only after another notify.
     */
    public void setRows(List<HashMap<String, Object>> rows) {
        this.rows = rows;
        notifyDataSetChanged();
    }

    /**
     * Its fields are package-visible so the binding class can assign and null them.
     * ButterKnife.bind in the constructor fills them.
     */
    class RollOutAccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_account_roll)
        TextView tv_account_roll;
        @BindView(R.id.tv_date_roll)
        TextView tv_date_roll;
        @BindView(R.id.tv_plan_roll)
        TextView tv_plan_roll;
        @BindView(R.id.tv_rollout_type)
        TextView tv_rollout_type;

        public RollOutAccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
