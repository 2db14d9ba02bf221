/*
 * Shows the user's orders as an expandable list, with one group per order and one child row per
 * ordered good, and lets a child row cancel its order. onCreateView binds the views, registers a
 * local broadcast receiver, builds the adapter and requests page 0. Every later reload goes
 * through loadOrders with the shared pageIndex: a broadcast, a pull-down or a pull-up. The
 * "orderList" response either replaces orderGroups (page 0) or appends to it, then hands the list
 * to the adapter. A successful cancel broadcasts "action_refrash_unpay", which this fragment's own
 * receiver catches to reload from page 0.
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
import com.zaltalio.shop.http.RequestSender;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.OrderDetail;
import com.zaltalio.shop.model.OrderDetail.OrderItem;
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
 * Both onSuccess overloads and onError are chosen by tag: "orderList" for the page load and
 * "ucenter/cancellationOrder" for a cancel; onRefresh handles both swipe directions.
 */
public class OrderUnPayFragment extends Fragment implements ResponseCallback,ResponseCallback3,SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.searchresult_all_listview)
    ExpandableListView searchresultAllList;
    private OrderListAdapter adapter;
    /**
     * The list the adapter shows. It is cleared only when a response arrives while pageIndex is 0;
     * otherwise each page's groups are appended after the ones already held.
     */
    private List<OrderDetail> orderGroups = new ArrayList<>();
    /**
     * The raw order maps of the latest page only, replaced on each successful list response.
     */
    private List<HashMap<String, Object>> rawOrders = new ArrayList<HashMap<String, Object>>();
    private OrderListActivity activity;
    /**
     * Read once in onCreateView and reused by every list and cancel request.
     */
    String userToken = "";
    private SwipeRefreshLayout refreshLayout;
    /**
     * Page sent by loadOrders. Refreshes and broadcasts reset it to 0, and a pull-up sets it to
     * nextPageNo.
     */
    private int pageIndex = 0;
    /**
     * Last next-page number parsed from a response. It keeps its old value when a response omits
     * it, and it stays 0 until one arrives.
     */
    private int nextPageNo;
    private RelativeLayout emptyView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_searchresult_all, null);
        ButterKnife.bind(this, view);
        // The cast throws ClassCastException unless the host activity is an OrderListActivity.
        activity = (OrderListActivity) getActivity();
        userToken = UserSession.getInstance().getToken();
        registerRefreshReceiver();
        // Must run before loadOrders, because the response handlers use refreshLayout, emptyView
        // and adapter, which are set here.
        initViews(view);

        loadOrders();
        return view;
    }

    //获取订单列表
    private void loadOrders() {
        // The result comes back to onSuccess or onError with the tag "orderList". Those handlers
        // use pageIndex as it stands then to decide between replacing and appending.
        ApiClient.loadOrderList(pageIndex, "", "", userToken,this);
    }

    //订单刷新接收
    private void registerRefreshReceiver() {
        // The receiver below re-checks the same four actions, so an action added here also has to
        // be added there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_refreshall");
        filter.addAction("action_refrash_after");
        filter.addAction("action_refrash_unpay");
        filter.addAction("action_reash_orderdetail");
        AppUtils.getLocalBroadcastManager(getActivity()).registerReceiver(
                refreshReceiver, filter);
    }

    /**
     * Any of the four actions reloads from page 0. The current list is then replaced rather than
     * extended.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_refreshall")              //刷新订单列表
                    || action.equals("action_refrash_unpay")
                    || action.equals("action_refrash_after")
                    || action.equals("action_reash_orderdetail")) {
                // Without this reset, a broadcast after a pull-up would re-request the later page
                // and append its orders again.
                pageIndex = 0;
                loadOrders();
            }
        }
    };

    //初始化视图
    private void initViews(View v) {
        emptyView = (RelativeLayout) v.findViewById(R.id.rl_empty_order);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh_container);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setSize(1);
        refreshLayout.setOnRefreshListener(this);
        // The adapter reports row actions as an id plus the OrderItem; only id 0 is acted on, and
        // any other id is ignored.
        adapter = new OrderListAdapter(activity, // 适配器
                new OnOrderItemClickListener() {
                    @Override
                    public void onOrderItemClick(int id, OrderItem item) {      //点击取消订单
                        switch (id) {
                            case 0:
                                // item.getDiscount() holds the good's "orderId" value, filled in
                                // onSuccess, so this cancels the order the row belongs to.
                                requestOrder(0, item.getDiscount());
                                break;
                        }
                    }
                });
        searchresultAllList.setAdapter(adapter);
        // Hides the default expand arrow; groups are opened in code by expandAllGroups instead.
        searchresultAllList.setGroupIndicator(null);
    }

    //取消订单
    private void requestOrder(int id, String orderId) {
        // The outcome arrives in onSuccess(PQYStringResponse) under the tag
        // "ucenter/cancellationOrder".
        ApiClient.cancelOrder(userToken, orderId, this);
    }

    //获取订单列表结果
    @Override
    public boolean onSuccess(PQYArrayHotResponse result, String tag) {
        // Responses with another tag, or with a code other than "200", make no change to the views
        // or the list.
        if ("orderList".equals(tag)) {
            if ("200".equals(result.getCode())) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                rawOrders = result.getCommonListDate();
                if (result.getNextPageNo() != null) {
                    // Integer.parseInt throws NumberFormatException if the value is not a plain
                    // integer.
                    nextPageNo = Integer.parseInt(result.getNextPageNo());
                }
                // getNextPage() must not be null here. "true" enables pull-up as well as
                // pull-down; any other value leaves only pull-down.
                if (result.getNextPage().equals("true")) {                                  //判断是否有下一页
                    refreshLayout.setDirection(SwipeRefreshLayoutDirection.BOTH);   //刷新方向
                } else {
                    refreshLayout.setDirection(SwipeRefreshLayoutDirection.TOP);       //刷新方向
                }
                // Example: a response for page 0 replaces the list, while a response for page 2
                // adds its orders after those already shown.
                if (pageIndex == 0) {
                    //清空订单商品详情列表
                    orderGroups.clear();
                }
                //装进OrderDetail单未付款      -单店购买多款
                //一个shopName
                for (int i = 0; i < rawOrders.size(); i++) {
                    OrderDetail orderDetail = new OrderDetail();
                    String orderSn = MapUtils.getString(rawOrders.get(i),
                            "orderSn");
                    String orderState = MapUtils.getString(rawOrders.get(i),
                            "orderState");
                    String orderGoodsNum = MapUtils
                            .getString(rawOrders.get(i), "orderGoodsNum");
                    String goodsAmount = MapUtils.getString(rawOrders.get(i),
                            "goodsAmount");
                    String shippingFee = MapUtils.getString(rawOrders.get(i),
                            "shippingFee");
                    String evaluationState = MapUtils.getString(
                            rawOrders.get(i), "evaluationState");
                    String orderId = MapUtils
                            .getString(rawOrders.get(i), "orderId");
                    String orderAmount = MapUtils.getString(rawOrders.get(i),
                            "orderAmount");
                    String storeId = MapUtils.getString(rawOrders.get(i),
                            "storeId");
                    String storeName = MapUtils.getString(rawOrders.get(i),
                            "storeName");
                    // The values are kept in OrderDetail setters whose names differ from the keys,
                    // and they are read back through the matching getters. For example, storeId
                    // goes into setPayTime and the group click reads it with getPayTime, so the
                    // two sides must be changed together.
                    orderDetail.setMemberName(orderAmount);
                    orderDetail.setOrderNo(orderId);
                    orderDetail.setOrderTime(orderSn);

                    orderDetail.setProvince(orderState);
                    orderDetail.setCity(orderGoodsNum);
                    orderDetail.setReceiveTime(goodsAmount);
                    orderDetail.setAddress(evaluationState);
                    orderDetail.setPhone(shippingFee);
                    orderDetail.setPayTime(storeId);                //shopId
                    orderDetail.setShipTime(storeName);
                    orderDetail.setDistrict(MapUtils.getString(
                            rawOrders.get(i), "money"));
                    orderDetail.setStreet(MapUtils.getString(rawOrders.get(i),
                            "points"));
                    // The cast is unchecked. If MapUtils.getValue gives null for a missing key,
                    // the size() call below throws NullPointerException.
                    List<Map<String, Object>> goodsList = (List<Map<String, Object>>) MapUtils
                            .getValue(rawOrders.get(i), "dfOrderGoodsList");
                    ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();
                    for (int j = 0; j < goodsList.size(); j++) {             //每一小项
                        // OrderItem is an inner class, so each child is created through the
                        // OrderDetail it belongs to.
                        OrderItem orderItem = orderDetail.new OrderItem();
                        // The "orderId" value stored here is what the cancel listener passes to
                        // requestOrder.
                        orderItem.setDiscount(MapUtils.getString(
                                goodsList.get(j), "orderId"));
                        // The "goodsCommonid" value stored here is what the child click sends to
                        // ProductDetailsActivity.
                        orderItem.setTag(MapUtils.getString(
                                goodsList.get(j), "goodsCommonid"));
                        orderItem.setRefundStatus(MapUtils.getString(
                                goodsList.get(j), "storeId"));
                        orderItem.setGoodsId(MapUtils.getString(
                                goodsList.get(j), "buyerId"));
                        orderItem.setShopName(MapUtils.getString(
                                goodsList.get(j), ""));
                        orderItem.setShopId(MapUtils.getString(
                                goodsList.get(j), "goodsWeight"));
                        orderItem.setComment(MapUtils.getString(
                                goodsList.get(j), "goodsEvaluation"));
                        orderItem.setRating(MapUtils.getString(
                                goodsList.get(j), "goodsState"));
                        orderItem.setGoodsImage(MapUtils.getString(
                                goodsList.get(j), "goodsName"));
                        orderItem.setUnitPrice(MapUtils.getString(
                                goodsList.get(j), "goodsNum"));
                        orderItem.setQuantity(MapUtils.getString(
                                goodsList.get(j), "goodsImage"));
                        orderItem.setSubtotal(MapUtils.getString(
                                goodsList.get(j), "goodsImage"));
                        orderItem.setExtra(MapUtils.getString(
                                goodsList.get(j), "points"));
                        orderItem.setGoodsName(MapUtils.getString(
                                goodsList.get(j), "goodsId"));
                        orderItem.setFinalPrice(MapUtils.getString(
                                goodsList.get(j), "goodsSpecValue"));
                        orderItem.setImageList(MapUtils.getString(
                                goodsList.get(j), "money"));
                        orderItem.setPoints(MapUtils.getString(
                                goodsList.get(j), "points"));
                        orderItems.add(orderItem);
                    }
                    orderDetail.setItems(orderItems);
                    orderGroups.add(orderDetail);
                }
                // The list is shown before the empty check, so an empty result also clears any old
                // rows from the adapter.
                showOrders();
                // An empty result shows the empty view but leaves refreshLayout visible, so the
                // user can still pull down.
                if (orderGroups.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                // ListView Group点击监听器
                searchresultAllList
                        .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                            public boolean onGroupClick(ExpandableListView parent,
                                                        View v, int groupPosition, long id) {
                                // 跳转到店铺详情页
                                Intent intent = new Intent(getActivity(),
                                        ShopDetailActivity.class);
                                intent.putExtra("storeId",
                                        orderGroups.get(groupPosition).getPayTime());
                                startActivity(intent);
                                // Returning true consumes the click, so the group does not
                                // collapse; it opens the store page instead.
                                return true;
                            }
                        });

                // ListView item点击监听器
                searchresultAllList
                        .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

                            public boolean onChildClick(
                                    ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
                                // 跳转到商品详情页
                                Intent intent = new Intent(getActivity(),
                                        ProductDetailsActivity.class);
                                // Both positions index orderGroups directly, which matches the
                                // adapter only while it holds the same list.
                                intent.putExtra("goodsCommonid", orderGroups
                                        .get(groupPosition).getItems()
                                        .get(childPosition).getTag());
                                startActivity(intent);
                                return true;
                            }

                        });
            }
        }
        return false;
    }

    //订单取消结果
    @Override
    public boolean onSuccess(PQYStringResponse result, String tag) {
        if ("ucenter/cancellationOrder".equals(tag)) {
            if ("200".equals(result.getCode())) {
                // The broadcast reaches this fragment's own receiver and any other receiver of
                // "action_refrash_unpay". The list then reloads from page 0 rather than removing
                // the row locally.
                ToastHelper.getInstance().show(getActivity(), "取消订单成功");
                AppUtils.getLocalBroadcastManager(getActivity()).sendBroadcast(
                        new Intent("action_refrash_unpay"));
            }
        }
        return false;
    }

    @Override
    public boolean onError(String code, String tag) {
        // A failed list load empties the groups and the adapter. It then hides the swipe container
        // and shows the empty view.
        if ("orderList".equals(tag)) {
            orderGroups.clear();
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            refreshLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        if(RequestSender.sessionValue.equals(code)){

        }
        return true;
    }

    @Override
    public boolean onRawResponse(String code, String tag) {
        return false;
    }

    // 显示订单列表
    private void showOrders() {
        // The adapter receives the whole orderGroups list each time, not just the new page, and is
        // told to redraw.
        adapter.replaceOrders(orderGroups);
        adapter.notifyDataSetChanged();
        expandAllGroups();
    }

    // 展开所有group
    private void expandAllGroups() {
        if (orderGroups != null) {
            // Loops over the adapter's own group count, so every group the adapter now holds is
            // opened.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                searchresultAllList.expandGroup(i);
            }
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // Both branches wait 2000 ms on the calling thread's looper before requesting.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 下刷订单列表
                    pageIndex = 0;
                    loadOrders();
                    // The spinner is stopped as soon as the request is sent; a successful response
                    // stops it again.
                    refreshLayout.setRefreshing(false);
                }
            }, 2000);
        } else if (direction == SwipeRefreshLayoutDirection.BOTTOM) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 上拉加载下一页订单列表
                    if (nextPageNo != 0) {
                        pageIndex = nextPageNo;
                    }
                    loadOrders();
                }
            }, 2000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this the fragment no longer receives
        // the refresh actions.
        AppUtils.getLocalBroadcastManager(getContext()).unregisterReceiver(
                refreshReceiver);
    }

}
