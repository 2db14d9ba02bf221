/*
 * Shows reward earnings grouped by date in a list that loads more only on pull-up. loadData shows
 * a progress dialog and requests a page. onResponseParsed handles every reply without checking its
 * tag; it reads groups from the "list" entry and adds them to dataList, which the adapter shares.
 * Each group has a "date" and its own "list" of entries. When a new page starts with the same date
 * as the last held group, the two groups are merged into one.
 */
package com.zaltalio.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.AllEarningsDetailsAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//收益明细
public class EarningsDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.recycler_earnings_details)
    PullLoadMoreRecyclerView recycler_earnings_details;

    private AllEarningsDetailsAdapter adapter;
    /**
     * Starts at page 1 and goes up by one on each pull-up. The merge check below runs only once it
     * is above 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private boolean isRefresh = false;
    List<HashMap<String,Object>> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_details);
        ButterKnife.bind(this);
        initTopBar();
        //发起网络请求
        loadData();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Pull-down is off and onRefresh below is empty, so isRefresh stays false and pages are
        // only ever appended.
        recycler_earnings_details.setPullRefreshEnable(false);
        adapter = new AllEarningsDetailsAdapter(this,dataList);
        recycler_earnings_details.setLinearLayout();
        recycler_earnings_details.setLinearLayout();
        recycler_earnings_details.setPushRefreshEnable(true);
        recycler_earnings_details.setAdapter(adapter);
        recycler_earnings_details.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() { //下拉刷新
            }

            @Override
            public void onLoadMore() { //上拉加载
                pageIndex += 1;
                isRefresh = false;
                loadData();
            }
        });
    }

    private void initTopBar() {
        getTopBar().setTitle("收益明细");
        getTopBar().setTitleColor(Color.WHITE);
        getTopBar().setBackgroundColor(Color.BLACK);
        getTopBar().setLeftImage(R.mipmap.left_white_back);
        getTopBar().setLeftClickListener(this);
    }

    private void loadData() {
        DialogManager.getInstance().showProgressDialog(this);
        ApiClient.loadPointRewardInfo(UserSession.getInstance().getToken(), String.valueOf(pageIndex), String.valueOf(pageSize), this);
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
        DialogManager.getInstance().dismissProgressDialog();
        recycler_earnings_details.setPullLoadMoreCompleted();
        Map<String,Object> strMap = response.getCommonMapDate();
        String hasNext = (String)MapUtils.getValue(strMap,"hasNext");
        // An empty-string "list" means there is nothing to add. The method returns after clearing
        // the loading UI and leaves the data and the pull-up state unchanged.
        if ("".equals(MapUtils.getValue(strMap, "list"))) {
            return true;
        }

        List<HashMap<String,Object>> list = (List<HashMap<String, Object>>) MapUtils.getValue(strMap, "list");

        if ("false".equals(hasNext)) {
            recycler_earnings_details.setPushRefreshEnable(false);
        } else {
            recycler_earnings_details.setPushRefreshEnable(true);
        }

        if (isRefresh) {
           dataList.clear();
        }

        /*为了定义 没有数据时 分组 取空值*/
        String oldDate = "";
        if (dataList != null && dataList.size()>0) {
            oldDate = MapUtils.getString(dataList.get(dataList.size() -1), "date");
        }

        String newDate = "";
        if (pageIndex >1) {
            newDate = MapUtils.getString(list.get(0), "date");
        }

        try {

            // Example: the last held group and the first new group both have date D, with 3 and 2
            // entries. The held group grows to 5 entries, and only the new groups after the first
            // are appended.
            if (!"".equals(oldDate) && !"".equals(newDate) && oldDate.equals(newDate)) {
                List<HashMap<String,Object>> oldEarningsList = (List<HashMap<String, Object>>) MapUtils.getValue(dataList.get(dataList.size() -1), "list"); //获取旧列表 对应分类 的 list

                List<HashMap<String,Object>> newEarningsList = (List<HashMap<String, Object>>) MapUtils.getValue(list.get(0), "list"); //获取最新数据 第一组的 list

                oldEarningsList.addAll(newEarningsList); //合成 同一分类的 list

                // subList(1, size) skips the first new group, because its entries were merged
                // above. With only one new group, nothing is added here.
                dataList.addAll(list.subList(1,list.size())); //添加数据(从 1 开始添加) -- 第一组的数据已添加进分组（目/list)

                adapter.setItems(dataList);//刷新数据源

            }else{
                dataList.addAll(list);
                adapter.setItems(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("EarningsDetails", "异常捕获到了 ---" + e.toString());
        }
        return true;
    }

}
