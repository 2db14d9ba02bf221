/*
 * Lists point detail rows, each built from a map that holds a name, a time, a sign and a value.
 * The adapter is typed on the generic RecyclerView.ViewHolder, so onBindViewHolder casts back to
 * its own IntegralViewHolder. That is the only holder onCreateViewHolder makes. setItems swaps the
 * backing list and redraws every row.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.util.MapUtils;

import java.util.HashMap;
import java.util.List;

public class IntegralDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<HashMap<String, Object>> items;

    public IntegralDetailsAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items is not null-checked, so the list given to the constructor must not be null.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IntegralViewHolder(LayoutInflater.from(context).inflate(R.layout.item_integral_details, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String pointName = MapUtils.getString(items.get(position), "pointName");
        // These three values are cast to String, so each map must hold strings or null under these
        // keys, or binding throws ClassCastException.
        String pointTime = (String) MapUtils.getValue(items.get(position), "pointTime");
        String pointSymbol = (String) MapUtils.getValue(items.get(position), "pointSymbol");
        String pointValue = (String) MapUtils.getValue(items.get(position), "pointValue");

        ((IntegralViewHolder) holder).tv_item_up.setText(pointName);
        ((IntegralViewHolder) holder).tv_item_date.setText(pointTime);
        ((IntegralViewHolder) holder).tv_item_money.setText(pointSymbol + pointValue);
    }


    class IntegralViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_surplus)
        TextView tv_item_up;
        @BindView(R.id.tv_item_date)
        TextView tv_item_date;
        @BindView(R.id.tv_item_money)
        TextView tv_item_money;

        @BindView(R.id.rl_empty)
        LinearLayout rl_empty;

        public IntegralViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
