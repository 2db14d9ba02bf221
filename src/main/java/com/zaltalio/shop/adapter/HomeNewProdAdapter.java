/*
 * Shows a capped list of new products, each with a picture, a name and a combined points-and-money
 * price, and reports taps by product id. The map list comes from the constructor or setItems and
 * is read by position at bind time. onCreateViewHolder inflates a row whose ViewHolder binds its
 * views, onBindViewHolder fills them, and getItemCount limits how many rows are requested. A
 * listener given to setOnItemClickListener receives the goodsCommonid of the tapped row.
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
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeNewProdAdapter extends RecyclerView.Adapter<HomeNewProdAdapter.ViewHolder> {

    /**
     * Holds the list reference it is given rather than a copy, so later edits to that list appear
     * only after a notify call such as the one in setItems.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();
    private ItemClickListener itemClickListener = null;
    private Context context;

    public HomeNewProdAdapter(Context context, List<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List<HashMap<String, Object>> items) {
        this.items = items;
        // notifyDataSetChanged makes the RecyclerView rebind every visible row against the new
        // list.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_prod, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HomeNewProdAdapter.ViewHolder holder, final int position) {
        String commonId = MapUtils.getString(items.get(position), "goodsCommonid");
        String goodsPrice = MapUtils.getString(items.get(position), "goodsPrice");
        String goodsName = MapUtils.getString(items.get(position), "goodsName");
        String goodsImage = MapUtils.getString(items.get(position), "goodsImage");
        String points = MapUtils.getString(items.get(position), "points");
        String money = MapUtils.getString(items.get(position), "money");


        holder.tv_home_goods_name.setText(goodsName);
        // For example, points "200" and money "9.9" give the text 200积分+¥9.9.
        holder.tv_goods_price.setText(points + "积分+¥" + money );
        // Glide keeps the downloaded source image in its disk cache and shows the empty_home_two
        // drawable if the load fails.
        Glide.with(this.context).load(goodsImage).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.empty_home_two).crossFade().centerCrop().into(holder.iv_home_goods_pic);

        // The listener is set again on every bind because holders are recycled. Without this, a
        // reused row would report the id of the item it showed before.
        holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before setOnItemClickListener is called are ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, commonId);
                }
            }
        });


    }

    /**
     * Returns the list size capped at four: seven items give 4 and two items give 2. A null list
     * throws NullPointerException here.
     */
    @Override
    public int getItemCount() {

        // at most four items are shown
        if (items.size() < 4) {
            return items.size();
        } else {
            return 4;
        }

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
