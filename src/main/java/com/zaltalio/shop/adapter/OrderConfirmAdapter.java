/*
 * Drives the order confirmation screen's expandable list, with one group per OrderGroup shop and
 * one child per CartGoods item. Remarks typed into each child's message box are kept in a nested
 * SparseArray keyed by group and then child position. The submit listener, handed out by
 * getSubmitListener, reads them back into one comment string, checks the address text on the
 * activity, and sends the order through ApiClient.submitOrder outside the live flow. updateData
 * swaps the groups and the overall point and money totals.
 */
package com.zaltalio.shop.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.OrderConfirmActivity;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.activity.ShopDetailActivity;
import com.zaltalio.shop.data.bean.OrderGroup;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.callback.StringResponseHandler;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.PreferenceHelper;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdapter extends BaseExpandableListAdapter implements StringResponseHandler {
	private List<OrderGroup> orderGroups = new ArrayList<>();
	/**
	 * Starts with the session token, but the constructor overwrites it with the token stored in
	 * preferences, so the submit request uses the stored one.
	 */
	String userToken = UserSession.getInstance().getToken();
	/**
	 * Outer key is the group position, inner key the child position, value the remark text;
	 * remarks follow positions, not goods, so they stay put if the group list is replaced.
	 */
	private SparseArray<SparseArray<String>> remarks = new SparseArray<>();
	SparseArray<String> remarkMap = new SparseArray<>();

	/**
	 * Empty until updateData runs, so the totals first show only their unit suffixes.
	 */
	private String totalPoints = "", totalMoney = "";


	public OrderConfirmAdapter(OrderConfirmActivity activity, List<OrderGroup> orderGroups) {
		this.activity = activity;
		this.orderGroups = orderGroups;
		userToken = PreferenceHelper.getInstance(activity).getString(AppConstants.KEY_TOKEN);
	}

	/**
	 * Keeps the list reference as given and does not call notifyDataSetChanged, so the list shows
	 * the new data only once it is refreshed by other means.
	 */
	public void updateData(List<OrderGroup> orderGroups, String points, String money) {
		this.orderGroups = orderGroups;
		this.totalPoints = points;
		this.totalMoney = money;
	}

	View.OnClickListener submitListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.tv_confirm_orders:
					// 拼接商品留言：商品id_留言
					String goodsComments = "";
					// For one group whose goods have ids 11 (remark "fast") and 12 (no remark),
					// this loop yields "11_fast|12_".
					for (int i = 0; i < orderGroups.size(); i++) {
						OrderGroup orderGroup = orderGroups.get(i);
						for (int j = 0; j < orderGroup.getGoodsList().size(); j++) {
							String strRemark = "";
							// A group or child with no stored remark contributes an empty remark
							// after the underscore.
							if (remarks.get(i) != null) {
								strRemark = remarks.get(i).get(j, "");
							}
							if (j < orderGroup.getGoodsList().size() - 1) {
								goodsComments += orderGroup.getGoodsList().get(j).getGoodsId()
										+ "_" + strRemark + "|";
							} else {
								goodsComments += orderGroup.getGoodsList().get(j).getGoodsId()
										+ "_" + strRemark;
							}

						}
					}
					Logger.e("goodsComments===", goodsComments);
					TextView textView = (TextView) activity.findViewById(R.id.tv_address);
					String address = (String) textView.getText();
					// The address view still showing its placeholder text means no address was
					// chosen, so a toast asks for one and nothing is sent.
					if ("点击添加地址".equals(address)) {
						ToastHelper.getInstance().show(activity, "请填写收货地址！");
						return;
					}
					// 直播带货购买
					if ("live".equals(activity.getFrom())) {
						String liveId = activity.getLiveId();
						String liveGoodId = activity.getStoreLiveGoodsId();
						String memberName = activity.getMemberName();
						String memberAvatar = activity.getMemberAvatar();
						String goodsImage = activity.getGoodsImage();
						String chatroomId = activity.getChatroomId();
						// Requires at least one group, since get(0) throws on an empty list; the
						// progress dialog appears only when that group has goods.
						OrderGroup orderGroup = orderGroups.get(0);
						OrderGroup.CartGoods cartGoods;
						if (null != orderGroup && orderGroup.getGoodsList().size() > 0) {
							cartGoods = orderGroup.getGoodsList().get(0);
							cartGoods.getGoodsId();
							cartGoods.getCount();
							cartGoods.getGoodsName();
							cartGoods.getPrice();
							DialogManager.getInstance().showProgressDialog(activity);
						}
					} else {
						DialogManager.getInstance().showProgressDialog(activity);
						// The cast requires the activity to implement ResponseListener; the server
						// reply goes to the activity, not to this adapter's handler methods.
						ApiClient.submitOrder(userToken, goodsComments, (ResponseListener) activity);
					}
					break;

				default:
					break;
			}
		}
	};
	/**
	 * Declared after submitListener but read only inside its onClick, by which time the
	 * constructor has assigned it.
	 */
	private OrderConfirmActivity activity;

	public View.OnClickListener getSubmitListener() {
		return submitListener;
	}

	@Override
	public int getGroupCount() {

		return orderGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return orderGroups.get(groupPosition).getGoodsList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return orderGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return orderGroups.get(groupPosition).getGoodsList().get(childPosition);
	}

	/**
	 * Ids are plain positions, which is why hasStableIds reports false.
	 */
	@Override
	public long getGroupId(int groupPosition) {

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
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder = null;
		// Inflates and caches the views only for a fresh row; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_elv_group_order, parent, false);
			holder.shopNameText = (TextView) convertView.findViewById(R.id.tvShopNameGroup);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.ivCheckGroup);

			holder.groupLayout = (RelativeLayout) convertView.findViewById(R.id.rl_group_layout);

			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		String shopNameText = orderGroups.get(groupPosition).getShopName();
		holder.shopNameText.setText(shopNameText);
		final String storeId = orderGroups.get(groupPosition).getStoreId();

		// A new listener per bind captures this position's storeId, so a recycled row opens the
		// shop it now shows.
		holder.groupLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ShopDetailActivity.class);
				intent.putExtra("storeId", storeId);
				activity.startActivity(intent);
			}
		});

		return convertView;
	}

	class GroupViewHolder {
		TextView shopNameText;
		ImageView checkImage;
		RelativeLayout groupLayout;
	}

	class ChildViewHolder {
		TextView itemNameText;
		TextView specText;
		RelativeLayout orderInfoLayout;
		TextView priceText;
		TextView numText;
		ImageView goodsImage;
		EditText messageEdit;
		TextView feeCountText;
		TextView totalFeeText;
		TextView countText;
		LinearLayout transportLayout;
		View totalLayout;
		TextView pointCountText;
		TextView cashCountText;
		/**
		 * Kept on the holder so the watcher added for the row's previous position can be removed
		 * before rebinding.
		 */
		TextWatcher remarkWatcher;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_elv_child_order, parent, false);
			holder.itemNameText = (TextView) convertView.findViewById(R.id.tvItemChild);
			holder.orderInfoLayout = (RelativeLayout) convertView.findViewById(R.id.rl_order_info);
			holder.specText = (TextView) convertView.findViewById(R.id.tvGoodsParam);
			holder.priceText = (TextView) convertView.findViewById(R.id.tvPriceNew);
			holder.numText = (TextView) convertView.findViewById(R.id.tvNum);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.ivGoods);
			holder.messageEdit = (EditText) convertView.findViewById(R.id.edt_buyer_message);
			holder.feeCountText = (TextView) convertView.findViewById(R.id.tv_fee_count);

			holder.totalFeeText = (TextView) convertView.findViewById(R.id.tv_total_fee);
			holder.countText = (TextView) convertView.findViewById(R.id.tv_goodscounts);
			holder.transportLayout = (LinearLayout) convertView.findViewById(R.id.rl_transport_layout);
			holder.totalLayout = convertView.findViewById(R.id.order_confirm_total_layout);
			holder.pointCountText = (TextView) convertView.findViewById(R.id.tv_point_count);
			holder.cashCountText = (TextView) convertView.findViewById(R.id.tv_crash_count);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// The total block shows only under the last item of a group.
		if (childPosition < orderGroups.get(groupPosition).getGoodsList().size() - 1) {
			holder.totalLayout.setVisibility(View.GONE);
		} else {
			holder.totalLayout.setVisibility(View.VISIBLE);
		}


		// Removing the old watcher first matters: otherwise setText below would fire it and write
		// this row's saved text into the remark slot of whatever position the row showed before.
		if (holder.remarkWatcher != null) {
			holder.messageEdit.removeTextChangedListener(holder.remarkWatcher);
		}
		SparseArray<String> savedRemarks = remarks.get(groupPosition);
		// Restores the saved remark for this exact group and child, or an empty box.
		holder.messageEdit.setText(savedRemarks == null ? "" : savedRemarks.get(childPosition, ""));
		// The watcher captures the final positions of this bind, so each edit lands in the
		// matching slot.
		holder.remarkWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// 每个店铺的留言单独保存
				SparseArray<String> groupRemarks = remarks.get(groupPosition);
				// The inner array is created on the first edit in a group.
				if (groupRemarks == null) {
					groupRemarks = new SparseArray<>();
					remarks.put(groupPosition, groupRemarks);
				}
				groupRemarks.put(childPosition, s.toString());
			}
		};
		holder.messageEdit.addTextChangedListener(holder.remarkWatcher);


		final String imageUrl = orderGroups.get(groupPosition).getGoodsList().get(childPosition).getImageUrl();
		// Loads the item image with Glide, caching the source data on disk and falling back to a
		// placeholder drawable on error.
		com.bumptech.glide.Glide.with(activity).load(imageUrl).error(R.drawable.empty_home_two).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().centerCrop().into(holder.goodsImage);


		OrderGroup.CartGoods detailGoods = orderGroups.get(groupPosition).getGoodsList().get(childPosition);
		String spec = detailGoods.getSpec();
		// An empty spec hides the spec line instead of showing a bare label.
		if (StringUtils.isEmpty(spec)) {
			holder.specText.setVisibility(View.GONE);
		} else {
			holder.specText.setVisibility(View.VISIBLE);
			holder.specText.setText("规格：" + spec);
		}
		String count = detailGoods.getCount();
		String price = detailGoods.getPrice();
		String points = detailGoods.getPoints();
		// For points "20" and price "9.90" this reads "20积分+¥9.90".
		String newMoneyCount = points + "积分" + "+" + "¥" + price;
		String goodsName = orderGroups.get(groupPosition).getGoodsList().get(childPosition).getGoodsName();
		holder.itemNameText.setText(goodsName);
		holder.priceText.setText(newMoneyCount);
		holder.numText.setText("x" + count);
		// Only the last item of a group shows the transport block, with that group's own money
		// total and the overall point and cash totals.
		if (childPosition == getChildrenCount(groupPosition) - 1) {
			holder.transportLayout.setVisibility(View.VISIBLE);
			holder.feeCountText.setText(orderGroups.get(groupPosition).getTotalMoney() + "元");
			holder.pointCountText.setText(totalPoints + "积分");
			holder.cashCountText.setText(totalMoney + "元");
		} else {
			holder.transportLayout.setVisibility(View.GONE);
		}
		// For totals "100" and "25.00" this gives "100积分+¥25.00"; the same overall totals are
		// written into every row.
		String newPriceCount = totalPoints + "积分" + "+" + "¥" + totalMoney;
		holder.totalFeeText.setText(newPriceCount);
		holder.countText.setText("共 " + orderGroups.get(groupPosition).getGoodsCount() + " 件商品");


		// Captured per bind so the detail page opens for the goods this row currently shows.
		final String goodsCommonId = orderGroups.get(groupPosition).getGoodsList().get(childPosition).getGoodsCommonId();
		holder.orderInfoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ProductDetailsActivity.class);
				intent.putExtra("goodsCommonid", goodsCommonId);
				activity.startActivity(intent);

			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report not selectable; taps are handled by the listener on the order info
		// layout instead.
		return false;
	}

	/**
	 * The three StringResponseHandler callbacks do nothing and return false.
	 */
	@Override
	public boolean onSuccess(PQYStringResponse response, String type) {
		return false;
	}

	@Override
	public boolean onRawResponse(String jsonStr, String resultCode) {
		return false;
	}

	@Override
	public boolean onError(String jsonStr, String resultCode) {
		return false;
	}

}
