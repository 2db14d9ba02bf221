/*
 * Lists consumable point records page by page in a pull-to-refresh list. onCreate sets up the top
 * bar and the list, shows a progress dialog and sends the first request. The reply comes back
 * through onResponseParsed under the tag "getPointInfo2", which appends rows to dataList or
 * replaces them; the adapter shares that list. Pulling down resets the paging and sets isRefresh,
 * so the next reply replaces the list. Pulling up advances the paging and appends.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.ConsumePointAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumePointDetailActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.rcy_consume_point)
    PullLoadMoreRecyclerView rcy_consume_point;

    /**
     * Sent to the server as the page size, and also used by onLoadMore as the step added to
     * pageIndex.
     */
    private int pageSize = 20;
    private int pageIndex = 1;
    private ConsumePointAdapter adapter;
    private List<HashMap<String,Object>> dataList = new ArrayList<>();
    /**
     * Decides whether the next reply clears dataList before adding rows; it is true only after a
     * pull-down refresh.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_point_detail);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        getTopBar().setTitle("可消费积分明细");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);

        adapter = new ConsumePointAdapter(this,dataList);
        rcy_consume_point.setLinearLayout();
        rcy_consume_point.setAdapter(adapter);
        rcy_consume_point.setItemAnimator(new DefaultItemAnimator());
        rcy_consume_point.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {//下拉刷新
                // A refresh restarts at 0, while the first load uses 1. Each load-more then adds
                // 20, giving 0, 20, 40 and so on.
                pageIndex = 0;
                isRefresh = true;
                loadData();
                // Turns pull-up loading back on in case an earlier reply with hasNext "false"
                // switched it off.
                rcy_consume_point.setPushRefreshEnable(true);
            }

            @Override
            public void onLoadMore() {//上拉加载更多
                pageIndex += pageSize;
                isRefresh = false;
                loadData();
            }
        });

        DialogManager.getInstance().showProgressDialog(this);
    }
    private void loadData() {
        ApiClient.loadPointInfo(UserSession.getInstance().getToken(), String.valueOf(pageIndex), String.valueOf(pageSize),
                this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.topbar_leftimage:
                finish();
                break;
        }
    }

    @Override
    public boolean onResponseParsed(PQYResponse response, String urlAnnotation) {
        if("getPointInfo2".equals(urlAnnotation)){
            // Both the dialog and the list's loading indicator are cleared before the body is
            // read.
            DialogManager.getInstance().dismissProgressDialog();
            rcy_consume_point.setPullLoadMoreCompleted();
            Map<String,Object> strMap = response.getCommonMapDate();
            Map<String,Object> pointInfor = (Map<String, Object>) MapUtils.getValue(strMap, "pointInfo");
            List<HashMap<String,Object>> list = (List<HashMap<String, Object>>) MapUtils.getValue(pointInfor, "list");
            // Only the exact string "false" stops further pull-up loading; a missing or different
            // value leaves it enabled.
            if ("false".equals(MapUtils.getString(pointInfor, "hasNext"))) {
                rcy_consume_point.setPushRefreshEnable(false);
            }

            if (isRefresh) {
                dataList.clear();
            }
            dataList.addAll(list);
            adapter.setPointData(dataList);
        }
        return super.onResponseParsed(response, urlAnnotation);
    }

    @Override
    public boolean onRequestError(String error, String urlAnnotation) {
        // On a failed request only the loading UI is reset. The paging fields keep their advanced
        // values.
        if("getPointInfo2".equals(urlAnnotation)){
            DialogManager.getInstance().dismissProgressDialog();
            rcy_consume_point.setPullLoadMoreCompleted();
        }
        return super.onRequestError(error, urlAnnotation);
    }
}
