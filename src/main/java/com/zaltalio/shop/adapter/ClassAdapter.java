/*
 * Fills a ListView with category names taken from "gcName1" in a list of maps. The row whose index
 * equals selectedPosition gets a highlighted look: #ff5900 text, the bg_gap background and a
 * visible indicator. Every other row gets #7d7777 text, bg_full and a hidden indicator. Rows are
 * reused through a ViewHolder kept in the view's tag.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassAdapter extends BaseAdapter {
    private List<HashMap<String, Object>> items = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so row 0 is highlighted until a caller sets another index. setSelectedPosition
     * does not redraw. The new highlight appears only when getView next runs, for example after
     * notifyDataSetChanged.
     */
    private int selectedPosition;

    public ClassAdapter(List<HashMap<String, Object>> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A recycled convertView already carries its holder in the tag, so only new rows are
        // inflated and bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.class_left_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_class_name.setText(MapUtils.getString(items.get(position), "gcName1"));
        // Both branches set the colour, background and indicator because a reused row may still
        // show the other state. Example: with selectedPosition 2, row 2 gets #ff5900 text, bg_gap
        // and the indicator, while rows 0, 1 and 3 get #7d7777 text, bg_full and no indicator.
        if (selectedPosition == position) {
            holder.tv_class_name.setTextColor(Color.parseColor("#ff5900"));
            holder.tv_class_name.setBackgroundResource(R.mipmap.bg_gap);
            holder.verticalIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.tv_class_name.setTextColor(Color.parseColor("#7d7777"));
            holder.tv_class_name.setBackgroundResource(R.mipmap.bg_full);
            holder.verticalIndicator.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView tv_class_name;
        @BindView(R.id.vertical_indicator)
        View verticalIndicator;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
