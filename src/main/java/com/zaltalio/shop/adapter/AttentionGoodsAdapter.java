/*
 * Shows a user's followed goods, one row per map in goodsList, with picture, name and price.
 * Tapping the attention icon, or confirming the long-press dialog, sends joinFavorites for the
 * item and removes its rows from the list at once, without waiting for the server. If the list
 * becomes empty, the OnEmptyListener is told. Tapping a row opens ProductDetailsActivity, and the
 * adapter itself receives the API callbacks, showing a toast when the call succeeds.
 */
package com.zaltalio.shop.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.AttentionActivity;
import com.zaltalio.shop.activity.ProductDetailsActivity;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttentionGoodsAdapter extends RecyclerView.Adapter implements ResponseCallback3{

	/**
	 * The constructor replaces this empty default with the caller's list, which is then edited in
	 * place when items are removed.
	 */
	private List<HashMap<String,Object>> goodsList = new ArrayList<HashMap<String,Object>>();
	private AttentionActivity activity;
	/**
	 * Optional; when it is null, an emptied list is simply not reported.
	 */
	OnEmptyListener listener;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((GoodsViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createGoodsViewHolder(parent, viewType);
	}

	public AttentionGoodsAdapter(AttentionActivity activity,List<HashMap<String, Object>> goods){
		this.activity = activity;
		this.goodsList = goods;
	}

	public void setGoods(List<HashMap<String,Object>> goods){
		this.goodsList  = goods;
		notifyDataSetChanged();
	}

	public GoodsViewHolder createGoodsViewHolder(ViewGroup parent,int viewType){
		View view = LayoutInflater.from(activity).inflate(R.layout.attention_goods_item, parent, false);
		GoodsViewHolder holder = new GoodsViewHolder(view);
		return holder;
	}

	
	class GoodsViewHolder extends RecyclerView.ViewHolder{
		
		@BindView(R.id.rl_item_content)
		RelativeLayout rl_item_content;
		@BindView(R.id.iv_goods_pic)
		ImageView iv_goods_pic;
		@BindView(R.id.iv_attention)
		ImageView iv_attention;
		@BindView(R.id.tv_goods_name)
		TextView tv_goods_name;
		@BindView(R.id.tv_goods_price)
		TextView tv_goods_price;
		@BindView(R.id.tv_goToPay)
		TextView tv_goToPay;
		public GoodsViewHolder(View view) {
			super(view);
			ButterKnife.bind(this,view);
		}

	}

	public void bindViewHolder(GoodsViewHolder holder,int position){
		String goodsImage = MapUtils.getString(goodsList.get(position), "goodsImage");
		// A missing or failing image shows the empty_home_two drawable instead.
		Glide.with(activity).load(goodsImage).error(R.drawable.empty_home_two).crossFade().centerCrop().into(holder.iv_goods_pic); 
		holder.tv_goods_name.setText(MapUtils.getString(goodsList.get(position), "goodsName"));
		// The price text gets a fixed suffix added, so a goodsPrice of "99" shows as "99积分".
		holder.tv_goods_price.setText(MapUtils.getString(goodsList.get(position), "goodsPrice")+"积分");
		// Captured as final so the click handlers below refer to this row's item even after
		// positions shift from later removals.
		final String goodsCommonId = MapUtils.getString(goodsList.get(position), "goodsCommonid");
		holder.iv_attention.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// goodsCommonId must not be null here, since equals is called on it below.
				ApiClient.joinFavorites(UserSession.getInstance().getToken(), goodsCommonId, "goods", AttentionGoodsAdapter.this);
				// Rows are matched by goodsCommonid, not by position, because removals elsewhere
				// may have changed this row's position since it was bound.
				for(int i=0;i<goodsList.size();i++){
					if(goodsCommonId.equals(MapUtils.getString(goodsList.get(i), "goodsCommonid"))){
						goodsList.remove(i);
						notifyDataSetChanged();
					}
				} 
				// Reports the empty state with the favorite type "goods" so the screen can show
				// its empty view.
				if(goodsList.size()==0){
					if(listener!=null){
						listener.onEmpty("goods");
					}
				}
			}
		});
		holder.rl_item_content.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				DialogManager.getInstance().showMessageDialog(activity,"删除该商品", "",new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						 switch (v.getId()) {
						// Cancel only closes the dialog; confirm runs the same removal as the
						// attention icon and then closes it.
						case R.id.btn_cancle_on_dialog://取消
							DialogManager.getInstance().dismissMessageDialog();
							break;
						case R.id.btn_confirm_on_dialog://确定
							ApiClient.joinFavorites(UserSession.getInstance().getToken(), goodsCommonId, "goods", AttentionGoodsAdapter.this);
							for(int i=0;i<goodsList.size();i++){
								if(goodsCommonId.equals(MapUtils.getString(goodsList.get(i), "goodsCommonid"))){
									goodsList.remove(i);
									notifyDataSetChanged();
								}
							} 
							if(goodsList.size()==0){
								if(listener!=null){
									listener.onEmpty("goods");
								}
							}
							DialogManager.getInstance().dismissMessageDialog();
							break;
						}
					}
				});

				// Returning true consumes the long press, so the tap listener does not also open
				// the product page.
				return true;
			}
		});
		holder.rl_item_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,ProductDetailsActivity.class);
				intent.putExtra("goodsCommonid", goodsCommonId);
				activity.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return goodsList.size();
	}

	/**
	 * Returning false leaves raw responses and errors to the default handling of the caller.
	 */
	@SuppressWarnings("unused")
	@Override
	public boolean onRawResponse(String apiMethod, String requestTag) {
		return false;
	}

	@SuppressWarnings("unused")
	@Override
	public boolean onError(String apiMethod, String requestTag) {
		return false;
	}
	  
	@Override
	public boolean onSuccess(PQYStringResponse response,String requestTag) {
		// Acts only on the joinFavorites request, and only shows the toast when the response code
		// is "200"; other codes pass silently.
		if("commodity/joinFavorites".equals(requestTag)){
			if("200".equals(response.getCode())){ 
				ToastHelper.getInstance().show(activity, "取消关注");	
			}
		} 
		// Returns true for every successful response, even when it was not acted on.
		return true;
	}
	
	/**
	 * Replaces any earlier listener; passing null turns off the empty-list callback.
	 */
	public void setEmptyListener(OnEmptyListener listener){
		this.listener = listener;
	}

	public static interface OnEmptyListener{
		public void onEmpty(String favoriteType);
	}

}
