package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.EvaluateListAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.model.ShopOrder;

import java.util.ArrayList;
import java.util.List;

public class EvaluateDetailsActivity extends BaseActivity implements
		View.OnClickListener, ResponseCallback {

	@BindView(R.id.fragment2_listview)
	ListView mListView;

	private EvaluateListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluate_details);
		ButterKnife.bind(this);
		initTopBar();

		loadData();
	}

	private void loadData() {
		// The goods id comes from the "goodsCommonid" extra; it is null if the caller omits it.
		ApiClient.loadEvaluations(getIntent().getStringExtra("goodsCommonid"),
				(ResponseCallback) this);

	}

	private void initTopBar() {
		getTopBar().setLeftImage(R.mipmap.icon_back);
		getTopBar().setTitle(getResources().getText(R.string.evaluatedetails).toString());
		getTopBar().setLeftClickListener(this);
	}

	/**
	 * Builds one ShopOrder per response map, read by key.
	 */
	@Override
	public boolean onSuccess(PQYArrayHotResponse paramPQYArrayHotResponse,
			String paramString) {
		List<ShopOrder> evaluates = new ArrayList<>();
		for (int i = 0; i < paramPQYArrayHotResponse.getCommonListDate().size(); i++) {
			ShopOrder shopEvaluate = new ShopOrder();

			// "gevalAddtime" must be a numeric String; otherwise the cast or Long.parseLong
			// throws.
			shopEvaluate
					.setAddTime(Long.parseLong((String) (paramPQYArrayHotResponse
							.getCommonListDate().get(i))
							.get("gevalAddtime")));
			shopEvaluate
					.setGoodsSpec((String) (paramPQYArrayHotResponse
							.getCommonListDate().get(i))
							.get("gevalGoodsspec"));
			shopEvaluate
					.setContent((String) (paramPQYArrayHotResponse
							.getCommonListDate().get(i)).get("gevalContent"));
			shopEvaluate
					.setMemberAvatar((String) (paramPQYArrayHotResponse
							.getCommonListDate().get(i)).get("memberAvatar"));
			shopEvaluate
					.setMemberName((String) (paramPQYArrayHotResponse
							.getCommonListDate().get(i)).get("memberName"));
			evaluates.add(shopEvaluate);
		}
		// Each response replaces the whole list with a new adapter.
		showEvaluates(evaluates);
		return true;
	}

	@Override
	public boolean onRequestError(String paramString1, String paramString2) {
		// Errors return true and leave the list unchanged; failures return false.
		return true;
	}

	@Override
	public boolean onRequestFailed(String paramString1, String paramString2) {
		return false;
	}

	private void showEvaluates(List<ShopOrder> evaluates) {
		adapter = new EvaluateListAdapter(evaluates, this);
		mListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_leftimage:
			finish();
			break;
		}
	}
}
