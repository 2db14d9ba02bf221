/*
 * Shows a fixed String array as a list of tag labels. Each row is inflated from the layout id
 * passed to the constructor, and that layout must contain a TextView with id la_tvv. Tapping a
 * label calls OnTagClickListener with the row view, its position and the label text read from the
 * view's tag. The listener has to be set before any label is tapped, because onClick calls it
 * without a null check.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltalio.shop.R;

public class TagAdapter extends RecyclerView.Adapter {
    private Context context;

    private String[] items;

    private int layoutId;

    private OnTagClickListener listener;

    /**
     * Item 点击监听接口
     */
    public interface OnTagClickListener {
        void onTagClick(View v, int position, String string);
    }

    public void setOnTagClickListener(OnTagClickListener listener){
        this.listener = listener;
    }

    /**
     * Tag View Holder
     */
    public class TagViewHolder extends RecyclerView.ViewHolder{

        public TextView label;

        public TagViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.la_tvv);
        }
    }

    public TagAdapter(Context context, int layoutId, String[] items){
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the inflated root's layout_* attributes are dropped.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        return new TagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TagViewHolder vh = (TagViewHolder) holder;
        vh.label.setText(items[position]);
        vh.label.setTag(items[position]);
        // Rebound on every bind so the captured position matches the row being shown.
        vh.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onTagClick(vh.itemView, position, (String) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The array is fixed at construction, so the count never changes.
        return items.length;
    }

}
