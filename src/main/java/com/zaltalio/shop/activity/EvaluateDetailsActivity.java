/*
 * Shows the reviews for one item. loadData sends the "goodsCommonid" extra from the launching
 * intent to the server. onSuccess turns each returned map into a ShopOrder holding the time, spec,
 * text, avatar and reviewer name, then shows them in the list through a fresh adapter. Errors and
 * failures leave the list as it is.
 */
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
		// A missing extra sends a null id, because getStringExtra returns null when the key is
		// absent.
		ApiClient.loadEvaluations(getIntent().getStringExtra("goodsCommonid"),
				(ResponseCallback) this);

	}

	private void initTopBar() {
		getTopBar().setLeftImage(R.mipmap.icon_back);
		getTopBar().setTitle(getResources().getText(R.string.evaluatedetails).toString());
		getTopBar().setLeftClickListener(this);
	}

	@Override
	public boolean onSuccess(PQYArrayHotResponse response,
			String tag) {
		List<ShopOrder> evaluates = new ArrayList<>();
		for (int i = 0; i < response.getCommonListDate().size(); i++) {
			ShopOrder shopEvaluate = new ShopOrder();

			// gevalAddtime must be a String of digits. A non-numeric value makes Long.parseLong
			// throw, and a non-String value fails the cast.
			shopEvaluate
					.setAddTime(Long.parseLong((String) (response
							.getCommonListDate().get(i))
							.get("gevalAddtime")));
			shopEvaluate
					.setGoodsSpec((String) (response
							.getCommonListDate().get(i))
							.get("gevalGoodsspec"));
			shopEvaluate
					.setContent((String) (response
							.getCommonListDate().get(i)).get("gevalContent"));
			shopEvaluate
					.setMemberAvatar((String) (response
							.getCommonListDate().get(i)).get("memberAvatar"));
			shopEvaluate
					.setMemberName((String) (response
							.getCommonListDate().get(i)).get("memberName"));
			evaluates.add(shopEvaluate);
		}
		showEvaluates(evaluates);
		return true;
	}

	@Override
	public boolean onRequestError(String error, String url) {
		return true;
	}

	@Override
	public boolean onRequestFailed(String result, String url) {
		return false;
	}

	private void showEvaluates(List<ShopOrder> evaluates) {
		// A new adapter is built for each reply, which replaces the earlier list instead of adding
		// to it.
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
