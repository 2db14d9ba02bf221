/*
 * Lists tag groups: each row shows a group's two names and fills a WrapLayout with one clickable
 * TextView per tag found under the row's "array" key. Tapping a tag starts
 * SecondaryClassificationActivity with the tag's id, its name and type "4". setLabelData swaps in
 * a new list and redraws all rows.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.SecondaryClassificationActivity;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.wraplayout.WrapLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyLabelAdapter extends RecyclerView.Adapter<ClassifyLabelAdapter.ContentViewHolder> {
    private List<HashMap<String, Object>> data = new ArrayList<>();
    private Context context;

    public ClassifyLabelAdapter(List<HashMap<String, Object>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Replaces the list reference instead of copying it, then redraws every row.
     */
    public void setLabelData(List<HashMap<String, Object>> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.classify_label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, final int position) {
        holder.mTvFirst.setText(MapUtils.getString(data.get(position), "typeNameCn"));
        holder.mTvSecond.setText(MapUtils.getString(data.get(position), "typeNameEn"));
        List<Map<String, Object>> classifyLabels = (List<Map<String, Object>>) MapUtils.getValue(data.get(position), "array");
        // Recycled holders still carry the previous row's tags; without clearing, the new tags
        // would be appended after them.
        holder.mWrapLayout.removeAllViews();
        for (int i = 0; i < classifyLabels.size(); i++) {
            // Both values are final so the click listener below can capture them; each tag's
            // listener holds its own pair.
            final String tagName = MapUtils.getString(classifyLabels.get(i), "tagName");
            final String tagId = MapUtils.getString(classifyLabels.get(i), "tagId");

            TextView textView = new TextView(context);
            textView.setText(tagName);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SecondaryClassificationActivity.class);
                    // The tag id travels under the extra key "goodsId", paired with type "4" and
                    // the tag name as the title.
                    intent.putExtra("goodsId", tagId);
                    intent.putExtra("type", "4");
                    intent.putExtra("title", tagName);
                    context.startActivity(intent);
                }
            });
            textView.setBackgroundResource(R.drawable.shape_label_bg);
            // The size is in scaled pixels, the unit TextView.setTextSize uses when none is given.
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            holder.mWrapLayout.addView(textView);
        }
    }

    @Override
    public int getItemCount() {
        // One row per group; a group with an empty tag list still gets a row with its titles and
        // no tags.
        return data.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.classify_label_title_cn)
        TextView mTvFirst;

        @BindView(R.id.classify_label_title_en)
        TextView mTvSecond;

        @BindView(R.id.label_object_layout)
        WrapLayout mWrapLayout;

        public ContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
