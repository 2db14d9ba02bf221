/*
 * Shows the buyer's orders awaiting shipment as an expandable list of orders, each with its
 * purchased items as children. onCreateView binds the views, registers a local broadcast receiver,
 * builds the adapter and requests page pageNo. Replies come back through onSuccess or onError and
 * are told apart by tag. An "orderList" reply is parsed into OrderDetail groups, and the list is
 * cleared first only for page 0. A cancelled order is not reloaded directly: the success handler
 * broadcasts an action that this fragment's own receiver turns into a page-0 reload.
 */
package com.zaltalio.shop.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.OrderListActivity;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.adapter.OrderListAdapter;
import com.zaltalio.shop.listener.OnOrderItemClickListener;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.OrderDetail;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.myview.swipeview.SwipeRefreshLayout;
import com.zaltalio.shop.myview.swipeview.SwipeRefreshLayoutDirection;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单待发货页面
 */
public class OrderUnSendFragment extends Fragment implements ResponseCallback, ResponseCallback3,SwipeRefreshLayout.OnRefreshListener {
    /**
     * Injected by ButterKnife.bind in onCreateView, so it is usable only after that call and
     * before initViews sets its adapter.
     */
    @BindView(R.id.searchresult_all_listview)
    ExpandableListView searchresultAllList;
    private OrderListActivity activity;
    private RelativeLayout emptyView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Orders shown by the adapter, kept across pages and emptied only by a page-0 reply or a
     * failed list request.
     */
    private List<OrderDetail> orderList = new ArrayList<>();
    /**
     * Raw maps from the latest successful list reply, replaced each time.
     */
    private List<HashMap<String,Object>> rawOrders = new ArrayList<>();
    private OrderListAdapter adapter;
    /**
     * Next page number reported by the server; it remains 0 until a reply includes one.
     */
    private int nextPageNo;
    /**
     * Read from the session in onCreateView and used for list requests and cancellations.
     */
    String userToken = "";
    private int pageNo = 0;//加载数据的页数

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_searchresult_all, null);
        Logger.e("OrderFragment","--OrderUnSendFragment----onCreateView");
        ButterKnife.bind(this, view);
        // The cast requires the host to be OrderListActivity, which the adapter receives.
        activity = (OrderListActivity) getActivity();
        userToken = UserSession.getInstance().getToken();
        // Registered before the first request; onDestroy unregisters it.
        registerRefreshReceiver();
        // Must run before requestOrderList, since the reply handlers use refreshLayout, emptyView
        // and adapter.
        initViews(view);
        requestOrderList();
        return view;
    }

    private void requestOrderList() {
        // The reply comes back to this fragment tagged "orderList".
        ApiClient.loadOrderList(pageNo ,"","",userToken, this);
    }

    /**
     * Registers for a global refresh action and the action this fragment broadcasts after a
     * successful cancellation.
     */
    private void registerRefreshReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_refrash_unpay");
        intentFilter.addAction("action_refreshall");
        AppUtils.getLocalBroadcastManager(getActivity()).registerReceiver(refreshReceiver, intentFilter);
    }

    private void initViews(View view) {
        emptyView = (RelativeLayout) view.findViewById(R.id.rl_empty_order);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh_container);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setSize(1);
        // Pull gestures are reported to onRefresh with their direction.
        refreshLayout.setOnRefreshListener(this);

        // The adapter reports row actions by position code. Only code 0 cancels here, passing the
        // item's discount field, which onSuccess fills from the goods entry's orderId.
        adapter = new OrderListAdapter(activity, new OnOrderItemClickListener() {
            @Override
            public void onOrderItemClick(int position, OrderDetail.OrderItem orderItem) {
                if (position == 0)
                cancelOrder(0, orderItem.getDiscount());
            }
        });
        searchresultAllList.setAdapter(adapter);
        searchresultAllList.setGroupIndicator(null);
    }

    /**
     * Sends the cancellation with the stored token; the reply is tagged
     * "ucenter/cancellationOrder".
     */
    private void cancelOrder(int state, String id) {
        ApiClient.cancelOrder(userToken, id, this);
    }

    /**
     * Only a reply tagged "orderList" with code "200" is processed, and anything else returns
     * false untouched.
     */
    @Override
    public boolean onSuccess(PQYArrayHotResponse data, String tag) {
        if ("orderList".equals(tag)
                && "200".equals(data.getCode())) {
            // Stops the spinner and makes the list visible again after an earlier onError hid it.
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            rawOrders = data.getCommonListDate();
            //判断是否有下一页以及下一页的页码
            if (data.getNextPageNo() != null) {
                // Example: "2" becomes 2 for the next pull-up; a null keeps the previous value.
                nextPageNo = Integer.parseInt(data.getNextPageNo());
            }
            // Pull-up is allowed only while the server reports a further page; otherwise only
            // pull-down works.
            if (data.getNextPage().equals("true")) {
                refreshLayout.setDirection(SwipeRefreshLayoutDirection.BOTH);
            } else {
                refreshLayout.setDirection(SwipeRefreshLayoutDirection.TOP);
            }
            // A page-0 reply replaces the list, while later pages append to it; 8 orders on page 0
            // and 8 on page 2 give 16 groups.
            if (pageNo == 0) {
                orderList.clear();
            }
            // Each raw order map becomes one group. Along with the fields shared with the receive
            // tab, the refundment keys are copied in, and the group click reads storeId back
            // through getPayTime.
            for (int i = 0; i < rawOrders.size(); i++) {
                OrderDetail item = new OrderDetail();
                String goods_amount = MapUtils.getString(rawOrders.get(i),"orderSn");
                String order_state = MapUtils.getString(rawOrders.get(i),"orderState");
                String goods_num = MapUtils.getString(rawOrders.get(i),"orderGoodsNum");
                String goodsAmount = MapUtils.getString(rawOrders.get(i),"goodsAmount");
                String shippingFee = MapUtils.getString(rawOrders.get(i),"shippingFee");
                String evaluation_state = MapUtils.getString(rawOrders.get(i),"evaluationState");
                String orderMessage = MapUtils.getString(rawOrders.get(i),"orderId");
                String store_transferinid = MapUtils.getString(rawOrders.get(i),"orderAmount");
                String store_id = MapUtils.getString(rawOrders.get(i),"storeId");
                String store_name = MapUtils.getString(rawOrders.get(i),"storeName");
                String refundment_state = MapUtils.getString(rawOrders.get(i),"refundmentState");
                String refundment_sn = MapUtils.getString(rawOrders.get(i),"refundmentSn");
                String refundment_notes = MapUtils.getString(rawOrders.get(i),"refundmentNotes");
                item.setPayMethod(refundment_notes);
                item.setMemberName(store_transferinid);
                item.setOrderNo(orderMessage);
                item.setOrderTime(goods_amount);
                item.setProvince(order_state);
                item.setCity(goods_num);
                item.setReceiveTime(goodsAmount);
                item.setAddress(evaluation_state);
                item.setPhone(shippingFee);
                item.setPayTime(store_id);
                item.setShipTime(store_name);
                item.setZipCode(refundment_state);
                item.setRemark(refundment_sn);
                item.setDistrict(MapUtils.getString(rawOrders.get(i),"money"));
                item.setStreet(MapUtils.getString(rawOrders.get(i),"points"));
                // The order's goods arrive under dfOrderGoodsList as a list of maps, one OrderItem
                // per map.
                List<Map<String, Object>> mapList = (List<Map<String, Object>>) MapUtils.getValue(rawOrders.get(i), "dfOrderGoodsList");
                ArrayList<OrderDetail.OrderItem> orderItemList = new ArrayList<>();
                for (int j=0;j<mapList.size();j++){
                    // Inner-class syntax: each item is created through its parent order.
                    OrderDetail.OrderItem orderItem = item.new OrderItem();
                    orderItem.setDiscount(MapUtils.getString(mapList.get(j), "orderId"));
                    // goodsCommonid is stored in tag for the child click that opens product
                    // details.
                    orderItem.setTag(MapUtils.getString(mapList.get(j), "goodsCommonid"));
                    orderItem.setRefundStatus(MapUtils.getString(mapList.get(j), "storeId"));
                    orderItem.setGoodsId(MapUtils.getString(mapList.get(j), "buyerId"));
                    orderItem.setShopName(MapUtils.getString(mapList.get(j), ""));
                    orderItem.setShopId(MapUtils.getString(mapList.get(j), "goodsWeight"));
                    orderItem.setComment(MapUtils.getString(mapList.get(j), "goodsEvaluation"));
                    orderItem.setRating(MapUtils.getString(mapList.get(j), "goodsState"));
                    orderItem.setGoodsImage(MapUtils.getString(mapList.get(j), "goodsName"));
                    orderItem.setSpec(MapUtils.getString(mapList.get(j), "goodsPrice"));
                    orderItem.setUnitPrice(MapUtils.getString(mapList.get(j), "goodsNum"));
                    orderItem.setQuantity(MapUtils.getString(mapList.get(j), "goodsImage"));
                    orderItem.setSubtotal(MapUtils.getString(mapList.get(j), "goodsComment"));
                    orderItem.setGoodsName(MapUtils.getString(mapList.get(j), "goodsId"));
                    orderItem.setFinalPrice(MapUtils.getString(mapList.get(j), "goodsSpecValue"));
                    orderItem.setImageList(MapUtils.getString(mapList.get(j), "money"));
                    orderItem.setExtra(MapUtils.getString(mapList.get(j), "points"));
                    orderItemList.add(orderItem);
                }
                item.setItems(orderItemList);
                orderList.add(item);
            }
            // Pushes the rebuilt list to the adapter and expands all groups.
            refreshOrderList();
            // The empty view comes back only when no orders were loaded, since it was hidden
            // above.
            if (orderList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            }
            //店铺点击
            searchresultAllList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                    // Set again on each successful reply. The listener reads orderList at click
                    // time and returns true, so the tap opens the shop instead of toggling the
                    // group.
                    Intent intent=new Intent(getActivity(),ShopDetailActivity.class);
                    intent.putExtra("storeId",orderList.get(groupPosition).getPayTime());
                    startActivity(intent);
                    return true;
                }
            });
            //商品详情点击
            searchresultAllList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Finds the tapped item by group and child position and opens product details
                    // for its goodsCommonid.
                    Intent intent=new Intent(getActivity(),ProductDetailsActivity.class);
                    intent.putExtra("goodsCommonid",orderList.get(groupPosition).getItems().get(childPosition).getTag());
                    startActivity(intent);
                    return true;
                }
            });
        }
        return false;
    }



    /**
     * On code 200 it shows a toast and broadcasts the action that this fragment's receiver listens
     * for, and that broadcast is what reloads the list from page 0.
     */
    @Override
    public boolean onSuccess(PQYStringResponse data, String tag) {
        if ("ucenter/cancellationOrder".equals(tag)
                && "200".equals(data.getCode())) {
            ToastHelper.getInstance().show(getActivity(), "取消订单成功");
            AppUtils.getLocalBroadcastManager(getActivity()).sendBroadcast(new Intent("action_refrash_unpay"));
        }
        return false;
    }

    /**
     * A failed list load empties the adapter and hides the refresh layout behind the empty view,
     * so pull gestures stay unavailable until a later successful reply. Failures with other tags
     * change nothing here, and every call returns true.
     */
    @Override
    public boolean onError(String message, String tag) {
        if ("orderList".equals(tag)) {
            orderList.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Raw responses are left unhandled and return false.
     */
    @Override
    public boolean onRawResponse(String message, String tag) {
        return false;
    }

    /**
     * Hands the same orderList reference to the adapter, redraws it and expands the groups.
     */
    private void refreshOrderList() {
        adapter.replaceOrders(orderList);
        adapter.notifyDataSetChanged();
        expandAllGroups();
    }

    /**
     * Uses the adapter's group count, so it expands the groups the adapter actually holds.
     */
    private void expandAllGroups() {
        if (orderList != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                searchresultAllList.expandGroup(i);
            }
        }
    }

    /**
     * Each gesture schedules its request 2000 ms later on a Handler tied to the calling thread's
     * looper.
     */
    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Pull-down returns to page 0 so the reply replaces the list. The spinner is
                    // stopped as soon as the request is sent, not when the reply arrives.
                    pageNo = 0;
                    requestOrderList();
                    refreshLayout.setRefreshing(false);
                }
            }, 2000);
        } else if (direction == SwipeRefreshLayoutDirection.BOTTOM) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Pull-up advances to the reported next page. If none has been received,
                    // nextPageNo is 0 and the same pageNo is requested again; with pageNo 0 the
                    // list is rebuilt.
                    if(nextPageNo!=0){
                        pageNo = nextPageNo;
                    }
                    requestOrderList();
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("OrderFragment","--OrderUnSendFragment----onDestroy");
        // Removes the receiver added in onCreateView.
        AppUtils.getLocalBroadcastManager(getContext()).unregisterReceiver(refreshReceiver);
    }

    /**
     * Both registered actions reset to page 0 and reload; the action is logged first.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            Logger.e("OrderFragment","---"+action);
            if (action.equals("action_refreshall") ||
                    action.equals("action_refrash_unpay")) {
                pageNo = 0;
                requestOrderList();
            }
        }
    };
}
