/*
 * Backs a RecyclerView whose position 0 is a banner image and whose later rows each show one
 * category: a title, a separator line and a nested three-column grid built from that category's
 * "array" value. getItemViewType picks the header type for positions below headerCount,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder chooses its work by holder
 * class. Data rows read the list at position minus one, because the header takes position 0.
 * setClassifyData replaces the list and the banner URL together and redraws everything.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.myview.FullyGridLayoutManager;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassifyFirstAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HashMap<String, Object>> data = new ArrayList<>();
    private Context context;
    private String bannerUrl;             //分类页商品第一类的图片

    /**
     * Header rows sit at positions 0 through headerCount - 1; getItemCount adds a fixed 1, which
     * matches this value.
     */
    private int headerCount = 1; //HEADER个数
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_ITEM = 1;  //说明是不带有header的

    public ClassifyFirstAdapter(Context context, List<HashMap<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    public void setClassifyData(List<HashMap<String, Object>> data, String bannerUrl) {
        this.data = data;
        this.bannerUrl = bannerUrl;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.secondary_item_banner, parent, false));
        } else {
            return new ClassifyFirstViewHolder(LayoutInflater.from(context).inflate(R.layout.classify_second_item, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ClassifyFirstAdapter.HeaderViewHolder) {
            // The error drawable replaces the banner when the load fails; SOURCE keeps the
            // downloaded original in the disk cache, and centerCrop fills the image view.
            com.bumptech.glide.Glide.with(context).load(bannerUrl).error(R.drawable.empty_class_banner).diskCacheStrategy(DiskCacheStrategy.SOURCE).centerCrop().into(((HeaderViewHolder) holder).mIvBanner);
        } else if (holder instanceof ClassifyFirstAdapter.ClassifyFirstViewHolder) {
            // Position 1 is the first category, directly under the banner, so its separator line
            // is hidden and every later category shows one. Both branches set visibility because
            // holders are recycled between positions.
            if (position == 1) {
                ((ClassifyFirstViewHolder) holder).viGaryLine.setVisibility(View.GONE);
            } else {
                ((ClassifyFirstViewHolder) holder).viGaryLine.setVisibility(View.VISIBLE);
            }
            ((ClassifyFirstViewHolder) holder).mTvTitle.setText(MapUtils.getString(data.get(position - 1), "gcName"));
            // Index position - 1 skips the header, so position 3 reads data.get(2); the "array"
            // value is handed to the nested adapter as an untyped List.
            List classList = (List) MapUtils.getValue(data.get(position - 1), "array");
            // A fresh adapter and a three-column layout manager are attached on every bind,
            // replacing whatever the recycled holder's grid showed before.
            ClassSecondAdapter adapter = new ClassSecondAdapter(context, classList);
            FullyGridLayoutManager manager = new FullyGridLayoutManager(context, 3);
            ((ClassifyFirstViewHolder) holder).rey_secondary.setLayoutManager(manager);
            ((ClassifyFirstViewHolder) holder).rey_secondary.setAdapter(adapter);
            ((ClassifyFirstViewHolder) holder).rey_secondary.setItemAnimator(new DefaultItemAnimator());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerCount != 0 && position < headerCount) {
            //第一个位置是header
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the banner, so an empty list still yields a single
        // header row.
        return data.size() + 1;
    }

    class ClassifyFirstViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_new_prod_title)
        TextView mTvTitle;
        @BindView(R.id.classify_title_view)
        View viGaryLine;
        @BindView(R.id.rcy_new_prod)
        RecyclerView rey_secondary;

        public ClassifyFirstViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.classify_second_iv_banner)
        ImageView mIvBanner;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
