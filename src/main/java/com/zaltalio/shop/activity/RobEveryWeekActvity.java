/*
 * Shows a paged list of activity items in a pull-to-refresh list, and opens
 * SecondaryClassificationActivity for a tapped item. Pages are requested with
 * ApiClient.loadActiveList using an offset and a fixed page size of 6. onRefresh resets the
 * offset, onLoadMore advances it, and the refreshing flag tells onSuccess whether to replace or
 * append rows. rows is given to RobListAdapter when it is created, and again through setRows after
 * each page.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.RobListAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.CommonResponseCallback;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RobEveryWeekActvity extends BaseActivity implements View.OnClickListener, CommonResponseCallback {

    @BindView(R.id.rcy_rob_everyday)
    PullLoadMoreRecyclerView rcy_rob_everyday;
    private RobListAdapter adapter;
    /**
     * Items gathered across all loaded pages; cleared only when a refresh reply arrives with
     * items.
     */
    private List<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
    /**
     * Item offset of the next request, stepping 0, 6, 12 and so on as pages load.
     */
    private int pageOffset = 0;
    private int pageSize = 6;
    /**
     * True for the first load and for refreshes, false for load-more; onSuccess uses it to decide
     * whether rows is cleared before adding.
     */
    private boolean refreshing = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rob_everyday_activity);
        ButterKnife.bind(this);

        setupToolbar();
        setupList();
        // Loads the first page at offset 0; refreshing starts true, so this reply replaces the
        // rows.
        ApiClient.loadActiveList(pageOffset, pageSize, this);
    }

    private void setupToolbar() {
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
        getTopBar().setTitle("");
    }

    private void setupList() {
        adapter = new RobListAdapter(this, rows);
        rcy_rob_everyday.setLinearLayout();
        rcy_rob_everyday.setAdapter(adapter);
        rcy_rob_everyday.setItemAnimator(new DefaultItemAnimator());
        rcy_rob_everyday.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // Stops the pull indicator at once, and re-enables load-more because an earlier
                // last page may have turned it off.
                rcy_rob_everyday.setPullLoadMoreCompleted();
                pageOffset = 0;
                refreshing = true;
                rcy_rob_everyday.setPushRefreshEnable(true);
                ApiClient.loadActiveList(pageOffset, pageSize, RobEveryWeekActvity.this);

            }

            @Override
            public void onLoadMore() {
                // Requests the next page after a 1000 ms delay, with the offset advanced by one
                // page, for example from 6 to 12.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rcy_rob_everyday.setPullLoadMoreCompleted();
                        pageOffset = pageOffset + pageSize;
                        refreshing = false;
                        ApiClient.loadActiveList(pageOffset, pageSize, RobEveryWeekActvity.this);
                    }
                }, 1000);
            }
        });

        adapter.setOnRobItemClickListener(new RobListAdapter.OnRobItemClickListener() {
            @Override
            public void onRobItemClick(View view, String goodsId, String title) {
                Intent intent = new Intent(RobEveryWeekActvity.this, SecondaryClassificationActivity.class);
                intent.putExtra("goodsId", goodsId);
                // Passes the item id and title to the next screen, together with type 1.
                intent.putExtra("type", "1");
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_leftimage:
                finish();
                break;
        }
    }

    @Override
    public boolean onSuccess(PQYCommonResponse resp, String url) {
        if ("active/v1/activeList".equals(url)) {
            // Ends the loading indicator for any reply on this path, whatever the result.
            rcy_rob_everyday.setPullLoadMoreCompleted();
            HashMap<String, Object> map = resp.getResult();
            String hasNext = MapUtils.getString(map, "hasNext");
            // When the array entry equals an empty string, or the list is null or empty, the empty
            // view is shown and rows is left unchanged.
            if (!"".equals(MapUtils.getValue(map, "array"))) {
                List list = (List) MapUtils.getValue(map, "array");
                if (list != null && list.size() > 0) {
                    // A hasNext of "false" stops further load-more requests, but the current
                    // page's items are still added.
                    if("false".equals(hasNext)){
                        rcy_rob_everyday.setPushRefreshEnable(false);
                    }
                    // A refresh replaces the rows and a load-more appends to them; for example,
                    // after the offset-6 page the list grows from 6 to as many as 12 items.
                    if (refreshing) {
                        rows.clear();
                    }
                    rows.addAll(list);
                    adapter.setRows(rows);
                } else {
                    View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
                    rcy_rob_everyday.setEmptyView(emptyView);
                    rcy_rob_everyday.showEmptyView();
                }

            } else {
                View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
                rcy_rob_everyday.setEmptyView(emptyView);
                rcy_rob_everyday.showEmptyView();
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Logs the number of timers the adapter holds, when there are any.
            List countList = adapter.getTimers();
            if (countList.size() > 0) {
                Logger.e("countList===", countList.size() + "");
            }
        }
    }
}
