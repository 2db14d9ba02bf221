/*
 * Shows an expandable list of orders, one group per order and one child row per good, loaded from
 * ApiClient.loadOrderList. onCreateView registers a local broadcast receiver, builds the adapter
 * and requests page 0. Later reloads come from three broadcast actions, pull-down and pull-up, all
 * through loadOrders and the shared pageIndex. The "orderList" response replaces orderGroups on
 * page 0 and appends otherwise, then passes the whole list to the adapter. The adapter is built
 * without a row-action listener and nothing here sends a cancel, but a cancel response tagged
 * "ucenter/cancellationOrder" redraws the adapter.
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
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.RequestSender;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.OrderDetail;
import com.zaltalio.shop.model.OrderDetail.OrderItem;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.swipeview.SwipeRefreshLayout;
import com.zaltalio.shop.myview.swipeview.SwipeRefreshLayoutDirection;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Responses are routed by tag: "orderList" for page loads, "ucenter/cancellationOrder" for cancel
 * results.
 */
public class OrderUnRateFragment extends Fragment implements
        ResponseCallback, ResponseListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.searchresult_all_listview)
    ExpandableListView searchresultAllList;
    private OrderListAdapter adapter;
    /**
     * The list the adapter shows. It is cleared only when a response arrives while pageIndex is 0;
     * otherwise each page's groups are appended.
     */
    private List<OrderDetail> orderGroups = new ArrayList<>();
    /**
     * Raw order maps of the latest page only, replaced on each successful list response.
     */
    private List<HashMap<String, Object>> rawOrders = new ArrayList<HashMap<String, Object>>();
    private OrderListActivity activity;
    /**
     * Read once in onCreateView and sent with every list request.
     */
    String userToken = "";
    private SwipeRefreshLayout refreshLayout;
    /**
     * Page sent by loadOrders: 0 after a refresh or broadcast, nextPageNo after a pull-up.
     */
    private int pageIndex = 0;
    /**
     * Last parsed next-page number. It keeps its old value when a response omits it, and it stays
     * 0 until one arrives.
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
        // Has to run before loadOrders, because the response handlers use refreshLayout, emptyView
        // and adapter.
        initViews(view);
        loadOrders();
        return view;
    }

    //获取订单列表
    private void loadOrders() {
        // The result reaches onSuccess or onError tagged "orderList". Whatever pageIndex holds
        // then decides between replacing and appending.
        ApiClient.loadOrderList(pageIndex, "", "", userToken,this);
    }

    //初始化视图
    private void initViews(View v) {
        emptyView = (RelativeLayout) v.findViewById(R.id.rl_empty_order);
        refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeRefresh_container);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setSize(1);
        refreshLayout.setOnRefreshListener(this);
        // Built with only the activity, so the adapter is given no handler for row actions.
        adapter = new OrderListAdapter( // 适配器
                activity);
        searchresultAllList.setAdapter(adapter);
        // Hides the default expand arrow; expandAllGroups opens the groups in code.
        searchresultAllList.setGroupIndicator(null);
    }

    //获取订单列表结果
    @Override
    public boolean onSuccess(PQYArrayHotResponse result, String tag) {
        // Other tags, or codes other than "200", make no change to the views or the list.
        if ("orderList".equals(tag)) {
            if ("200".equals(result.getCode())) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                rawOrders = result.getCommonListDate();
                if(result.getNextPageNo()!=null){
                    // Integer.parseInt throws NumberFormatException if the value is not a plain
                    // integer.
                    nextPageNo = Integer.parseInt(result.getNextPageNo());
                }
                // getNextPage() must not be null. "true" allows pull-up as well as pull-down, and
                // anything else allows only pull-down.
                if (result.getNextPage().equals("true")) {                                  //判断是否有下一页
                    refreshLayout.setDirection(SwipeRefreshLayoutDirection.BOTH);   //刷新方向
                } else {
                    refreshLayout.setDirection(SwipeRefreshLayoutDirection.TOP);       //刷新方向
                }
                // Example: page 0 replaces the shown orders, while page 2 adds its orders after
                // them.
                if (pageIndex == 0) {
                    orderGroups.clear();
                }
                //装进OrderDetail      -单店购买多款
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
                    // Values go into OrderDetail setters whose names differ from the keys. The
                    // readers use the matching getters (storeId via getPayTime in the group
                    // click), so both sides change together.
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
                    // Unchecked cast. If MapUtils.getValue gives null for a missing key, the
                    // size() call below throws NullPointerException.
                    List<Map<String, Object>> goodsList = (List<Map<String, Object>>) MapUtils
                            .getValue(rawOrders.get(i), "dfOrderGoodsList");
                    ArrayList<OrderItem> orderItems = new ArrayList<OrderItem>();
                    for (int j = 0; j < goodsList.size(); j++) {
                        // OrderItem is an inner class, so each child is created through its
                        // OrderDetail.
                        OrderItem orderItem = orderDetail.new OrderItem();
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

                // Logs the total group count after the merge, which includes earlier pages when
                // appending.
                Logger.error("myOrderModels.size==",orderGroups.size()+"");

                // Shown before the empty check, so an empty page 0 also clears old rows from the
                // adapter.
                showOrders();
                // The empty view appears but refreshLayout stays visible, so pull-down still
                // works.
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
                                // Consuming the click keeps the group from collapsing; it opens
                                // the store page instead.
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
    public boolean onSuccess(PQYResponse result, String tag) {
        // Only redraws the adapter with its current data; no reload is requested here.
        if ("ucenter/cancellationOrder".equals(tag)) {
            if ("200".equals(result.getCode())) {
                adapter.notifyDataSetChanged();
            }
        }
        return false;
    }

    @Override
    public boolean onError(String code, String tag) {
        if(RequestSender.sessionValue.equals(code)){

        }else {
            // A failed list load stops the spinner, hides the swipe container and shows the empty
            // view. orderGroups and the adapter keep their previous contents.
            if ("orderList".equals(tag)) {
                refreshLayout.setRefreshing(false);
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }



    @Override
    public boolean onRawResponse(String code, String tag) {
        return false;
    }

    // 显示订单列表
    private void showOrders() {
        // Hands over the whole orderGroups list, then opens every group the adapter now holds.
        adapter.replaceOrders(orderGroups);
        expandAllGroups();
    }

    // 展开所有group
    private void expandAllGroups() {
        if (orderGroups != null) {
            // Loops over the adapter's own group count rather than orderGroups, so it follows what
            // the adapter holds.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                searchresultAllList.expandGroup(i);
            }
        }
    }

    @Override
    public void onRefresh(SwipeRefreshLayoutDirection direction) {
        // Both directions wait 2000 ms on the calling thread's looper before requesting.
        if (direction == SwipeRefreshLayoutDirection.TOP) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 下刷订单列表
                    pageIndex = 0;
                    loadOrders();
                    // Stops the spinner as soon as the request is sent; a successful response
                    // stops it again.
                    refreshLayout.setRefreshing(false);
                }
            }, 2000);
        } else if (direction == SwipeRefreshLayoutDirection.BOTTOM) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 上拉加载下一页订单列表
                    if(nextPageNo!=0){
                        pageIndex = nextPageNo;
                    }
                    loadOrders();
                }
            }, 2000);
        }
    }

    private void registerRefreshReceiver() {
        // The receiver re-checks the same three actions, so an action added here also has to be
        // added there.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_refreshall");
        filter.addAction("action_refresh_unrate");
        filter.addAction("action_refrash_unrece");
        AppUtils.getLocalBroadcastManager(getActivity()).registerReceiver(
                refreshReceiver, filter);
    }

    /**
     * Any of the three actions resets to page 0 and reloads, so the shown list is replaced.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("action_refresh_unrate")
                    || action.equals("action_refreshall")              //刷新订单列表
                    ||action.equals("action_refrash_unrece")) {
                // Without this reset, a broadcast after a pull-up would re-request the later page
                // and append it again.
                pageIndex = 0;
                loadOrders();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this, refresh broadcasts no longer
        // reach the fragment.
        AppUtils.getLocalBroadcastManager(getContext()).unregisterReceiver(
                refreshReceiver);
    }

}
