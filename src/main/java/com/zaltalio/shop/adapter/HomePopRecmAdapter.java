/*
 * Builds cards for a horizontal recommendation strip, each a third of the screen wide with an
 * image, a name and a points-plus-money price, and reports taps with the product's goodsCommonid.
 * onBindViewHolder reads the map list from the constructor or setItems by position and resizes the
 * card before filling it. Every item gets a card, with no cap.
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

public class HomePopRecmAdapter extends RecyclerView.Adapter<HomePopRecmAdapter.ViewHolder> {

    private List<HashMap<String, Object>> items = new ArrayList<>();
    private ItemClickListener itemClickListener = null;
    private Context context;

    public HomePopRecmAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pop_recm, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HomePopRecmAdapter.ViewHolder holder, final int position) {

        // With a screen width of 750, the card gets width 250 and height 750*160/375 = 320.
        // Integer division truncates any fraction.
        ViewGroup.LayoutParams layoutParams = holder.rl_item_content.getLayoutParams();
        layoutParams.width = AppConfig.screenWidth / 3;
        layoutParams.height = AppConfig.screenWidth * 160 / 375;

        // The params object was edited in place, and setting it back makes the card request a
        // layout with the new size.
        holder.rl_item_content.setLayoutParams(layoutParams);

        // Declared final so the click listener created below can capture it.
        final String commonId = MapUtils.getString(items.get(position), "goodsCommonid");
        String goodsPrice = MapUtils.getString(items.get(position), "goodsPrice");
        String goodsName = MapUtils.getString(items.get(position), "goodsName");
        String goodsImage = MapUtils.getString(items.get(position), "goodsImage");
        String points = MapUtils.getString(items.get(position), "points");
        String money = MapUtils.getString(items.get(position), "money");


        holder.tv_home_goods_name.setText(goodsName);
        // For example, points "80" and money "5" give the text 80积分+¥5.
        holder.tv_goods_price.setText(points + "积分+¥" + money);

        // Glide caches the original image on disk and shows empty_home_two if loading fails.
        Glide.with(this.context).load(goodsImage).error(R.drawable.empty_home_two).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.iv_home_goods_pic);

        // Set again on every bind so a recycled card reports the goodsCommonid of the item it now
        // shows. Taps are ignored while no listener is set.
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

        // Unlike HomeNewProdAdapter, the count is the full list size, so the strip grows with the
        // data.
        return items.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_content)
        RelativeLayout rl_item_content;// 列表布局
        @BindView(R.id.iv_home_goods_pic)
        ImageView iv_home_goods_pic;
        @BindView(R.id.tv_home_goods_name)
        TextView tv_home_goods_name;
        @BindView(R.id.tv_goods_price)
        TextView tv_goods_price;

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
