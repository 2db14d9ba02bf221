/*
 * Shows the user's points history as a paged list. onViewCreated requests page 1 and then builds
 * the list; onLoadMore raises currentPage and requests the next page. Only responses tagged
 * "getPointInfo2" with code "200" are used, and their "pointInfo" map supplies hasNext and the
 * records. The records are appended to dataList, which the adapter shares. onError lowers the page
 * again so that the next load-more retries it.
 */
package com.zaltalio.shop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.IntegralDetailsAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseListener;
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

/**
 * 积分明细
 * 
 */
public class IntegralDetailsFragment extends Fragment implements ResponseListener {

    private PullLoadMoreRecyclerView recyclerView;

    private IntegralDetailsAdapter adapter;

    /**
     * One-based page number; raised by onLoadMore and lowered by onError for the "getPointInfo2"
     * tag.
     */
    private int currentPage = 1;

    private int pageSize = 15;

    /**
     * When true, onSuccess clears dataList before appending. Only onLoadMore ever assigns it, and
     * it sets it to false.
     */
    private boolean isRefresh = false;

    List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_integral, null);
    }


    /**
     * 请求积分明细
     */
    private void requestIntegralDetails() {
        DialogManager.getInstance().showProgressDialog(getActivity());
        ApiClient.loadPointInfo(
                UserSession.getInstance().getToken(),
                String.valueOf(currentPage),
                String.valueOf(pageSize),
                this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (PullLoadMoreRecyclerView)
                view.findViewById(R.id.recycler_integral_details);
        // The request is sent before setupRecyclerView creates the adapter that onSuccess updates.
        requestIntegralDetails();

        setupRecyclerView();
    }

    private void setupRecyclerView(){
        // Pull-to-refresh is switched off, so new data only arrives through load-more.
        recyclerView.setPullRefreshEnable(false);
        adapter = new IntegralDetailsAdapter(getActivity(),dataList);
        //加载布局管理器
        recyclerView.setLinearLayout();
        recyclerView.setLinearLayout();
        recyclerView.setPushRefreshEnable(true);
        //添加数据
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

                currentPage++;
                isRefresh = false;
                requestIntegralDetails();

            }
        });

    }

    @Override
    public boolean onSuccess(PQYResponse response, String tag) {

        // Responses with any other tag are ignored but still reported as handled.
        if ("getPointInfo2".equals(tag)) {
            Logger.e("zzc --- 积分明细返回数据 ---",response.toString());

            // Only a code of "200" closes the progress dialog and ends the load-more indicator.
            if (!"".equals(response.getCode()) && "200".equals(response.getCode())) {
                DialogManager.getInstance().dismissProgressDialog();

                Map<String,Object> commonMap = response.getCommonMapDate();
                // The paging data sits inside a nested "pointInfo" map, so commonMap is replaced
                // by that inner map.
                commonMap = (Map<String, Object>) MapUtils.getValue(commonMap, "pointInfo");

                String hasNext = (String) MapUtils.getValue(commonMap, "hasNext");
                List tempList = (List) MapUtils.getValue(commonMap,"list");
                recyclerView.setPullLoadMoreCompleted();

                // An empty or missing list adds nothing and leaves load-more in its current
                // enabled state.
                if (tempList != null && tempList.size() > 0) {

                    // Only the exact string "false" in hasNext turns load-more off.
                    if ("false".equals(hasNext)) {
                        recyclerView.setPushRefreshEnable(false);
                    } else {
                        recyclerView.setPushRefreshEnable(true);
                    }

                    if (isRefresh) {
                        dataList.clear();
                    }

                    // Records are appended without any merging, so each page simply extends the
                    // list.
                    dataList.addAll(tempList);
                    adapter.setItems(dataList);

                }//end if(templist.size)
            }//end if("".equal)

            }//end if(tag)

        return true;
    }


    @Override
    public boolean onError(String tag, String error) {
        // The progress dialog is closed on every error; the page rollback and indicator reset only
        // happen for the "getPointInfo2" tag.
        DialogManager.getInstance().dismissProgressDialog();
        if ("getPointInfo2".equals(tag)) {
            if (currentPage > 1) {
                currentPage--;
            }
            recyclerView.setPullLoadMoreCompleted();
        }
        return false;
    }

    @Override
    public boolean onRawResponse(String errorCode, String errorMsg) {
        return false;
    }



}
