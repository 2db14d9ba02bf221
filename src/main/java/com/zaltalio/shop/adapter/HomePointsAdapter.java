/*
 * Lists point cards, each sized from the screen width and showing an image, a name, a points
 * figure and a money price, and reports taps with the card's id. Items arrive as maps from the
 * constructor or setItems and are read by position when onBindViewHolder fills a recycled holder.
 * Every item in the list gets a row. A listener given to setOnItemClickListener receives the id
 * value of the tapped card.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.util.AppConfig;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePointsAdapter extends RecyclerView.Adapter<HomePointsAdapter.ViewHolder> {

    private List<HashMap<String, Object>> items = new ArrayList<>();
    private ItemClickListener itemClickListener = null;
    private Context context;

    public HomePointsAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_points, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomePointsAdapter.ViewHolder holder, final int position) {

        // The existing params object is edited and then set back on each bind. setLayoutParams
        // makes the view request a layout with the edited size.
        ViewGroup.LayoutParams layoutParams = holder.rl_item_content.getLayoutParams();
        // Width is a third of AppConfig.screenWidth, and height is 160/375 of it. With a width of
        // 1080 the card is 360 wide, and 1080*160/375 = 460.8 truncates to 460 high. Multiplying
        // before dividing keeps the fraction until the last step.
        layoutParams.width = AppConfig.screenWidth / 3;
        layoutParams.height = AppConfig.screenWidth * 160 / 375;
        holder.rl_item_content.setLayoutParams(layoutParams);

        // Declared final because the click listener below captures it.
        final String commonId = MapUtils.getString(items.get(position), "id");
        String cardName = MapUtils.getString(items.get(position), "cardName");
        String cardImage = MapUtils.getString(items.get(position), "cardImage");
        String cardPoint = MapUtils.getString(items.get(position), "cardPoint");
        String cardMoney = MapUtils.getString(items.get(position), "cardMoney");

        Glide.with(this.context).load(cardImage).error(R.drawable.empty_home_rob).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_point);
        holder.tv_point_name.setText(cardName);
        // For example, cardPoint "500" shows as 500分 and cardMoney "20" shows as ¥20.
        holder.tv_point_num.setText(cardPoint + "分");
        holder.tv_point_price.setText("¥" + cardMoney);

        // Replaced on each bind so a recycled row reports the id of the card it now shows. Taps
        // are ignored until a listener is set.
        holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, commonId);
                }
            }
        });

    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;// 列表布局
        @BindView(R.id.iv_point)
        ImageView iv_point;
        @BindView(R.id.tv_point_name)
        TextView tv_point_name;
        @BindView(R.id.tv_point_num)
        TextView tv_point_num;
        @BindView(R.id.tv_point_price)
        TextView tv_point_price;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        public void onItemClick(View view, String commonId);
    }
}
