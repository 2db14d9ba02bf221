/*
 * Shows one points card, fetched by id: its image, name, points, price and description. A
 * logged-in user can order the card from this page. onCreate binds views, and initViews reads
 * "pointId" from the intent before loadCardDetail requests the detail and wires the pay button. A
 * "submitCardOrder" reply opens PayActivity with the returned paySn. A user who is not logged in
 * is sent to LoginActivity instead of placing an order.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.util.MapUtils;

import java.util.Map;

public class PointDetailActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.iv_point)
	ImageView ivPoint;

	@BindView(R.id.tv_point_name)
	TextView tvName;

	@BindView(R.id.tv_point_price)
	TextView tvPrice;

	@BindView(R.id.tv_point_num)
	TextView tvNum;

	@BindView(R.id.tv_to_pay)
	TextView tvToPay;

	@BindView(R.id.tv_point_content)
	TextView tvContent;
	
	/**
	 * Replaced by the "pointId" extra in initViews; it becomes null if that extra is absent.
	 */
	String pointId  = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_detail);
		
		ButterKnife.bind(this);

		initViews();

		// Must follow initViews, which sets the pointId this request sends.
		loadCardDetail();
	}
	
	private void initViews() {
		getTopBar().setTitle("积分卡");
		getTopBar().setLeftImage(R.mipmap.icon_back);
		getTopBar().setLeftClickListener(this);
		
		pointId = getIntent().getStringExtra("pointId");
	}
	
	private void loadCardDetail(){
		// The dialog is dismissed in the index/getPointCardDetail branch of onResponseParsed.
		DialogManager.getInstance().showProgressDialog(this);
		ApiClient.loadPointCardDetail(pointId, this);
		tvToPay.setOnClickListener(this);
	}

	@Override
	public boolean onResponseParsed(PQYResponse response, String tag){
		if("index/getPointCardDetail".equals(tag)){
			DialogManager.getInstance().dismissProgressDialog();
			Map<String, Object> dataMap = response.getCommonMapDate();
			
			// 加载卡片图片
			Glide.with(this).load(MapUtils.getString(dataMap, "cardImage")).error(R.drawable.empty_home_rob).crossFade().centerCrop().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivPoint);
			
			// Suffixes are appended to the raw strings, e.g. cardPoint "500" shows "500分" and
			// cardMoney "50" shows "¥50".
			tvName.setText(MapUtils.getString(dataMap, "cardName"));
			tvNum.setText(MapUtils.getString(dataMap, "cardPoint")+"分");
			tvPrice.setText("¥"+MapUtils.getString(dataMap, "cardMoney"));
			
			String content = MapUtils.getString(dataMap, "cardDesc");
			tvContent.setText(content);
			
		} else if ("submitCardOrder".equals(tag)) {
			// The order was created; payment continues in PayActivity with the serial number the
			// server returned.
			Intent intent = new Intent(PointDetailActivity.this, PayActivity.class);
			intent.putExtra("paySn", MapUtils.getString(response.getCommonMapDate(), "paySn"));
			startActivity(intent);
		}
		// Every tag is also handed to the base class, and its result is returned.
		return super.onResponseParsed(response, tag);
	}
	
	 @Override
	 public void onClick(View v) {
			switch (v.getId()) {
			case R.id.topbar_leftimage: //点击返回按钮 
				finish();
				break;
			case R.id.tv_to_pay:
				// 判断是否已登录
				if (BaseApplication.getContext().isLogin()) {
					// Orders the card with the current session token and the pointId read in
					// initViews.
					ApiClient.submitCardOrder(UserSession.getInstance().getToken(), pointId, this);
				} else {
					startActivity(new Intent(PointDetailActivity.this, LoginActivity.class));
				}
				break;
			default:
				break;
			}
	    }	
		
}
