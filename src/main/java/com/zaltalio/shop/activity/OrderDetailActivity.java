/*
 * Shows one order's details. onCreate binds the views, reads the order id and refund data from the
 * launching Intent, sets up the goods and logistics lists, and asks ApiClient to load the order.
 * The reply comes back through onResponseParsed under flag "ucenter/orderInfo", which fills in the
 * status, address, shipping, payment, amounts, coupon, logistics rows and goods. While collapsed,
 * only the first three logistics rows go to the adapter, and tapping the arrow toggles the full
 * list. A local "action_reash_orderdetail" broadcast reloads the order and closes the screen; the
 * receiver lives from onCreate to onDestroy.
 */
package com.zaltalio.shop.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.LogisticsInfoAdapter;
import com.zaltalio.shop.adapter.OrderDetailAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.json.JsonParser;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.model.CategoryNode;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.FullyLinearLayoutManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.DecimalUtil;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.rcy_order_detail)
    RecyclerView rcy_order_detail;
    @BindView(R.id.ll_bottom_info)
    LinearLayout ll_bottom_info;
    @BindView(R.id.tv_express_fee)
    TextView tv_express_fee;
    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.tv_pay_date)
    TextView tv_pay_date;
    @BindView(R.id.tv_favorable_info)
    TextView tv_favorable_info;
    @BindView(R.id.rcy_logistics_info)
    RecyclerView rcy_logistics_info;
    @BindView(R.id.iv_expand_info)
    ImageView iv_expand_info;
    @BindView(R.id.tv_shipping_way)
    TextView tv_shipping_way;
    @BindView(R.id.tv_pay_way)
    TextView tv_pay_way;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rl_pay_way;
    @BindView(R.id.rl_shipping_way)
    RelativeLayout rl_shipping_way;
    @BindView(R.id.tv_refuse_reason)
    TextView tv_refuse_reason;
    @BindView(R.id.rl_refuse_reason)
    RelativeLayout rl_refuse_reason;

    /**
     * Filled in initView from the "orderId" extra and reused by the receiver's reload request.
     */
    String orderId;
    /**
     * The adapter starts with this empty list; each response replaces the field with the server's
     * list and passes it on through updateData.
     */
    List<HashMap<String,String>> goodsList = new ArrayList<>();
    OrderDetailAdapter orderDetailAdapter;
    LogisticsInfoAdapter logisticsInfoAdapter;
    /**
     * Every logistics row parsed from expressDetail; it is cleared and refilled on each response.
     */
    List<CategoryNode.CategoryChild> logisticsList = new ArrayList<>();
    /**
     * Holds at most the first three rows of logisticsList, shown while collapsed.
     */
    List<CategoryNode.CategoryChild> visibleLogisticsList = new ArrayList<>();
    private FullyLinearLayoutManager logisticsLayoutManager;
    /**
     * Starts false, so the first response shows the collapsed view; a later response keeps
     * whichever mode the user chose.
     */
    boolean expanded;
    /**
     * Refund notes and state come from the Intent and are read only in initView.
     */
    private String refundNotes;
    private String refundState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        registerReceiver();
        // initView must run before the load request, because it is what reads orderId; in the
        // reverse order the request would go out with a null id.
        initView();
        ApiClient.loadOrderInfo(UserSession.getInstance().getToken(),orderId,OrderDetailActivity.this);
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_reash_orderdetail");
        // Registered on the app's local broadcast manager, so only in-process broadcasts with this
        // action reach it.
        AppUtils.getLocalBroadcastManager(this)
                .registerReceiver(orderDetailReceiver,intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate so the receiver does not keep the closed
        // activity referenced.
        AppUtils.getLocalBroadcastManager(this)
                .unregisterReceiver(orderDetailReceiver);
        super.onDestroy();
    }

    /**
     * 订单详情刷新数据
     */
    private BroadcastReceiver orderDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_reash_orderdetail")){
                // Requests the order again with the current id, then closes this screen.
                ApiClient.loadOrderInfo(UserSession.getInstance().getToken(),orderId,OrderDetailActivity.this);
                finish();
            }
        }
    };
    /**
     * Arrow rotation state: each tap animates from fromAngle to toAngle and then moves both up by
     * 180, so taps go 0→180, 180→360, 360→540 and the arrow alternates direction.
     */
    private float fromAngle = 0;
    private float toAngle = 180;

    private void initView() {
        getTopBar().setTitle("订单详情");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);

        Intent intent = getIntent();
        if (intent!=null) {
            orderId = intent.getStringExtra("orderId");
            refundNotes = intent.getStringExtra("refundmentNotes");
            refundState = intent.getStringExtra("refundmentState");
        }

        // The refusal reason row is shown only for state "62", which the status switch labels
        // refund failed, and only when notes are present; otherwise it keeps the layout's
        // visibility.
        if ("62".equals(refundState)&&!TextUtils.isEmpty(refundNotes)){
            rl_refuse_reason.setVisibility(View.VISIBLE);
            tv_refuse_reason.setText(refundNotes);
        }
        //填充商品信息
        orderDetailAdapter = new OrderDetailAdapter(this,goodsList);
        rcy_order_detail.setLayoutManager(new FullyLinearLayoutManager(this));
        rcy_order_detail.setAdapter(orderDetailAdapter);
        rcy_order_detail.setItemAnimator(new DefaultItemAnimator());
        //填充物流信息
        logisticsInfoAdapter = new LogisticsInfoAdapter(this,logisticsList);
        logisticsLayoutManager = new FullyLinearLayoutManager(this);
        rcy_logistics_info.setLayoutManager(logisticsLayoutManager);
        rcy_logistics_info.setAdapter(logisticsInfoAdapter);
        rcy_logistics_info.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The top bar's back image, whose listener initView set to this activity.
            case R.id.topbar_leftimage://返回
                finish();
                break;
        }

    }

    @Override
    public boolean onResponseParsed(PQYResponse response, String flag) {
        // Only the order-info reply is handled here; any other flag skips straight to the return.
        if ("ucenter/orderInfo".equals(flag)) {
            Map<String, Object> map = response.getCommonMapDate();
            //订单编号
            String orderSn = MapUtils.getString(map, "orderSn");
            tvOrderNum.setText(orderSn);

            //订单状态
            String orderState = MapUtils.getString(map, "orderState");
            // Saves the raw state string in the UserSession singleton before mapping it to a
            // label.
            UserSession.getInstance().setOrderState(orderState);
            // Code 0 (cancelled) hides the bottom info block, and each other listed code shows it;
            // a code not listed leaves both the label and the block unchanged.
            switch (Integer.valueOf(orderState)){
                case 0:
                    tvOrderState.setText("已取消");
                    ll_bottom_info.setVisibility(View.GONE);
                    break;
                case 10:
                    tvOrderState.setText("未付款");
                    ll_bottom_info.setVisibility(View.VISIBLE);

                    break;
                case 20:
                    tvOrderState.setText("已付款");
                    ll_bottom_info.setVisibility(View.VISIBLE);
                    break;
                case 30:
                    tvOrderState.setText("已发货");
                    ll_bottom_info.setVisibility(View.VISIBLE);

                    break;
                case 40:
                    tvOrderState.setText("已收货");
                    ll_bottom_info.setVisibility(View.VISIBLE);
                    break;
                case 50:
                    tvOrderState.setText("订单关闭");
                    ll_bottom_info.setVisibility(View.VISIBLE);

                    break;
                case 60:
                    tvOrderState.setText("退款中");
                    ll_bottom_info.setVisibility(View.VISIBLE);
                    break;
                case 61:
                    tvOrderState.setText("已退款");
                    ll_bottom_info.setVisibility(View.VISIBLE);
                    break;
                case 62:
                    tvOrderState.setText("退款失败");
                    ll_bottom_info.setVisibility(View.VISIBLE);

                    break;
            }

            //收货人地址
            String addressArea = MapUtils.getString(map, "addressArea");
            tvOrderAddress.setText(addressArea);

            //配送方式
            String expressName = MapUtils.getString(map, "expressName");
            // The shipping row is hidden when the server sends no express name.
            if (StringUtils.isEmpty(expressName)){
                rl_shipping_way.setVisibility(View.GONE);
            }else {
                rl_shipping_way.setVisibility(View.VISIBLE);
                tv_shipping_way.setText(expressName);
            }

            //付款方式
            String paymentCode = MapUtils.getString(map, "paymentCode");
            if(StringUtils.isEmpty(paymentCode)){
                rl_pay_way.setVisibility(View.GONE);
            }else {
                rl_pay_way.setVisibility(View.VISIBLE);
                // Any code outside these seven leaves the row visible with its previous text.
                switch (paymentCode) {
                    case "alipay":
                        tv_pay_way.setText("支付宝支付");
                        break;
                    case "tenpay":
                        tv_pay_way.setText("财付通");
                        break;
                    case "unionpay":
                        tv_pay_way.setText("银联支付");
                        break;
                    case "wxpay":
                        tv_pay_way.setText("微信支付");
                        break;
                    case "voucherpay":
                        tv_pay_way.setText("代金券支付");
                        break;
                    case "jifen":
                        tv_pay_way.setText("积分支付");
                        break;
                    case "deliverypay":
                        tv_pay_way.setText("货到付款");
                        break;
                }
            }

            //运费
            String shippingFee = MapUtils.getString(map, "shippingFee");
            tv_express_fee.setText(shippingFee+"元");

            //支付金额
            String money = MapUtils.getString(map, "money");
            // The amount shown is shippingFee and money combined by DecimalUtil.add2, so the fee
            // is counted on top of money.
            tv_pay_amount.setText(DecimalUtil.add2(shippingFee,money)+"元");

            //支付日期
            String addTime = MapUtils.getString(map, "addTime");
            tv_pay_date.setText(addTime);

            //优惠信息
            String couponAmount = MapUtils.getString(map, "couponAmount");
            // An empty coupon amount shows 无; otherwise the amount is shown with a points suffix.
            if (StringUtils.isEmpty(couponAmount)){
                tv_favorable_info.setText("无");
            }else {
                tv_favorable_info.setText(couponAmount+"积分");
            }
            //物流信息
            String expressDetail = MapUtils.getString(map, "expressDetail");
            if(StringUtils.isEmpty(expressDetail)){
                rcy_logistics_info.setVisibility(View.GONE);
            }else {
                rcy_logistics_info.setVisibility(View.VISIBLE);
                // expressDetail is a JSON string; the children of the parsed CategoryNode are the
                // logistics rows.
                CategoryNode categoryNode = JsonParser.fromJson(expressDetail, CategoryNode.class);
                logisticsList.clear();
                // Null or empty children leave logisticsList empty, so no rows are shown.
                if (categoryNode.getChildren()!=null&&categoryNode.getChildren().size()>0) {
                    logisticsList.addAll(categoryNode.getChildren());
                }
                if (expanded){
                    logisticsInfoAdapter.setItems(logisticsList);
                }else {
                    visibleLogisticsList.clear();
                    // Copies up to three rows; with fewer rows, get throws and the exception is
                    // caught and printed. For example, 2 rows give 2 visible rows.
                    for (int i = 0; i < 3; i++) {
                        try {
                            visibleLogisticsList.add(logisticsList.get(i));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    logisticsInfoAdapter.setItems(visibleLogisticsList);
                }
                // The arrow appears only for more than three rows, because with three or fewer the
                // collapsed list already holds them all.
                if (logisticsList.size()<=3){
                    iv_expand_info.setVisibility(View.GONE);
                }else {
                    iv_expand_info.setVisibility(View.VISIBLE);
                    iv_expand_info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag flips before the animation and list swap, so the branch
                            // below shows the new mode.
                            expanded = !expanded;
                            RotateAnimation rotateAnimation = new RotateAnimation(fromAngle, toAngle,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            fromAngle += 180;
                            toAngle += 180;
                            rotateAnimation.setDuration(500);
                            // fillAfter keeps the arrow at its end angle instead of snapping back
                            // to the start.
                            rotateAnimation.setFillAfter(true);
                            iv_expand_info.startAnimation(rotateAnimation);
                            if (expanded){
                                logisticsInfoAdapter.setItems(logisticsList);
                            }else {
                                visibleLogisticsList.clear();
                                // Takes exactly the first three rows; this listener is attached
                                // only when logisticsList held more than three.
                                for (int i = 0; i < 3; i++) {
                                    visibleLogisticsList.add(logisticsList.get(i));
                                }
                                logisticsInfoAdapter.setItems(visibleLogisticsList);
                            }
                        }
                    });
                }
            }

            // Unchecked cast of the goods list from the map; a null value shows a toast and leaves
            // the adapter's data as it was.
            goodsList = (List) MapUtils.getValue(map, "dfOrderGoodsList");
            if (goodsList != null){
                orderDetailAdapter.updateData(goodsList);
            }else {
                ToastHelper.getInstance().show(OrderDetailActivity.this, "暂无数据！");
            }

        }
        // Returns true for every flag, handled or not.
        return true;
    }
}
