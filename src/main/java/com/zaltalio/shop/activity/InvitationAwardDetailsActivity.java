/*
 * Lists invitation reward records in pages and lets the user query a single picked day instead.
 * Paging is driven by the server: each queryApplyDetail response supplies pageStart, which becomes
 * the offset of the next load-more, and hasNext, which switches load-more on or off. A picked date
 * sends a separate query whose response replaces the whole list. Both response branches refill the
 * one records list that InvitationAwardAdapter holds.
 */
package com.zaltalio.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.InvitationAwardAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.CommonResponseCallback;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请奖励明细
 */
public class InvitationAwardDetailsActivity extends
        BaseActivity implements View.OnClickListener ,CommonResponseCallback{


    @BindView(R.id.recycler_invitation_account)
    PullLoadMoreRecyclerView recycler_invitation_account;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    
    private InvitationAwardAdapter adapter;
    /**
     * Offset sent with the list request: 0 for the first request and on refresh, afterwards the
     * server's pageStart.
     */
    private int pageOffset = 0; // 分页，页首
    private int pageSize = 30; // 分页，页大小
    /**
     * When true, the next list response replaces records instead of appending to them.
     */
    private boolean refreshing = false; // 是否刷新
    /**
     * Raw string from the last list response; onLoadMore parses it as a decimal integer.
     */
    private String pageStart;//下一页起始值
    /**
     * Created with the activity, so the picker always opens on the day the screen was opened.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Shared with the adapter and refilled in place by both response branches.
     */
    List<HashMap<String, Object>> records = new ArrayList<>();// 邀请奖励明细列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitationdetails);
        ButterKnife.bind(this);
        setupToolbar();
        // The request is sent before setupRecycler creates the adapter, and onSuccess uses that
        // adapter.
        loadData();
        setupRecycler();

    }

    private void loadData() {
        DialogManager.getInstance().showProgressDialog(this);
        // pageOffset and pageSize go as strings with the session token; this activity receives the
        // response.
        ApiClient.loadApplyDetail(UserSession.getInstance().getToken(), String.valueOf(pageOffset), String.valueOf(pageSize), this);
    }

    private void setupToolbar() {
        getTopBar().setTitle("邀请奖励明细");
        getTopBar().setTitleColor(Color.WHITE);
        getTopBar().setBackgroundColor(Color.BLACK);
        getTopBar().setLeftImage(R.mipmap.left_white_back);
        getTopBar().setLeftClickListener(this);
        tv_select_date.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftimage:
                finish();
                break;
            //选择日期查询
            case R.id.tv_select_date:
                showDatePicker();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出日期选择器
     */
    public void showDatePicker() {
        cn.qqtheme.framework.picker.DatePicker picker = new cn.qqtheme.framework.picker.DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(cn.qqtheme.framework.util.ConvertUtils.toPx(this, 10));
        picker.setRangeStart(1950, 1, 1);//最小时间
        picker.setRangeEnd(2020, 1, 1);//最大时间
        // Calendar.MONTH counts from 0 and the picker from 1, so January is 0 + 1 = 1.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));//当前日期
        //回调
        picker.setOnDatePickListener(new cn.qqtheme.framework.picker.DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings go to the query exactly as the picker delivers them.
                queryByDate(year, month, day);
            }
        });
        picker.show();
    }

    private void queryByDate(String year, String month, String day) {
        DialogManager.getInstance().showProgressDialog(this);
        // This query leaves pageOffset, pageStart and refreshing untouched.
        ApiClient.loadDateDetails(UserSession.getInstance().getToken(), year, month, day, this);
    }

    @Override
    public boolean onSuccess(PQYCommonResponse response, String action) {
        if ("queryApplyDetail".equals(action)) {
            DialogManager.getInstance().dismissProgressDialog();
            recycler_invitation_account.setPullLoadMoreCompleted();
            HashMap<String, Object> resultMap = response.getResult();
            //是否有下一页
            String hasNext = MapUtils.getString(resultMap, "hasNext");
            //下一页起始值
            pageStart = MapUtils.getString(resultMap, "pageStart");
            // An empty string under voucheList means no records; the list, the load-more switch
            // and the adapter are then left as they were.
            if (!"".equals(MapUtils.getValue(resultMap, "voucheList"))) {
                // 列表数据
                List<HashMap<String, Object>> rows = (List<HashMap<String, Object>>) MapUtils.getValue(resultMap, "voucheList");
                // Only the exact string false turns load-more off; any other value turns it on.
                if ("false".equals(hasNext)) {
                    recycler_invitation_account.setPushRefreshEnable(false);
                } else {
                    recycler_invitation_account.setPushRefreshEnable(true);
                }
                // For example, 30 held records plus 30 loaded give 60, but after a refresh only
                // the new 30 remain.
                if (refreshing) {
                    records.clear();
                }
                records.addAll(rows);
                adapter.setItems(records);
            }
        } else if ("getSelectDateDetails".equals(action)) {
            DialogManager.getInstance().dismissProgressDialog();
            // A date query always replaces the list, leaving it empty when the day has no records.
            records.clear();
            if (!"".equals(MapUtils.getValue(response.getResult(), "voucheList"))) {
                records.addAll((List<HashMap<String, Object>>) MapUtils.getValue(response.getResult(), "voucheList"));
            }
            adapter.setItems(records);
        }
        return true;
    }

    @Override
    public boolean onRequestError(String action, String errorMsg) {
        DialogManager.getInstance().dismissProgressDialog();
        // Stops the list's pull or load indicator as well as the progress dialog.
        recycler_invitation_account.setPullLoadMoreCompleted();
        return false;
    }
    
    private void setupRecycler() {
        adapter = new InvitationAwardAdapter(
                        InvitationAwardDetailsActivity.this, records);
        recycler_invitation_account.setLinearLayout();
        recycler_invitation_account.setPullRefreshEnable(false);
        recycler_invitation_account.setPushRefreshEnable(true);
        recycler_invitation_account.setAdapter(adapter);
        recycler_invitation_account.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Restarts from offset 0 and turns load-more back on, since a hasNext of false may
                // have turned it off.
                pageOffset = 0; 
                refreshing = true;
                loadData();
                recycler_invitation_account.setPushRefreshEnable(true);

            }

            @Override
            public void onLoadMore() { 
                // If the last response gave pageStart "30", the next request sends offset 30 with
                // size 30.
                pageOffset = Integer.valueOf(pageStart);
                refreshing = false;
                loadData();
            }
        });
    }
}
