/*
 * Shows refund orders from a list of UserProfile items in a RecyclerView. Each row shows the order
 * number, a refund status label, a Glide-loaded goods image, name, price, count and totals. During
 * bind the item is stored as the row's tag. A tap goes to this adapter's onClick, which passes
 * that tag to the RefundClickListener given to setOnItemClickListener. setItems swaps the list
 * without notifying, clearItems empties it without notifying, and addItems appends and then
 * notifies.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;
import com.zaltalio.shop.listener.OnOrderItemClickListener;
import com.zaltalio.shop.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;

    /**
     * Starts as an empty list. After setItems, addItems and clearItems change the caller's list
     * directly.
     */
    private List<UserProfile> items;

    private OnOrderItemClickListener listener;

    /**
     * Taps are ignored until a listener is set.
     */
    private RefundClickListener clickListener = null;

    class RefundViewHolder extends RecyclerView.ViewHolder {
        private TextView orderNoText;
        private TextView typeTag;
        private ImageView goodsImage;
        private TextView goodsNameText;
        private TextView goodsPriceText;
        private TextView goodsCountText;
        private TextView goodsStateText;
        private TextView sumGoodsText, sumPriceText;
        private TextView applyButton;

        public RefundViewHolder(View itemView) {
            super(itemView);
            orderNoText = (TextView) itemView.findViewById(R.id.order_no_text);
            typeTag = (TextView) itemView.findViewById(R.id.type_tag);
            goodsImage = (ImageView) itemView.findViewById(R.id.goods_img);
            goodsNameText = (TextView) itemView.findViewById(R.id.good_name_text);
            goodsPriceText = (TextView) itemView.findViewById(R.id.goods_price_text);
            goodsCountText = (TextView) itemView.findViewById(R.id.goods_many);
            // The price colour is fixed once per holder here rather than on each bind.
            goodsPriceText.setTextColor(Color.parseColor("#000000"));
            goodsStateText = (TextView) itemView.findViewById(R.id.goods_state);
            sumGoodsText = (TextView) itemView.findViewById(R.id.sum_goods);
            sumPriceText = (TextView) itemView.findViewById(R.id.sum_price);
            applyButton = (TextView) itemView.findViewById(R.id.apply_btn);

        }
    }

    public RefundAdapter(Context context) {
        items = new ArrayList<UserProfile>();
        this.context = context;
    }

    public RefundAdapter(Context context, OnOrderItemClickListener listener) {
        items = new ArrayList<UserProfile>();
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List<UserProfile> items) {
        this.items = items;
    }

    @Override
    public RefundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_refund, parent, false);
        RefundViewHolder holder = new RefundViewHolder(view);
        // The adapter itself handles clicks on every row's root view.
        view.setOnClickListener(this);
        return new RefundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RefundViewHolder scrollHolder = (RefundViewHolder) holder;
        UserProfile item = items.get(position);
        // For a null item the row keeps whatever text the recycled holder last showed, and its tag
        // becomes null.
        if (item != null) {
            scrollHolder.orderNoText.setText(item.getOrderNo());
            String refundStatus = item.getRefundStatus();
            // Status codes "-1" through "5" each pick a label. Any other code leaves the label the
            // recycled row already had.
            if (refundStatus.equals("-1")) {
                scrollHolder.typeTag.setText("取消退货");
            } else if (refundStatus.equals("0")) {
                scrollHolder.typeTag.setText("申请中");
            } else if (refundStatus.equals("1")) {
                scrollHolder.typeTag.setText("查看商家地址");
            } else if (refundStatus.equals("2")) {
                scrollHolder.typeTag.setText("拒绝退货申请");
            } else if (refundStatus.equals("3")) {
                scrollHolder.typeTag.setText("待退货");
            } else if (refundStatus.equals("4")) {
                scrollHolder.typeTag.setText("退款中");
            } else if (refundStatus.equals("5")) {
                scrollHolder.typeTag.setText("已退款");
            }
            // Every status shares the same label colour.
            scrollHolder.typeTag.setTextColor(Color.parseColor("#FF8686"));
            String url = item.getImageUrl();
            // Glide ties the request to the ImageView, so binding a recycled row replaces the
            // earlier load on it.
            Glide.with(context).load(url).crossFade().fitCenter().into(scrollHolder.goodsImage);
            scrollHolder.goodsNameText.setText(item.getGoodsName());
            // For example, price "12.5" and count 3 give "¥12.5", "x3", "共3件" and "合计：¥12.5元".
            scrollHolder.goodsPriceText.setText("¥" + item.getPrice());
            scrollHolder.goodsCountText.setText("x" + item.getGoodsCount());
            // Goods state codes "-1" through "5" map to texts the same way, with other codes
            // leaving the old text.
            String state = item.getGoodsState();
            if (state.equals("-1")) {
                scrollHolder.goodsStateText.setText("取消退货");
            } else if (state.equals("0")) {
                scrollHolder.goodsStateText.setText("未发生退货");
            } else if (state.equals("1")) {
                scrollHolder.goodsStateText.setText("待退货");
            } else if (state.equals("2")) {
                scrollHolder.goodsStateText.setText("待退款");
            } else if (state.equals("3")) {
                scrollHolder.goodsStateText.setText("完成");
            } else if (state.equals("4")) {
                scrollHolder.goodsStateText.setText("拒绝退货");
            } else if (state.equals("5")) {
                scrollHolder.goodsStateText.setText("已过退货期");
            }
            // The state view is hidden for every row, whatever text was set above.
            scrollHolder.goodsStateText.setVisibility(View.GONE);
            scrollHolder.sumGoodsText.setText("共" + item.getGoodsCount() + "件");
            scrollHolder.sumPriceText.setText("合计：¥" + item.getPrice() + "元");
        }
        // onClick reads this tag back to find the tapped item.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        // Does not notify, so the view updates only once addItems or another notify follows.
        items.clear();
    }

    public void addItems(List<UserProfile> items) {
        // Appends after the current items, for example the next page of results, then redraws the
        // whole list.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // v is the row root whose tag was set in onBindViewHolder.
            clickListener.onItemClick(v, (UserProfile) v.getTag());
        }
    }

    /**
     * 条目点击接口
     */
    public interface RefundClickListener {
        void onItemClick(View view, UserProfile data);
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(RefundClickListener listener) {
        this.clickListener = listener;
    }
}
