/*
 * Shows the user's earnings history as a paged list grouped by date. onViewCreated requests page 1
 * and then sets up the list; onSuccess calls adapter.setItems, so the response is expected after
 * setupRecyclerView has run. Each load-more raises currentPage and requests again, and onError
 * lowers it back. Incoming pages are appended to dataList, which the adapter also holds. When a
 * new page starts with the same date as the last group already shown, that group's items are
 * merged into the existing group instead of being repeated.
 */
package com.zaltalio.shop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.AllEarningsDetailsAdapter;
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
 * 收益明细
 */
public class EarningsDetailsFragment extends Fragment implements ResponseListener {

    private PullLoadMoreRecyclerView recyclerView;

    private AllEarningsDetailsAdapter adapter;

    /**
     * Page number sent to the server, starting at 1; raised by onLoadMore and lowered again by
     * onError.
     */
    private int currentPage = 1;

    private int pageSize = 15;

    /**
     * When true, onSuccess clears dataList before appending. Only onLoadMore ever assigns it, and
     * it sets it to false.
     */
    private boolean isRefresh = false;

    /**
     * Each entry is one date group: a map with a "date" string and a "list" of that day's records.
     * The adapter receives this same list.
     */
    List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_earnings, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.recycler_earnings_details);

        // The request goes out before setupRecyclerView creates the adapter that onSuccess later
        // writes into.
        requestEarnings();

        setupRecyclerView();
    }

    /**
     * 请求全部收益接口
     */
    private void requestEarnings() {
        DialogManager.getInstance().showProgressDialog(getActivity());

        // The session token, page number and page size are all sent as strings, with this fragment
        // as the listener.
        ApiClient.loadPointRewardInfo(
                UserSession.getInstance().getToken(),
                String.valueOf(currentPage),
                String.valueOf(pageSize),
                this
        );
    }

    /**
     * 设置RecyclerView的一些属性
     *
     */
    private void setupRecyclerView(){
        // Pull-to-refresh is switched off, so new data only arrives through load-more.
        recyclerView.setPullRefreshEnable(false);
        //加载适配器
        adapter = new AllEarningsDetailsAdapter(getActivity(),dataList);
        //加载布局管理器
        recyclerView.setLinearLayout();
        recyclerView.setLinearLayout();
        //添加数据
        recyclerView.setPushRefreshEnable(true);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent; onError undoes it if the request
                // fails.
                currentPage++;
                isRefresh = false;
                requestEarnings();
            }
        });
    }

    @Override
    public boolean onSuccess(PQYResponse response, String tag) {
        Logger.e("zzc --- 收益明细返回数据 ---",response.toString());
        DialogManager.getInstance().dismissProgressDialog();
        // Ends the load-more indicator whatever the page contains.
        recyclerView.setPullLoadMoreCompleted();
        Map<String, Object> commonMap = response.getCommonMapDate();
        String hasNext = (String) MapUtils.getValue(commonMap, "hasNext");

        // If the "list" entry is an empty string, the page is ignored and dataList is left as it
        // was.
        if (!"".equals(MapUtils.getValue(commonMap, "list"))){
            String earningsDate = "";
            List tempList = (List) MapUtils.getValue(commonMap,"list");

            // Only the exact string "false" in hasNext switches off further loading; any other
            // value leaves it on.
            if ("false".equals(hasNext)){
                recyclerView.setPushRefreshEnable(false);
            }else{
                recyclerView.setPushRefreshEnable(true);
            }

            if (isRefresh){
                dataList.clear();
            }

            // Date of the last group already shown, used to detect a group that spans two pages.
            if (dataList != null && dataList.size() > 0){
                Map<String,Object> orderReward = dataList.get(dataList.size()-1);
                earningsDate = MapUtils.getString(orderReward, "date");
            }

            String tempDate = "";
            // Date of the new page's first group, only taken for pages after the first.
            if (currentPage > 1 && tempList != null && !tempList.isEmpty()){
                Map<String,Object> orderReward = (Map<String, Object>) tempList.get(0);
                tempDate = MapUtils.getString(orderReward, "date");
            }

            try {
                // For example, if the shown groups end with date D holding 3 records and the new
                // page is [D with 2 records, E], then D ends with 5 records and only E is
                // appended. The existing group's inner list is changed in place.
                if (!"".equals(earningsDate) && !"".equals(tempDate)){
                    if (earningsDate.equals(tempDate)){

                        List<Map<String,Object>> tempLists = (List<Map<String, Object>>) MapUtils.getValue(dataList.get(dataList.size()-1), "list");
                        List<Map<String,Object>> tempListss = (List<Map<String, Object>>) MapUtils.getValue((Map<String, Object>) tempList.get(0), "list");

                        tempLists.addAll(tempListss);

                        dataList.addAll(tempList.subList(1, tempList.size()));
                        adapter.setItems(dataList);
                    }else{
                        dataList.addAll(tempList);
                        adapter.setItems(dataList);
                    }
                }else{
                    dataList.addAll(tempList);
                    adapter.setItems(dataList);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("zzc","异常捕获到了 ---"+e.toString());
            }
        }//end if("".equals)

        return true;
    }

    @Override
    public boolean onError(String tag, String error) {
        DialogManager.getInstance().dismissProgressDialog();
        recyclerView.setPullLoadMoreCompleted();
        // Rolls back the page raised by onLoadMore so that the next load-more asks for the same
        // page again; it never goes below 1.
        if (currentPage > 1){
            currentPage--;
        }

        return false;
    }

    @Override
    public boolean onRawResponse(String errorCode, String errorMsg) {
        return false;
    }

}
