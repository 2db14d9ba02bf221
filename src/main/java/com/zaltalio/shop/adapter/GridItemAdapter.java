/*
 * Binds a list of strings to grid cells, each showing one string in a label, and highlights the
 * single cell whose index equals selectedPosition with the selector background and white text.
 * Every other cell gets the plain background and black text.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltalio.shop.R;

import java.util.List;

/**
 * 自定义GridView Adapter 商品item
 */
public class GridItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<String> items;
    /**
     * -1 leaves every cell unhighlighted, since no adapter position is negative.
     */
    private int selectedPosition = -1;
    private Context context;

    /**
     * Only stores the index and does not call notifyDataSetChanged, so the caller must trigger a
     * redraw for the new highlight to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public GridItemAdapter(List<String> items, Context context) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell keeps its label in a ViewHolder set as the tag, so recycled cells skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gridview_item, null);
            holder = new ViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.gridview_item_detilas);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.label.setText(items.get(position));
        // Both branches set background and colour because a recycled cell may still carry the
        // styling of the position it showed before.
        if (selectedPosition == position) {
            holder.label.setBackgroundResource(R.drawable.shape_popshopcaradd_selector);
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.label.setBackgroundResource(R.drawable.shape_popshopcaradd);
            holder.label.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    class ViewHolder {
        public TextView label;
    }
}
