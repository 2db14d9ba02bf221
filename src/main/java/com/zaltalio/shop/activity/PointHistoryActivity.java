/*
 * Lists the user's points card orders. onCreate sets up the top bar and requests the orders with
 * the session token. The "item" list from the "userCardOrders" reply is then shown in a
 * RecyclerView through PointHistoryAdapter.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.PointHistoryAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;

import java.util.List;

public class PointHistoryActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.rey_point_history)
    RecyclerView rey_point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_history);
		
		ButterKnife.bind(this);

        initTopBar();

        loadHistory();
    }

    private void initTopBar() {
        getTopBar().setTitle("我的积分卡");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        // The back image's clicks come to this activity's onClick, which finishes it.
        getTopBar().setLeftClickListener(this);
    }

    private void loadHistory(){
        // The dialog is dismissed when the userCardOrders reply arrives.
        DialogManager.getInstance().showProgressDialog(this);
        ApiClient.loadCardOrders(UserSession.getInstance().getToken(), this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.topbar_leftimage: //点击返回按钮
                finish();
                break;
        }
    }

    
    @Override
	public boolean onResponseParsed(PQYResponse response, String tag) {
		if("userCardOrders".equals(tag)) {
			DialogManager.getInstance().dismissProgressDialog();
			
			// Unchecked cast of the raw "item" value; a reply without that key gives the adapter a
			// null list.
			List list = (List)response.getCommonMapDate().get("item");
			
			PointHistoryAdapter adapter = new PointHistoryAdapter(this, list);
			
			// The layout manager and a new adapter are set on each reply, replacing any earlier
			// list.
			rey_point.setLayoutManager(new LinearLayoutManager(this));
			rey_point.setAdapter(adapter);
			
		}
		// Returns true for every tag and never passes the response to the base class handler.
		return true;
	}
}
