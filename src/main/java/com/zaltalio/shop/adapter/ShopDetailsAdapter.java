/*
 * Shows goods cards built from OrderSummary items, each with an image, a name, a price followed by
 * 积分, a sales count, and a tap that opens ProductDetailsActivity with the item's getOrderSn value
 * as goodsCommonid. The goods list starts empty and can be appended to with addGoods, replaced
 * with setGoods or emptied with clearGoods. The views are filled from getReceiverName,
 * getTotalAmount, getReceiverAddress and getGiftCard, in that order.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.model.OrderSummary;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsAdapter extends RecyclerView.Adapter<ShopDetailsAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until goods are added or set.
     */
    private List<OrderSummary> goods = new ArrayList<>();
    private Context context;

    public ShopDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_shopdetails, parent, false));
    }

    /**
     * Does not notify the RecyclerView, so the screen still shows the old rows until a later
     * notify; calling addGoods right after clearGoods redraws with only the new items.
     */
    public void clearGoods() {
        goods.clear();
    }
    public void addGoods(List<OrderSummary> list) {
        goods.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * After setGoods the adapter holds the caller's list, so later clearGoods and addGoods calls
     * change that list too.
     */
    public void setGoods(List<OrderSummary> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final OrderSummary item = goods.get(position);
        // A null entry skips binding entirely.
        if (item != null) {
            // getReceiverName is the image source here. When it is null, any pending load is
            // cleared and the image view shows the empty image.
            if (item.getReceiverName()!=null){
                // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, and the error
                // drawable replaces a failed load.
                com.bumptech.glide.Glide.with(context).load(item.getReceiverName()).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.empty_home_two).crossFade().centerCrop().into(holder.goods_img);
            } else {
                com.bumptech.glide.Glide.clear(holder.goods_img);
                holder.goods_img.setImageResource(R.drawable.empty_home_two);
            }

            // setText on a TextView takes a CharSequence, so getTotalAmount must return text here,
            // not a number that would be read as a resource id.
            holder.goods_name.setText(item.getTotalAmount());
            holder.goods_price.setText(item.getReceiverAddress()+"积分");
            holder.goods_price.setTextColor(Color.parseColor("#E00000"));
            holder.sales.setText("销量"+item.getGiftCard());

            // 查看产品详情
            holder.viItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final so the listener can capture it, and each tap starts the
                    // activity from the adapter's context.
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    intent.putExtra("goodsCommonid", item.getOrderSn());
                    context.startActivity(intent);
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_img)
        ImageView goods_img;
        @BindView(R.id.goods_name)
        TextView goods_name;
        @BindView(R.id.goods_price)
        TextView goods_price;
        @BindView(R.id.sales_text)
        TextView sales;
        @BindView(R.id.shop_detail_item_layout)
        View viItem;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
