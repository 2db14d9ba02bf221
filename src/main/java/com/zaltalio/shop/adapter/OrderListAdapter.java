/*
 * Feeds an expandable list in which each group is an OrderDetail and each child is one of its
 * items, turning string state codes into a status tag, visible buttons and click actions. The
 * group row shows the getShipTime text and the tag. Each child row shows one item, and only the
 * last child of a group shows the order totals in its bottom layout. Button taps start other
 * activities or call ApiClient with this adapter as the callback; replies return through the two
 * onSuccess methods and onError, which tell requests apart by tag. Between the pay tap and the
 * points-check reply, the order values wait in orderId, orderAmount and shippingFee, fields shared
 * by every row.
 */
package com.zaltalio.shop.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.EvaluateDetailsActivity;
import com.zaltalio.shop.activity.EvaluationActivity;
import com.zaltalio.shop.activity.OrderDetailActivity;
import com.zaltalio.shop.activity.OrderListActivity;
import com.zaltalio.shop.activity.PayActivity;
import com.zaltalio.shop.listener.OnOrderItemClickListener;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.OrderDetail;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseExpandableListAdapter implements ResponseListener,ResponseCallback3{

    /**
     * Used to inflate rows, read resources, start the next screens and host dialogs and toasts.
     */
    private OrderListActivity activity;
    /**
     * Starts as an empty list so getGroupCount is zero before any orders are set.
     */
    private List<OrderDetail> orders = new ArrayList<OrderDetail>();
    private int selectedIndex;
    /**
     * Called by the cancel button with code 0 and by the confirm-receipt button with code 1, each
     * time with the child's item.
     */
    private OnOrderItemClickListener orderActionListener;
    /**
     * The refund dialog's close button and the RefundSubmit reply both use it.
     */
    private InputMethodManager inputMethodManager;

    /**
     * Leaves orderActionListener unset.
     */
    public OrderListAdapter(OrderListActivity activity) {
        this.activity = activity;
        // Shared by the close button of the refund dialog and the RefundSubmit reply to hide the
        // keyboard.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Supplies the listener that the cancel and confirm-receipt buttons call.
     */
    public OrderListAdapter(OrderListActivity activity, OnOrderItemClickListener orderActionListener) {
        this.activity = activity;
        this.orderActionListener = orderActionListener;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so clearOrders later empties that same
     * list.
     */
    public void setOrders(List<OrderDetail> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    /**
     * 重新设置订单列表
     */
    public void replaceOrders(List<OrderDetail> orderList) {
        // Behaves the same as setOrders.
        orders = orderList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place without calling notifyDataSetChanged, so the list view
     * redraws only after a later notify.
     */
    public void clearOrders() {
        orders.clear();
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group's getItems must be non-null; its size is the number of child rows.
        return orders.get(groupPosition).getItems().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds returns false, so ids do not follow an order
        // when the list changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            Logger.e("mActivity===", activity + "");
            // Inflating against parent without attaching gives the row the list's layout params
            // while the list view adds the row itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_myorder_group, parent, false);
            holder.groupTitle = (TextView) convertView.findViewById(R.id.order_group_title);
            holder.orderNoText = (TextView) convertView.findViewById(R.id.order_no_text);
            holder.typeTag = (TextView) convertView.findViewById(R.id.type_tag);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The order state code comes from getProvince, the refund state from getZipCode, and
        // getAddress splits state 40; getProvince must be non-null because equals is called on it.
        String shipDate = orders.get(groupPosition).getShipTime();
        String evalseller_state = orders.get(groupPosition).getZipCode();
        String showdeliver = orders.get(groupPosition).getAddress();
        String orderStateDesc = orders.get(groupPosition).getProvince();

        // A state code that matches no branch below leaves typeTag with the text and colour the
        // recycled view last showed.
        holder.groupTitle.setText(shipDate);
        /**
         * 0(已取消)10(未付款)20(已付款)30(已发货)
         * 40(已收货)
         */
        if (orderStateDesc.equals("0")) {
            holder.typeTag.setText("已取消");
            holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
        } else if (orderStateDesc.equals("10")) {
            holder.typeTag.setText("未付款");
            holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
        } else if (orderStateDesc.equals("20")) {
            holder.typeTag.setText("待发货");
            holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
        } else if (orderStateDesc.equals("30")) {
            holder.typeTag.setText("已发货");
            holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
        } else if (orderStateDesc.equals("40")) {
            // State 40 is split by getAddress: "0" gives the pending-evaluation tag in the alert
            // colour, and any other value gives the finished tag in black.
            if ("0".equals(showdeliver)) {
                holder.typeTag.setText("待评价");
                holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
            } else {
                holder.typeTag.setText("已完成");
                holder.typeTag.setTextColor(Color.BLACK);
            }
        } else if (orderStateDesc.equals("50")) {
            holder.typeTag.setText("订单关闭");
            holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
        }

        // This check runs after the state chain and overrides its tag: "60" and "61" win for any
        // order state, while "62" applies only when the state is "20". Example: getProvince "40",
        // getAddress "0" and getZipCode "60" first set the pending-evaluation tag, then replace it
        // with the refunding one.
        if ("60".equals(evalseller_state)) {
            holder.typeTag.setText("退款中");
            holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
        } else if ("61".equals(evalseller_state)) {
            holder.typeTag.setText("已退款");
            holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
        } else if ("62".equals(evalseller_state) && "20".equals(orderStateDesc)) {
            holder.typeTag.setText("退款失败");
            holder.typeTag.setTextColor(Color.parseColor("#FF8686"));
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_myorder_child, parent, false);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goodsName = (TextView) convertView.findViewById(R.id.good_name_text);
            holder.goodsDesc = (TextView) convertView.findViewById(R.id.goods_desc);
            holder.goodsPrice = (TextView) convertView.findViewById(R.id.goods_price_text);
            holder.goodsCount = (TextView) convertView.findViewById(R.id.goods_many);
            holder.sumGoods = (TextView) convertView.findViewById(R.id.sum_goods);
            holder.sumPrice = (TextView) convertView.findViewById(R.id.sum_price);
            holder.detailsButton = (TextView) convertView.findViewById(R.id.details_btn);
            holder.refundButton = (TextView) convertView.findViewById(R.id.refund_btn);
            holder.evaluateButton = (TextView) convertView.findViewById(R.id.evaluate_btn);
            holder.judgeButton = (TextView) convertView.findViewById(R.id.judge_btn);
            holder.applyButton = (TextView) convertView.findViewById(R.id.apply_btn);
            holder.refundState = (TextView) convertView.findViewById(R.id.refund_state);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.cancel_btn);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.bottom_layout);
            convertView.setTag(holder);

        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The item's getQuantity value serves as the image source for Glide, and the same getter
        // fills the photoList sent to EvaluationActivity.
        final String goods_cus_desc = orders.get(groupPosition).getItems().get(childPosition).getQuantity();
        // A one-element final array lets the nested refund submit listener read this item's
        // getDiscount value, which it passes to submitRefundRequest.
        final String[] discounts = {orders.get(groupPosition).getItems().get(childPosition).getDiscount()};

        // Glide loads into the recycled ImageView, replacing the previous row's image; if loading
        // fails, it shows empty_home_two.
        com.bumptech.glide.Glide.with(activity).load(goods_cus_desc).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.empty_home_two).
                crossFade().centerCrop().into(holder.goodsImage);
        final OrderDetail.OrderItem orderItem = orders.get(groupPosition).getItems().get(childPosition);
        String goods_name = orderItem.getGoodsImage();
        // Example: getExtra "100" and getImageList "5.00" give "100积分+¥5.00".
        String price = orderItem.getExtra() + "积分" + "+" + "¥" + orderItem.getImageList();
        String goods_denomination = orderItem.getFinalPrice();
        String goods_num = orderItem.getUnitPrice();
        String goodsSum = orders.get(groupPosition).getMemberName();
        // This local shippingFee hides the field of the same name, which is why the pay listener
        // writes OrderListAdapter.this.shippingFee.
        String shippingFee = orders.get(groupPosition).getPhone();
        // getProvince must be non-null here, and so must getAddress whenever the chain reaches a
        // branch that calls equals on it.
        String orderStateDesc = orders.get(groupPosition).getProvince();
        String showdeliver = orders.get(groupPosition).getAddress();
        String refundState = orders.get(groupPosition).getItems().get(childPosition).getRating();

        // Every branch that matches sets the visibility of all five of evaluate, details, cancel,
        // judge and apply, so a recycled row drops the buttons of its old state, and listeners are
        // set only on buttons the branch shows. A row that reaches the final else and matches none
        // of its inner tests changes no button.
        if (orderStateDesc.equals("0")) {
            holder.evaluateButton.setVisibility(View.GONE);
            holder.detailsButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.judgeButton.setVisibility(View.GONE);
            holder.applyButton.setVisibility(View.GONE);
            holder.detailsButton.setBackgroundResource(R.drawable.order_orange_bg);
            holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
        } else if (orderStateDesc.equals("10")) {
            holder.evaluateButton.setVisibility(View.GONE);
            holder.detailsButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.VISIBLE);
            holder.judgeButton.setVisibility(View.VISIBLE);
            holder.applyButton.setVisibility(View.GONE);
            // The judge button serves as pay, confirm receipt and evaluate; each branch that shows
            // it resets its text, colours and listener.
            holder.judgeButton.setText("付款");
            holder.detailsButton.setBackgroundResource(R.drawable.order_black_bg);
            holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.default_text_color));
            holder.cancelButton.setBackgroundResource(R.drawable.order_black_bg);
            holder.cancelButton.setTextColor(activity.getResources().getColor(R.color.default_text_color));
            holder.judgeButton.setBackgroundResource(R.drawable.order_orange_bg);
            holder.judgeButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
            holder.cancelButton.setOnClickListener(new View.OnClickListener() {//取消
                @Override
                public void onClick(View v) {
                    UserSession.getInstance().getToken();
                    // The cancel tap reports code 0 and this child's item only when the group has
                    // an order number.
                    String orderNo = orders.get(groupPosition).getOrderNo();
                    if (orderNo != null) {
                        orderActionListener.onOrderItemClick(0, orderItem);
                    }
                }
            });
            // The pay button first asks the server whether the points cover getStreet. The answer
            // comes back in onSuccess.
            holder.judgeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress dialog stays up until onSuccess for comparePoints or onError
                    // dismisses it.
                    DialogManager.getInstance().showProgressDialog(activity);
                    ApiClient.comparePoints(UserSession.getInstance().getToken(),orders.get(groupPosition).getStreet(),OrderListAdapter.this);
                    // onSuccess reads these shared fields, so they hold the values from the
                    // latest pay tap.
                    orderId = orders.get(groupPosition).getOrderNo();
                    orderAmount = orders.get(groupPosition).getMemberName();
                    OrderListAdapter.this.shippingFee = orders.get(groupPosition).getPhone();
                }
            });
        } else if (orderStateDesc.equals("20")) {
            holder.evaluateButton.setVisibility(View.GONE);
            holder.detailsButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.judgeButton.setVisibility(View.GONE);
            holder.applyButton.setVisibility(View.GONE);
            holder.detailsButton.setBackgroundResource(R.drawable.order_orange_bg);
            holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
        } else if (orderStateDesc.equals("30")) {
            holder.evaluateButton.setVisibility(View.GONE);
            holder.detailsButton.setVisibility(View.VISIBLE);
            holder.judgeButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.applyButton.setVisibility(View.GONE);
            holder.detailsButton.setBackgroundResource(R.drawable.order_black_bg);
            holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.default_text_color));
            holder.judgeButton.setBackgroundResource(R.drawable.order_orange_bg);
            holder.judgeButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
            holder.judgeButton.setText("确认收货");
            holder.judgeButton.setOnClickListener(new View.OnClickListener() {//点击确认收货按钮
                @Override
                public void onClick(View v) {
                    // Confirm receipt reports code 1 to orderActionListener, then opens
                    // EvaluationActivity straight away.
                    orderActionListener.onOrderItemClick(1, orderItem);
                    Intent intent = new Intent(activity, EvaluationActivity.class);
                    ArrayList<String> photoList = new ArrayList<>();
                    ArrayList<String> goodsIdList = new ArrayList<>();
                    // photoList and goodsIdList are filled in item order, so index i of each list
                    // belongs to the same item.
                    for(int i=0; i<orders.get(groupPosition).getItems().size(); i++){
                        photoList.add(orders.get(groupPosition).getItems().get(i).getQuantity());
                        goodsIdList.add(orders.get(groupPosition).getItems().get(i).getGoodsId());
                    }
                    intent.putStringArrayListExtra("photoList", photoList);
                    intent.putStringArrayListExtra("goodsIdList", goodsIdList);
                    intent.putExtra("orderId",orders.get(groupPosition).getOrderNo());
                    activity.startActivity(intent);
                }
            });
        } else if (orderStateDesc.equals("40") && showdeliver.equals("0")) {
            // Reached only for state 40 with getAddress "0"; other state 40 rows fall through to
            // the final else.
            holder.evaluateButton.setVisibility(View.GONE);
            holder.detailsButton.setVisibility(View.VISIBLE);
            holder.judgeButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.applyButton.setVisibility(View.GONE);
            holder.detailsButton.setBackgroundResource(R.drawable.order_black_bg);
            holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.default_text_color));
            holder.judgeButton.setBackgroundResource(R.drawable.order_orange_bg);
            holder.judgeButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
            holder.judgeButton.setText("评价");
            holder.judgeButton.setOnClickListener(new View.OnClickListener() {//点击评价按钮
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, EvaluationActivity.class);
                    ArrayList<String> photoList = new ArrayList<>();
                    ArrayList<String> goodsIdList = new ArrayList<>();
                    for(int i=0; i<orders.get(groupPosition).getItems().size(); i++){
                        photoList.add(orders.get(groupPosition).getItems().get(i).getQuantity());
                        goodsIdList.add(orders.get(groupPosition).getItems().get(i).getGoodsId());
                    }
                    intent.putStringArrayListExtra("photoList", photoList);
                    intent.putStringArrayListExtra("goodsIdList", goodsIdList);
                    intent.putExtra("orderId",orders.get(groupPosition).getOrderNo());
                    activity.startActivity(intent);
                }
            });
        } else if ("60".equals(orderStateDesc)) {
            holder.evaluateButton.setVisibility(View.GONE);
            holder.detailsButton.setVisibility(View.VISIBLE);
            holder.cancelButton.setVisibility(View.GONE);
            holder.judgeButton.setVisibility(View.GONE);
            holder.applyButton.setVisibility(View.GONE);
            holder.detailsButton.setBackgroundResource(R.drawable.order_orange_bg);
            holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
        } else {
            // Inside the final else, getAddress "1" or "2" is tested before the state, so a state
            // 50 row with either value takes that branch instead of the 50 one. Both branches hide
            // the judge button while still setting its text and colours.
            if (showdeliver.equals("1")) {
                holder.detailsButton.setVisibility(View.VISIBLE);
                holder.evaluateButton.setVisibility(View.GONE);
                holder.evaluateButton.setBackgroundResource(R.drawable.order_black_bg);
                holder.evaluateButton.setTextColor(activity.getResources().getColor(R.color.default_text_color));
                holder.judgeButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.applyButton.setVisibility(View.GONE);
                holder.detailsButton.setBackgroundResource(R.drawable.order_black_bg);
                holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.default_text_color));
                holder.judgeButton.setBackgroundResource(R.drawable.order_orange_bg);
                holder.judgeButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
                holder.judgeButton.setText("已评价");
                // This orange background and colour override the black ones set a few lines above.
                holder.detailsButton.setBackgroundResource(R.drawable.order_orange_bg);
                holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));

            } else if (showdeliver.equals("2")) {
                holder.evaluateButton.setVisibility(View.GONE);
                holder.detailsButton.setVisibility(View.VISIBLE);
                holder.judgeButton.setVisibility(View.GONE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.applyButton.setVisibility(View.GONE);
                holder.judgeButton.setText("评价已过期");
                holder.detailsButton.setBackgroundResource(R.drawable.order_black_bg);
                holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.default_text_color));
                holder.judgeButton.setBackgroundResource(R.drawable.order_orange_bg);
                holder.judgeButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
                holder.detailsButton.setBackgroundResource(R.drawable.order_orange_bg);
                holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));


            } else if (orderStateDesc.equals("50")) {
                holder.evaluateButton.setVisibility(View.GONE);
                holder.detailsButton.setVisibility(View.VISIBLE);
                holder.cancelButton.setVisibility(View.GONE);
                holder.judgeButton.setVisibility(View.GONE);
                holder.applyButton.setVisibility(View.GONE);
                holder.detailsButton.setBackgroundResource(R.drawable.order_orange_bg);
                holder.detailsButton.setTextColor(activity.getResources().getColor(R.color.topbar_bg));
            }
        }


        // The refund state label is hidden in every case; for states 20, 30 and 40 its text is
        // still set from the item's getRating code, which must then be non-null.
        if (orderStateDesc.equals("20") || orderStateDesc.equals("30") || orderStateDesc.equals("40")) {

            holder.refundState.setVisibility(View.GONE);

            if (refundState.equals("-1")) {
                holder.refundState.setText("取消退货");
            } else if (refundState.equals("0")) {
                holder.refundState.setText("");
            } else if (refundState.equals("1")) {
                holder.refundState.setText("待退货");
            } else if (refundState.equals("2")) {
                holder.refundState.setText("退款中");
            } else if (refundState.equals("3")) {
                holder.refundState.setText("退款完成");
            } else if (refundState.equals("4")) {
                holder.refundState.setText("拒绝退货");
            } else if (refundState.equals("5")) {
                holder.refundState.setText("已过退货期");
            }
        } else {
            holder.refundState.setVisibility(View.GONE);
        }

        // The refund button shows only when the order's getRemark is null or empty.
        if (!TextUtils.isEmpty(orders.get(groupPosition).getRemark())) {
            holder.refundButton.setVisibility(View.GONE);
        } else {
            holder.refundButton.setVisibility(View.VISIBLE);
        }


        // A fresh listener is set on each bind so the captured groupPosition and discounts match
        // the row now shown.
        holder.refundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请对话框
                View refundView = View.inflate(activity, R.layout.refund_popwindow, null);
                DialogManager.getInstance().showViewDialogCancelable(activity, refundView, false);


                final EditText reasonEdit = (EditText) refundView.findViewById(R.id.edt_reason);
                Button commitButton = (Button) refundView.findViewById(R.id.btn_commit);
                ImageView closeButton = (ImageView) refundView.findViewById(R.id.iv_refund_close);

                //从原父视图中移除弹窗视图
                if (refundView.getParent() != null)
                    ((ViewGroup) refundView.getParent()).removeView(refundView);

                // The detach above matters if showViewDialog attaches the view to a new parent,
                // since Android rejects adding a view that already has one.
                DialogManager.getInstance().showViewDialog(activity, refundView);
                //取消申请
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard tied to the reason field's window, then
                        // dismisses the dialog.
                        inputMethodManager.hideSoftInputFromWindow(reasonEdit.getWindowToken(), 0);
                        DialogManager.getInstance().dismissMessageDialog();
                    }
                });
                //提交
                commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty reason only shows a toast and leaves the dialog open; no
                        // request is sent.
                        if (TextUtils.isEmpty(reasonEdit.getText().toString())) {
                            ToastHelper.getInstance().show(activity, "请填写您的退款理由");
                        } else {
                            // The reply is handled in onSuccess, which acts only on the
                            // RefundSubmit tag.
                            ApiClient.submitRefundRequest(UserSession.getInstance().getToken(), reasonEdit.getText().toString(), "", discounts[0], OrderListAdapter.this);
                        }
                    }
                });
            }
        });

        //查看详情
        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                // OrderDetailActivity receives the order number, the getPayMethod value and the
                // getZipCode refund state as extras.
                intent.putExtra("orderId", orders.get(groupPosition).getOrderNo());
                intent.putExtra("refundmentNotes", orders.get(groupPosition).getPayMethod());
                intent.putExtra("refundmentState", orders.get(groupPosition).getZipCode());
                activity.startActivity(intent);
            }
        });
        //评价
        holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every state branch that sets the evaluate button hides it, but its listener is
                // still bound to open EvaluateDetailsActivity with the item's getComment value.
                Intent intent = new Intent(activity, EvaluateDetailsActivity.class);
                intent.putExtra("goodsCommonid", orders.get(groupPosition).getItems().get(childPosition).getComment());
                activity.startActivity(intent);
            }
        });
        holder.goodsName.setText(goods_name);
        holder.goodsPrice.setText(price);
        holder.goodsDesc.setText(goods_denomination);
        holder.goodsCount.setText("x" + goods_num);
        // Example: getCity "3" gives "共 3件商品".
        holder.sumGoods.setText("共 " + orders.get(groupPosition).getCity() + "件商品");
        // Example: getStreet "200", getDistrict "12.50" and getPhone "10" give
        // "合计:200积分+¥12.50（含运费10元)". The pay button sends this same getStreet value to
        // comparePoints.
        holder.sumPrice.setText("合计:" + orders.get(groupPosition).getStreet() + "积分+" + "¥" + orders.get(groupPosition).getDistrict() + "（含运费" + shippingFee + "元)");

        // Only the last child shows the bottom layout, so with three items only childPosition 2
        // gets it.
        if (orders.get(groupPosition).getItems().size() - 1 == childPosition) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String tag) {
        // After a refund submit, the reply hides the keyboard, closes the dialog, shows the
        // server's text and sends action_refreshall through LocalBroadcastManager so any receiver
        // registered for it in this app is told.
        if ("RefundSubmit".equals(tag)) {
            // This expects the refund dialog to still be the one DialogManager holds, so its
            // content view has the reason field.
            inputMethodManager.hideSoftInputFromWindow(DialogManager.getInstance().getDialog().getContentView().findViewById(R.id.edt_reason).getWindowToken(), 0);
            DialogManager.getInstance().dismissMessageDialog();
            ToastHelper.getInstance().show(activity, response.getCommonStringDate());
            android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("action_refreshall"));
        }

        return false;
    }

    @Override
    public boolean onRawResponse(String tag, String errorNo) {
        return false;
    }

    @Override
    public boolean onError(String tag, String errorMsg) {
        // Runs for a failure of any request, closing the progress dialog that the pay tap opened.
        DialogManager.getInstance().dismissProgressDialog();
        return false;
    }
    /**
     * Written by the pay button in getChildView and read by onSuccess when the points check
     * returns.
     */
    private String orderId = "";
    private String orderAmount = "";
    private String shippingFee = "";
    @Override
    public boolean onSuccess(PQYResponse response, String tag) {
        // Matches any tag containing comparePoints. When the map's result is the string "true",
        // PayActivity opens with the values saved by the latest pay tap and flag "1"; any other
        // result shows the not-enough-points toast.
        if(tag.contains("comparePoints")){
            DialogManager.getInstance().dismissProgressDialog();
            String result = MapUtils.getString(response.getCommonMapDate(),"result");
            if("true".equals(result)){

                Intent intent = new Intent(activity,PayActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderAmount", orderAmount);
                intent.putExtra("shippingFee", shippingFee);
                intent.putExtra("flag", "1");
                activity.startActivity(intent);
            }else{
                ToastHelper.getInstance().show(activity,"您当前积分不足以购买此商品！");
            }

        }
        // Returns true for every tag, while the string-response onSuccess returns false.
        return true;
    }

    class GroupViewHolder {
        TextView groupTitle;//订单组名称标题
        TextView orderNoText;//订单编号内容
        TextView typeTag;//订单状态标签
    }

    class ChildViewHolder {
        //商品图片
        ImageView goodsImage;
        //商品名称
        TextView goodsName;
        //商品描述
        TextView goodsDesc;
        //商品价格
        TextView goodsPrice;
        //商品数量
        TextView goodsCount;
        //商品合计
        TextView sumGoods;
        //商品总计
        TextView sumPrice;
        //订单详情
        TextView detailsButton;
        //退款
        TextView refundButton;
        //退款状态
        TextView refundState;
        //评价
        TextView evaluateButton;
        //付款、确认收货、评价
        TextView judgeButton;
        //取消订单
        TextView cancelButton;
        //申请
        TextView applyButton;
        //订单底部栏
        RelativeLayout bottomLayout;
    }

}
