/*
 * Lists an order's goods, one row per map in orderItems, and runs the refund exchange for a row.
 * Binding fills the name, count, a points-plus-money price, an optional buyer comment and a Glide
 * image, and makes the row open the product screen. Tapping refund stores the row's orderId and
 * orderGoodsId in fields and sends checkRefund with this adapter as listener. A string reply
 * tagged isUseVoucher either shows its message or opens a confirm dialog, whose confirm button
 * sends applyRefund with the stored ids. A home reply tagged doRefund shows a toast and broadcasts
 * a refresh action.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.HomeResponseListener;
import com.zaltalio.shop.http.callback.StringResponseListener;
import com.zaltalio.shop.http.responsebody.PQYHomeResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener
        , HomeResponseListener, StringResponseListener {

    private Context context;
    private List<HashMap<String, String>> orderItems = new ArrayList<>();
    /**
     * Shared by all rows: the last refund tap overwrites both, and the dialog's confirm reads
     * them, so tapping another row before confirming changes which goods are refunded. returnType
     * holds the orderGoodsId value.
     */
    private String returnType, returnOrderId;

    public OrderDetailAdapter(Context context, List<HashMap<String, String>> orderItems) {
        this.context = context;
        this.orderItems = orderItems;
    }

    public void updateData(List<HashMap<String, String>> orderItems) {
        this.orderItems = orderItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder created here is an OrderViewHolder and the
        // cast holds.
        bindOrderViewHolder((OrderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // orderItems must not be null, since size() is called on it directly.
        return orderItems.size();
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail, parent, false);
        return new OrderViewHolder(view);
    }

    public void bindOrderViewHolder(OrderViewHolder holder, final int position) {

        holder.tvOrderTitle.setText(MapUtils.getString(orderItems.get(position), "goodsName"));
        // goodsNum is shown with an x prefix, so "2" becomes "x2".
        holder.tvOrderCount.setText("x"+(MapUtils.getString(orderItems.get(position), "goodsNum")));

        String comment = MapUtils.getString(orderItems.get(position), "goodsComment");

        String money = MapUtils.getString(orderItems.get(position), "money");
        String points = MapUtils.getString(orderItems.get(position), "points");
        // Visibility is set in both branches because a recycled holder may still show the previous
        // row's comment; GONE also removes the view's space from the layout.
        if (comment != null && !"".equals(comment)) {
            holder.tvBuyerMsg.setVisibility(View.VISIBLE);
            holder.tvBuyerMsg.setText(comment);
        } else {
            holder.tvBuyerMsg.setVisibility(View.GONE);
        }

        // Points and money share one line; for example, points "100" and money "9.9" give "100积分 +
        // ¥9.9".
        holder.tvOrderPrice.setText(points + "积分 + ¥"+money);

        String imageUrl = MapUtils.getString(orderItems.get(position), "goodsImage");

        // If loading fails, the empty_home_two drawable is shown instead; centerCrop fills the
        // image view.
        Glide.with(context)
                .load(imageUrl)
                .error(R.drawable.empty_home_two)
                .crossFade()
                .centerCrop()
                .into(holder.ivOrderDetail);

        // Read once at bind time and kept final so the click listener below can capture it.
        final String goodsCommonId = MapUtils.getString(orderItems.get(position), "goodsCommonid");

        holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转至商品详情界面
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("goodsCommonid", goodsCommonId);
                context.startActivity(intent);

            }
        });

        // The row's map is captured at bind time, so the listener reads the ids of the row this
        // holder showed when it was last bound.
        final HashMap<String, String> item = orderItems.get(position);
        holder.refund_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored in fields rather than passed along, because the confirm click arrives
                // later through onClick.
                returnOrderId = MapUtils.getString(item, "orderId");
                returnType = MapUtils.getString(item, "orderGoodsId");
                ApiClient.checkRefund(UserSession.getInstance().getToken(), returnOrderId, OrderDetailAdapter.this);
            }
        });
    }


    @Override
    public boolean onSuccess(PQYHomeResponse response, String tag) {
        // Only the doRefund reply is acted on: a toast, then a local broadcast with
        // action_reash_orderdetail for any registered receiver.
        if ("rest/returnOfGoodsController/doRefund".equals(tag)) {
            ToastHelper.getInstance().show(context, "退款申请成功");
            AppUtils.getLocalBroadcastManager(context).sendBroadcast(new Intent("action_reash_orderdetail"));
        }
        return false;
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String tag) {
        if ("rest/returnOfGoodsController/isUseVoucher".equals(tag)) {
            // Result "0" shows the server's message and stops; "1" moves on to the confirmation;
            // any other result does nothing.
            if ("0".equals(response.getResult())) {
                ToastHelper.getInstance().show(context, response.getMessage());
            } else if ("1".equals(response.getResult())) {
                showRefundConfirm();
            }
        }
        return true;
    }

    @Override
    public boolean onError(String status, String msg) {
        return false;
    }

    @Override
    public boolean onRawResponse(String msg, String tag) {
        return false;
    }

    class OrderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_content)
        LinearLayout rl_item_content;
        @BindView(R.id.iv_order_detail)
        ImageView ivOrderDetail;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_order_count)
        TextView tvOrderCount;
        @BindView(R.id.tv_order_price)
        TextView tvOrderPrice;
        @BindView(R.id.refund_state)
        TextView refund_state;
        @BindView(R.id.refund_btn)
        TextView refund_btn;
        @BindView(R.id.order_detail_buyer_msg)
        TextView tvBuyerMsg;

        public OrderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void showRefundConfirm() {
        // Passing this as listener routes the dialog's button clicks to onClick below.
        DialogManager.getInstance().showMessageDialog(context, "", "确定要退款吗？", this);
    }

    @Override
    public void onClick(View view) {
        // Only the two dialog button ids are handled; clicks from other views are ignored.
        switch (view.getId()) {
            case R.id.btn_cancle_on_dialog:
                DialogManager.getInstance().getDialog().dismiss();
                break;

            // Confirm closes the dialog, then sends the refund for the ids stored by the last
            // refund tap.
            case R.id.btn_confirm_on_dialog:
                DialogManager.getInstance().getDialog().dismiss();
                // The listener is passed as a HomeResponseListener, so the reply is handled by
                // onSuccess and its doRefund tag.
                ApiClient.applyRefund(UserSession.getInstance().getToken(), returnOrderId, returnType,
                        (HomeResponseListener) this);
                break;
        }
    }
}
