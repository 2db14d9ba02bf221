/*
 * Shows the user's orders page by page from ApiClient.loadOrderList in an ExpandableListView
 * inside a swipe-refresh layout, and lets an order item trigger a cancel or a receipt
 * confirmation. The list is loaded from page 0 on every onResume, on a top pull and on any of five
 * local broadcasts, while a bottom pull moves to nextPageNo. onSuccess for the list builds
 * OrderDetail objects into the shared orders list, then wires group clicks to the shop screen and
 * child clicks to the product screen. Cancel and confirm results arrive as string responses; each
 * shows a toast and broadcasts an action that this fragment's own receiver handles by reloading.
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
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.listener.OnOrderItemClickListener;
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
 * 所有订单
 *
 */
public class OrderAllFragment extends Fragment implements ResponseCallback, ResponseCallback3,SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Set by OrderAllFragment_ViewBinding during ButterKnife.bind from the view with id
	 * searchresult_all_listview.
	 */
	@BindView(R.id.searchresult_all_listview)
	ExpandableListView searchresultAllList;

	private RelativeLayout emptyView;
	/**
	 * Accumulated orders: cleared on a page-0 response, appended to for later pages, and indexed
	 * by position in the group and child click listeners.
	 */
	private List<OrderDetail> orders = new ArrayList<>();
	/**
	 * Holds only the entries of the latest list response, while orders keeps the accumulated
	 * result.
	 */
	private List<HashMap<String, Object>> rawOrders = new ArrayList<>();
	private OrderListAdapter orderAdapter;

	private OrderListActivity activity;
	/**
	 * Page requested by loadOrders; onResume, a top pull and every handled broadcast reset it to
	 * 0.
	 */
	private int pageNo =  0;
	/**
	 * Next page parsed from the last response that carried one; a bottom pull uses it only when it
	 * is non-zero.
	 */
	private int nextPageNo = 0;
	private SwipeRefreshLayout refreshLayout;

	/**
	 * Session token read in onCreateView and passed as the member id to the list, cancel and
	 * confirm requests.
	 */
	String memberId = "";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_searchresult_all, null);
		ButterKnife.bind(this, view);
		// The cast requires the hosting activity to be an OrderListActivity; the activity is
		// handed to the adapter.
		this.activity = (OrderListActivity) getActivity();
		memberId = UserSession.getInstance().getToken();
		registerReceiver();

		// No request is sent here; the first load happens in onResume, which runs after the view
		// has been created.
		initViews(view);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to this screen, for example back from a shop or product screen opened by a
		// click, reloads from page 0 and so replaces the whole list.
		pageNo = 0;
		loadOrders();
	}

	private void loadOrders() {
		// Results come back through onSuccess and onError, which handle the list only under the
		// request tag orderList.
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
		// The adapter reports item actions by id; ids 0 and 1 are forwarded with
		// item.getDiscount(), which onSuccess filled from the goods entry's orderId key, and any
		// other id is ignored.
		orderAdapter = new OrderListAdapter(activity,
				new OnOrderItemClickListener() {

					@Override
					public void onOrderItemClick(int actionId,
								  final OrderDetail.OrderItem item) {

						if (actionId == 0) {
							performOrderAction(0, item.getDiscount());
						} else if (actionId == 1) {
							performOrderAction(1, item.getDiscount());
						}

					}

				}
		);
		searchresultAllList.setAdapter(orderAdapter);
		// Removes the default group arrow; groups are expanded programmatically after each load.
		searchresultAllList.setGroupIndicator(null);
	}

	// 0：取消订单，1：确认收货
	private void performOrderAction(int actionId, String orderId) {
		// Both calls use this fragment as callback, so their results reach the PQYStringResponse
		// onSuccess; any other actionId sends nothing.
		if (actionId == 0) {

			ApiClient.cancelOrder(this.memberId, orderId, this);
		} else if (actionId == 1) {

			ApiClient.confirmReceipt(this.memberId, orderId, this);
		}
	}

    @Override
    public boolean onSuccess(PQYArrayHotResponse response, String requestTag) {
        // Only a list response with code 200 is processed; any other code returns false without
        // stopping the spinner or touching the views.
        if ("orderList".equals(requestTag) && "200".equals(response.getCode())) {
			refreshLayout.setRefreshing(false);
			refreshLayout.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
            this.rawOrders = response.getCommonListDate();
			if (response.getNextPageNo() != null) {
				// A non-numeric value makes Integer.parseInt throw NumberFormatException; a
				// missing one keeps the previous nextPageNo.
				nextPageNo = Integer.parseInt(response.getNextPageNo());
			}
			// With a further page the layout allows pulls from both ends, otherwise only from the
			// top.
			if (response.getNextPage().equals("true")) {
				refreshLayout.setDirection(SwipeRefreshLayoutDirection.BOTH);
			} else {
				refreshLayout.setDirection(SwipeRefreshLayoutDirection.TOP);
			}
			// Page 0 replaces the list and later pages append: for example 8 orders on page 0 plus
			// 8 after a bottom pull to page 1 gives 16 groups.
			if (pageNo == 0) {
				orders.clear();
			}
            // Each raw map becomes one OrderDetail built from the string values of the keys below,
            // including money and points.
            for (int i = 0; i < rawOrders.size(); i++) {
			    OrderDetail orderDetail = new OrderDetail();
			    String orderTime = MapUtils.getString(rawOrders.get(i),"orderSn");
			    String orderStatus = MapUtils.getString(rawOrders.get(i),"orderState");
		        String skuNum = MapUtils.getString(rawOrders.get(i),"orderGoodsNum");
		        String productAmount = MapUtils.getString(rawOrders.get(i),"goodsAmount");
			    String productFreight = MapUtils.getString(rawOrders.get(i),"shippingFee");
			    String reviewStatus = MapUtils.getString(rawOrders.get(i),"evaluationState");
			    String orderNo = MapUtils.getString(rawOrders.get(i),"orderId");
			    String totalAmount = MapUtils.getString(rawOrders.get(i),"orderAmount");
			    String shopId = MapUtils.getString(rawOrders.get(i),"storeId");
			    String shopName = MapUtils.getString(rawOrders.get(i),"storeName");
			    String goods_amount = MapUtils.getString(rawOrders.get(i),"refundmentState");
			    String OrderType = MapUtils.getString(rawOrders.get(i),"refundmentSn");
			    String payment_code = MapUtils.getString(rawOrders.get(i),"refundmentNotes");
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
			    orderDetail.setZipCode(goods_amount);
			    orderDetail.setRemark(OrderType);
			    orderDetail.setMoney(MapUtils.getString(rawOrders.get(i),"money"));
			    orderDetail.setStreet(MapUtils.getString(rawOrders.get(i),"points"));


				// Each goods entry becomes an OrderItem child; its tag holds goodsCommonid, read
				// by the child click listener, and its discount holds orderId, used for cancel and
				// confirm.
				List<Map> dfOrderGoodsList = (List<Map>) MapUtils.getValue(rawOrders.get(i),"dfOrderGoodsList");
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
			// The adapter receives the whole accumulated list before all groups are expanded; the
			// empty view returns only if no orders remain.
			refreshAdapter();
			if (orders.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			}

			// Listeners are set again on each successful load and read orders at click time, so
			// positions map onto the current list. A group click opens ShopDetailActivity with
			// that order's storeId and returns true, so the group does not collapse.
			searchresultAllList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView Listview, View v, int groupPosition, long id) {
					Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
					intent.putExtra("storeId", orders.get(groupPosition).getShopId());
					startActivity(intent);
					return true;
				}

			});
			searchresultAllList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				@Override
				public boolean onChildClick(ExpandableListView Listview, View v, int groupPosition, int childPosition, long id) {
					// A child click opens ProductDetailsActivity with the goodsCommonid stored in
					// the item's tag.
					Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
					intent.putExtra("goodsCommonid", orders.get(groupPosition).getItems().get(childPosition).getTag());
					startActivity(intent);
					return true;
				}
			});
        }
        return false;
    }

	@Override
	public boolean onSuccess(PQYStringResponse response, String requestTag) {
		// Cancel success broadcasts action_refreshall, which this fragment's receiver, like any
		// other receiver registered for it, answers by reloading page 0.
		if ("ucenter/cancellationOrder".equals(requestTag)) {
			ToastHelper.getInstance().show(getActivity(), "取消订单成功");
			AppUtils.getLocalBroadcastManager(getContext()).sendBroadcast(new Intent("action_refreshall"));

		} else if ("ucenter/confirmationGoods".equals(requestTag)) {

			ToastHelper.getInstance().show(getActivity(), "确认收货成功");
			// Confirm success broadcasts action_refrash_unrece, which this fragment's receiver
			// also handles by reloading from page 0.
			AppUtils.getLocalBroadcastManager(getContext()).sendBroadcast(new Intent("action_refrash_unrece"));
		}
		// Responses with other tags are ignored, and false is returned for every tag.
		return false;
	}

	@Override
	public boolean onError(String code, String requestTag) {

		if ( RequestSender.sessionValue.equals(code)) {
		}
		// Only list failures change the views: the spinner stops, the refresh layout is hidden and
		// the empty view shown, while a failed cancel or confirm shows nothing.
		if ("orderList".equals(requestTag)) {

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
	 * Expands every group the adapter reports, so each order shows its goods without a tap.
	 */
	private void expandAllGroups() {
    if (orders == null) {
      return;
    }
		for (int i = 0; i < orderAdapter.getGroupCount(); i++) {
			searchresultAllList.expandGroup(i);
		}
	}

	/**
	 * The adapter must get the new list before expandAllGroups reads its group count.
	 */
	private void refreshAdapter() {
    orderAdapter.replaceOrders(orders);
    expandAllGroups();
	}

	/**
	 * Both directions wait 2000 ms on a Handler bound to the calling thread's Looper. The top pull
	 * then reloads page 0 and stops the spinner right away, while the bottom pull moves to
	 * nextPageNo if it is non-zero and otherwise re-requests the current page.
	 */
	@Override
	public void onRefresh(SwipeRefreshLayoutDirection direction) {
		if (direction == SwipeRefreshLayoutDirection.TOP) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					pageNo = 0;
					loadOrders();
					refreshLayout.setRefreshing(false);
				}
			}, 2000);
		} else if (direction == SwipeRefreshLayoutDirection.BOTTOM) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (nextPageNo != 0) {
						pageNo = nextPageNo;
					}
					loadOrders();
				}
			}, 2000);


		}
	}

	/**
	 * Any of the five registered actions, including the ones this fragment sends after a cancel or
	 * confirm, resets to page 0 and reloads.
	 */
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("action_refreshall") || action.equals("action_refresh_unrate")
					|| action.equals("action_refrash_unrece")
					|| action.equals("action_refrash_unpay")
					|| action.equals("action_refrash_after")){
				pageNo = 0;
				loadOrders();
			}
		}
	};
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the receiver registered in onCreateView so broadcasts stop reaching the
		// destroyed fragment.
		AppUtils.getLocalBroadcastManager(getContext()).unregisterReceiver(refreshReceiver);;
	}

	private void registerReceiver() {
		IntentFilter refreshIntentFilter = new IntentFilter();
		refreshIntentFilter.addAction("action_refreshall");
		refreshIntentFilter.addAction("action_refresh_unrate");
		refreshIntentFilter.addAction("action_refrash_unrece");
		refreshIntentFilter.addAction("action_refrash_unpay");
		refreshIntentFilter.addAction("action_refrash_after");
		// The filter lists the same five actions that onReceive checks, so every delivered
		// broadcast triggers a reload.
		AppUtils.getLocalBroadcastManager(getActivity()).registerReceiver(refreshReceiver, refreshIntentFilter);
	}
}
