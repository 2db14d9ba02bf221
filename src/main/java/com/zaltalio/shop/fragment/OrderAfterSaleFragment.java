/*
 * Shows orders fetched page by page from ApiClient.loadOrderList in an ExpandableListView inside a
 * swipe-refresh layout, with one group per order and one child per goods entry. onCreateView binds
 * the views, reads the session token, registers a local broadcast receiver, builds the adapter and
 * requests page 0. onSuccess turns each returned map into an OrderDetail, then replaces or extends
 * the shared orders list depending on pageNo, hands it to the adapter and expands every group.
 * Pulling from the top or receiving a refresh broadcast resets pageNo to 0, pulling from the
 * bottom moves to the nextPageNo taken from the last response, and onDestroy unregisters the
 * receiver.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.OrderListActivity;
import com.zaltalio.shop.adapter.OrderListAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.RequestSender;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.OrderDetail;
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
 * 售后订单
 *
 */
public class OrderAfterSaleFragment extends Fragment implements ResponseCallback,SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Filled in by OrderAfterSaleFragment_ViewBinding during ButterKnife.bind from the view with
	 * id aftersale_recycleview; it stays null until onCreateView has bound the layout.
	 */
	@BindView(R.id.aftersale_recycleview)
	ExpandableListView searchresultAllList;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;

	private RelativeLayout emptyView;
	/**
	 * Accumulated orders shown by the adapter: cleared when a page-0 response arrives, appended to
	 * for later pages, and read by expandAllGroups and the empty check.
	 */
	private List<OrderDetail> orders = new ArrayList<>();
	private List<HashMap<String, Object>> rawOrders = new ArrayList<>();
	private OrderListAdapter orderAdapter;

	private OrderListActivity activity;
	/**
	 * Page requested by loadOrders; reset to 0 by a top pull or a broadcast, and set to nextPageNo
	 * by a bottom pull.
	 */
	private int pageNo =  0;
	/**
	 * Next page number parsed from the last response that carried one; it stays 0 until then, and
	 * a bottom pull ignores it while it is 0.
	 */
	private int nextPageNo;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * Holds the session token read in onCreateView; it is passed to loadOrderList in the member-id
	 * position.
	 */
	String memberId = "";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.e("OrderFragment", "--OrderAfterSaleFragment----onCreateView");

		View view = inflater.inflate(R.layout.fragment_aftersale, null);
		ButterKnife.bind(this, view);
		// The hosting activity must be an OrderListActivity or this cast throws
		// ClassCastException; the activity is handed to the adapter in initViews.
		this.activity = (OrderListActivity) getActivity();
		// The token is read only here, so a later change of session is not picked up until the
		// view is created again.
		memberId = UserSession.getInstance().getToken();
		registerReceiver();
		// Views and adapter are set up before the first request so the response handlers find
		// refreshLayout, emptyView and orderAdapter already assigned.
		initViews(view);
		loadOrders();
		return view;
	}

	private void registerReceiver() {
		IntentFilter refreshIntentFilter = new IntentFilter();
		refreshIntentFilter.addAction("action_refreshall");
		refreshIntentFilter.addAction("action_refrash_after");
		// Only these two actions reach refreshReceiver; onReceive checks the same pair before
		// reloading page 0.
		AppUtils.getLocalBroadcastManager(getActivity()).registerReceiver(refreshReceiver, refreshIntentFilter);
	}

	private void loadOrders() {

		// Sends the request for the current pageNo with this fragment as callback; results come
		// back through onSuccess and onError, which react only to the request tag orderList.
		ApiClient.loadOrderList(pageNo,"","",  memberId, this);
	}

	private void initViews(View view) {

		emptyView = (RelativeLayout) view.findViewById(R.id.rl_empty_order);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh_container);
		refreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light);
		refreshLayout.setSize(1);
		refreshLayout.setOnRefreshListener(this);
		orderAdapter = new OrderListAdapter(activity);
		searchresultAllList.setAdapter(orderAdapter);
		// Passing null removes the default expand and collapse arrow, since every group is
		// expanded programmatically after each load.
		searchresultAllList.setGroupIndicator(null);
	}

	@Override
	public boolean onSuccess(PQYArrayHotResponse response, String requestTag) {

		if ("orderList".equals(requestTag)) {
			// Success stops the spinner, shows the list and hides the empty view; the empty view
			// is shown again below if no orders remain.
			refreshLayout.setRefreshing(false);
			refreshLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			this.response = response;

			ArrayList<HashMap<String, Object>> dates = this.response.getCommonListDate();
			if (response.getNextPageNo() != null) {
				// Integer.parseInt throws NumberFormatException if the server sends a non-numeric
				// value; a missing value keeps the previous nextPageNo.
				nextPageNo = Integer.parseInt(response.getNextPageNo());
			}
			// When the server reports a further page, pulls are allowed from both ends, otherwise
			// only from the top, so a bottom pull can only start while more pages exist.
			if (response.getNextPage().equals("true")) {
				refreshLayout.setDirection(SwipeRefreshLayoutDirection.BOTH);
			} else {
				refreshLayout.setDirection(SwipeRefreshLayoutDirection.TOP);
			}
			// Page 0 replaces the list and later pages append: for example 10 orders on page 0,
			// then 10 more after a bottom pull with nextPageNo 1, gives 20 groups.
			if (pageNo == 0) {
				orders.clear();
			}
			// Each raw map becomes one OrderDetail, filled by copying the string values of the
			// keys below into its setters.
			for (int i = 0; i < dates.size(); i++) {
			    OrderDetail orderDetail = new OrderDetail();
			    String orderTime = MapUtils.getString(dates.get(i),"orderSn");
			    String orderStatus = MapUtils.getString(dates.get(i),"orderState");
		        String skuNum = MapUtils.getString(dates.get(i),"orderGoodsNum");
		        String productAmount = MapUtils.getString(dates.get(i),"goodsAmount");
			    String productFreight = MapUtils.getString(dates.get(i),"shippingFee");
			    String reviewStatus = MapUtils.getString(dates.get(i),"evaluationState");
			    String orderNo = MapUtils.getString(dates.get(i),"orderId");
			    String totalAmount = MapUtils.getString(dates.get(i),"orderAmount");
			    String shopId = MapUtils.getString(dates.get(i),"storeId");
			    String shopName = MapUtils.getString(dates.get(i),"storeName");
			    String goods_amount = MapUtils.getString(dates.get(i),"refundmentState");
			    String OrderType = MapUtils.getString(dates.get(i),"refundmentSn");
			    String payment_code = MapUtils.getString(dates.get(i),"refundmentNotes");
			    orderDetail.setPayMethod(payment_code);
			    orderDetail.setDistrict(totalAmount);
			    orderDetail.setOrderNo(orderNo);
			    orderDetail.setOrderTime(orderTime);
			    orderDetail.setProvince(orderStatus);
			    orderDetail.setCity(skuNum);
			    orderDetail.setReceiveTime(productAmount);
			    orderDetail.setAddress(reviewStatus);
			    orderDetail.setPhone(productFreight);
			    orderDetail.setShopId(shopId);
			    orderDetail.setShipTime(shopName);
			    orderDetail.setStreet(MapUtils.getString(dates.get(i),"points"));
			    orderDetail.setZipCode(goods_amount);
			    orderDetail.setRemark(OrderType);


				// The order's goods entries become OrderItem children of this group; the
				// inner-class creation ties each item to its OrderDetail instance.
				List<Map> dfOrderGoodsList = (List<Map>) MapUtils.getValue(dates.get(i),"dfOrderGoodsList");
	            List<OrderDetail.OrderItem> items = new ArrayList<OrderDetail.OrderItem>();
	            for(int j =0;j<dfOrderGoodsList.size();j++) {
					OrderDetail.OrderItem item = orderDetail.new OrderItem();
					item.setDiscount(MapUtils.getString(dfOrderGoodsList.get(j),"orderId"));
					item.setTag(MapUtils.getString(dfOrderGoodsList.get(j),"goodsCommonid"));
					item.setRefundStatus(MapUtils.getString(dfOrderGoodsList.get(j),"storeId"));
					item.setBuyerId(MapUtils.getString(dfOrderGoodsList.get(j),"buyerId"));
					item.setShopName(MapUtils.getString(dfOrderGoodsList.get(j), ""));
					item.setShopId(MapUtils.getString(dfOrderGoodsList.get(j),"goodsWeight"));
					item.setComment(MapUtils.getString(dfOrderGoodsList.get(j),"goodsEvaluation"));
					item.setRating(MapUtils.getString(dfOrderGoodsList.get(j),"goodsState"));
					item.setGoodsName(MapUtils.getString(dfOrderGoodsList.get(j),"goodsName"));
					item.setGoodsImage(MapUtils.getString(dfOrderGoodsList.get(j),"goodsName"));
					item.setQuantity(MapUtils.getString(dfOrderGoodsList.get(j),"goodsImage"));
					item.setUnitPrice(MapUtils.getString(dfOrderGoodsList.get(j),"goodsNum"));
					item.setSubtotal(MapUtils.getString(dfOrderGoodsList.get(j),"goodsComment"));
					item.setGoodsId(MapUtils.getString(dfOrderGoodsList.get(j),"goodsId"));
					item.setFinalPrice(MapUtils.getString(dfOrderGoodsList.get(j),"goodsSpecValue"));
					item.setImageList(MapUtils.getString(dfOrderGoodsList.get(j),"money"));
					item.setExtra(MapUtils.getString(dfOrderGoodsList.get(j),"points"));
					items.add(item);

	            }
	            orderDetail.setItems(items);
			    orders.add(orderDetail);

			}

			// The adapter gets the whole accumulated list, not just this page, and every group is
			// expanded again.
			refreshAdapter();
			// The empty view returns when the combined list is empty, for example after a page-0
			// response with no entries.
			if (orders.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}

			// 分组始终展开，点击不折叠
			searchresultAllList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView Listview, View v, int groupPosition, long id) {
					return true;
				}

			});
		}
		return false;
	}

	@Override
	public boolean onError(String code, String requestTag) {

		// A code equal to RequestSender.sessionValue only shows the empty view and leaves the
		// refresh layout's state as it was.
		if ( RequestSender.sessionValue.equals(code)) {
	        emptyView.setVisibility(View.VISIBLE);
		} else if ("orderList".equals(requestTag)) {

			// A failed list load stops the spinner and hides the whole refresh layout, leaving
			// only the empty view.
			refreshLayout.setRefreshing(false);
			refreshLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		return true;
	}

	@Override
	public boolean onRawResponse(String data, String requestTag) {
    	return false;
	}

	/**
	 * Order matters: the adapter must receive the new list before expandAllGroups reads its group
	 * count.
	 */
	private void refreshAdapter() {
		orderAdapter.replaceOrders(orders);
    expandAllGroups();
		return;
	}

	private void expandAllGroups() {
    if (orders == null) {
      return;
    }
		// Groups are counted from the adapter, not from orders, so this expands exactly the groups
		// the adapter currently reports.
		for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
			searchresultAllList.expandGroup(i);
		}
	}


	/**
	 * Both directions wait 2000 ms through a Handler bound to the calling thread's Looper, so the
	 * runnable later runs on that same thread.
	 */
	@Override
	public void onRefresh(SwipeRefreshLayoutDirection direction) {
		if (direction == SwipeRefreshLayoutDirection.TOP) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					// A top pull restarts at page 0, so onSuccess clears orders before adding the
					// fresh page; the spinner is stopped right after sending, before the response
					// arrives.
					pageNo = 0;
					loadOrders();
					refreshLayout.setRefreshing(false);
				}
			}, 2000);
		} else if (direction == SwipeRefreshLayoutDirection.BOTTOM) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// A bottom pull moves to nextPageNo when it is non-zero; when it is 0 the
					// current pageNo is requested again, and if that is 0 the list is rebuilt. For
					// example, nextPageNo 2 sets pageNo to 2 and that page is appended.
					if (nextPageNo != 0) {
						pageNo = nextPageNo;
					}
					loadOrders();
				}
			}, 2000);


		}
	}

	/**
	 * Reloads from page 0 whenever another screen sends one of the two registered actions through
	 * the local broadcast manager.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action_refreshall") || action.equals("action_refrash_after")) {
				pageNo = 0;
				loadOrders();
			}
		}
	};
	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.e("OrderFragment", "--OrderAfterSaleFragment----onDestroy");
		// Unregisters the receiver registered in onCreateView so the destroyed fragment stops
		// reacting to reload broadcasts.
		AppUtils.getLocalBroadcastManager(getContext()).unregisterReceiver(refreshReceiver);;
	}

    /**
     * The last successful list response, stored by onSuccess before its entries are read.
     */
    private PQYArrayHotResponse response;
}
