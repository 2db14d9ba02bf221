/*
 * Displays invitation award records, one row per map. Each row shows the amount as given, the
 * apply time formatted by DateUtil.formatSecondFromMillis, and a label picked from the status
 * code. Row holders are created from item_invitation_award and filled in onBindViewHolder.
 * setItems replaces the list and redraws all rows.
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

public class InvitationAwardAdapter extends RecyclerView.Adapter<InvitationAwardAdapter.RollOutAccountViewHolder> {

    private Context context;
    private List<HashMap<String, Object>> items;

    /**
     * The holder keeps one text view each for the earnings, the status label and the date, looked
     * up once when the row is created.
     */
    class RollOutAccountViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_eargings)
        TextView tv_eargings;
        @BindView(R.id.tv_award_name)
        TextView tv_award_name;
        @BindView(R.id.tv_intitaion_date)
        TextView tv_intitaion_date;

        public RollOutAccountViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public InvitationAwardAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RollOutAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RollOutAccountViewHolder(LayoutInflater.from(context).inflate(R.layout.item_invitation_award, parent, false));
    }

    @Override
    public void onBindViewHolder(RollOutAccountViewHolder holder, int position) {
        // amount, applyTime and status are cast to String, so each must be a String or null in the
        // map, or binding throws ClassCastException.
        String amount = (String) MapUtils.getValue(items.get(position), "amount");
        holder.tv_eargings.setText(amount);
        String applyTime = (String) MapUtils.getValue(items.get(position), "applyTime");
        // The formatted time is shown in tv_intitaion_date; the award label is set separately
        // below from status.
        String awardName = DateUtil.formatSecondFromMillis(applyTime);
        holder.tv_intitaion_date.setText(awardName);
        String status = (String) MapUtils.getValue(items.get(position), "status");
        // Status "0", "1" and "2" map to fixed labels. Any other value clears the label.
        if ("0".equals(status)) {
            holder.tv_award_name.setText("未提现");
        } else if ("1".equals(status)) {
            holder.tv_award_name.setText("审核失败");
        } else if ("2".equals(status)) {
            holder.tv_award_name.setText("已提现");
        } else {
            holder.tv_award_name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor or to setItems would make this throw.
        return items.size();
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
