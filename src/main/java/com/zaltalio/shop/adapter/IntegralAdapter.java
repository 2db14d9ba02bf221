/*
 * Shows a list of point records in a RecyclerView, one row per map in items. Each row's icon and
 * title come from the use type, its date from the add time, and a signed, coloured amount from the
 * option and amount values. Callers replace the whole list through setItems, which redraws every
 * row. The constructor's list is stored as given, so it must not be null by the time the view asks
 * for getItemCount.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.util.DateUtil;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.IntegralViewHolder> {

    private Context context;
    private List<HashMap<String, Object>> items = new ArrayList<>();

    class IntegralViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.integral_img)
        ImageView mIvType;
        @BindView(R.id.integral_title)
        TextView mTvTitle;
        @BindView(R.id.integral_time)
        TextView mTvTime;
        @BindView(R.id.integral_price)
        TextView mTvPrice;

        public IntegralViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class by this holder's class name
            // and fills the four annotated fields.
            ButterKnife.bind(this, view);
        }
    }

    public IntegralAdapter(Context activity, List<HashMap<String, Object>> items) {
        this.context = activity;
        this.items = items;
    }

    /**
     * Swaps the list reference and calls notifyDataSetChanged, which rebinds every visible row
     * with no per-item change tracking.
     */
    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.integral_item_layout, parent, false);
        return new IntegralViewHolder(view);
    }

    /**
     * Rows are recycled, so every branch of the type check sets both the icon and the title;
     * otherwise a row could keep the values of an earlier row.
     */
    @Override
    public void onBindViewHolder(IntegralViewHolder holder, int position) {
        String pointsUseType = MapUtils.getString(items.get(position), "plPointsUse");
        String pointsOption = MapUtils.getString(items.get(position), "plOption");
        // Only use types "1", "2" and "3" set an icon and title. Any other value, including null,
        // clears both.
        if ("1".equals(pointsUseType)) {
            holder.mIvType.setImageResource(R.mipmap.integral_sign);
            holder.mTvTitle.setText("每日签到");
        } else if ("2".equals(pointsUseType)) {
            holder.mIvType.setImageResource(R.mipmap.integral_shopping);
            holder.mTvTitle.setText("购物返积分");
        } else if ("3".equals(pointsUseType)) {
            holder.mIvType.setImageResource(R.mipmap.integral_buy);
            holder.mTvTitle.setText("积分换购");
        } else {
            holder.mIvType.setImageDrawable(null);
            holder.mTvTitle.setText("");
        }
        String createTime = MapUtils.getString(items.get(position), "plAddtime");
        holder.mTvTime.setText(DateUtil.formatDayFromMillis(createTime));
        // Option "1" prefixes "+" in red and option "2" prefixes "-" in blue, so an amount "50"
        // shows as "+50" or "-50". Other options clear the amount text.
        if ("1".equals(pointsOption)) {
            holder.mTvPrice.setText("+" + MapUtils.getString(items.get(position), "plPointsAmount"));
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.integral_red));
        } else if ("2".equals(pointsOption)) {
            holder.mTvPrice.setText("-" + MapUtils.getString(items.get(position), "plPointsAmount"));
            holder.mTvPrice.setTextColor(context.getResources().getColor(R.color.integral_blue));
        } else {
            holder.mTvPrice.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list directly, so a null list from the constructor or setItems throws
        // here.
        return items.size();
    }
}
