/*
 * Builds a store list screen in two stages of network calls. The first call fetches the store
 * tags, and its reply creates the tabs and pages. After that, shop pages are fetched for one tag
 * at a time using offset and pageSize. The paging fields are shared by all pages: selecting a tab
 * or pulling to refresh resets them, and loading more advances them. Because the pager and
 * recycler views are built only inside the tag reply, nothing here can run before pageViews is
 * filled.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.ShopNewListAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One tab and one pre-inflated page per store tag. Every page shares the same adapter and the same
 * shopList, so only the selected tab's data is held at a time. Both requests answer through
 * onSuccess, which tells them apart by url.
 */
public class ShopListActivity extends BaseActivity implements View.OnClickListener, ResponseCallback2 {


    @BindView(R.id.shop_list_tabs)
    TabLayout tabs;
    @BindView(R.id.shop_list_viewpager)
    ViewPager viewpager;
    ShopNewListAdapter adapter;

    /**
     * This list is static, so its entries outlive this activity instance and stay until a
     * first-page reply clears them.
     */
    public static List<HashMap<String, Object>> shopList = new ArrayList<>();
    List<HashMap<String, Object>> storeTagData = new ArrayList<>();
    /**
     * tagIds, tagNames, pageViews and recyclerViews are appended in the same loop order, so index
     * i of each refers to the same tag.
     */
    List<String> tagNames = new ArrayList<>();
    List<String> tagIds = new ArrayList<>();


    List<PullLoadMoreRecyclerView> recyclerViews = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private String currentTagId;
    /**
     * Changed only by onPageSelected; it starts at 0, which matches the first tag loaded by
     * default.
     */
    private int currentTabIndex; // tab  位置
    /**
     * Start index of the next shop request: 0 for a first page, then raised by pageSize on each
     * load-more, giving 0, 10, 20 and so on.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * When true, the next shop reply replaces shopList instead of being appended to it.
     */
    private boolean isFirstPage = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_shop_list);
        ButterKnife.bind(this);
        initTopBar();
        loadStoreTags();

    }


    private void initTopBar() {
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setTitle(getResources().getText(R.string.shoplist).toString());
        getTopBar().setLeftClickListener(this);
    }

    // 获取标签列表
    private void loadStoreTags() {
        // The dialog is dismissed in onSuccess, either in the empty-tag branch or when the first
        // shop reply arrives.
        DialogManager.getInstance().showProgressDialog(this);
        // Sends offset 0 and pageSize 10 as strings; the reply arrives in onSuccess under the
        // tag-list url.
        ApiClient.loadStoreTags(String.valueOf(offset), String.valueOf(pageSize), this);

    }

    private void initViewPager() {
        // The adapter wraps the static shopList, which onSuccess later refills in place.
        adapter = new ShopNewListAdapter(this, shopList);

        pagerAdapter = new TabPagerAdapter();
        viewpager.setAdapter(pagerAdapter);
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager rebuilds the tab row from the adapter's page titles, so the tab text
        // comes from tagNames.
        tabs.setupWithViewPager(viewpager);
        tabs.setTabsFromPagerAdapter(pagerAdapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // A tab switch always restarts at a first page for that tag, so the next reply
                // replaces the list instead of appending to it.
                currentTabIndex = position;
                offset = 0;
                isFirstPage = true;
                currentTagId = tagIds.get(position);
                // Shows the refresh indicator on every page; the shop reply later completes it
                // only on the selected one.
                for (int i = 0; i < pageViews.size(); i++) {
                    recyclerViews.get(i).setRefreshing(true);
                }
                ApiClient.loadShopList(currentTagId, String.valueOf(offset), String.valueOf(pageSize), ShopListActivity.this);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public boolean onSuccess(PQYCommonResponse response, String url) {
        if ("shop/shopController/storeTagList".equals(url)) {
            //标签查询
            HashMap<String, Object> hm = response.getResult();
            // An empty-string result is treated as no tags, so only the dialog is dismissed and no
            // tabs or pages are built.
            if (!"".equals(MapUtils.getValue(hm, "storeTagResult"))) {
                List<HashMap<String, Object>> lData = (List<HashMap<String, Object>>) MapUtils.getValue(hm, "storeTagResult");
                storeTagData.addAll(lData);
                for (int i = 0; i < lData.size(); i++) {
                    HashMap<String, Object> data = lData.get(i);
                    String tagId = MapUtils.getString(data, "tagId");
                    String tagName = MapUtils.getString(data, "tagName");
                    tagIds.add(tagId);
                    tagNames.add(tagName);
                    //tag添加到tabs
                    tabs.addTab(tabs.newTab().setText(tagName));
                    //tag 添加到viewPager
                    View parent =
                            LayoutInflater.from(this).inflate(R.layout.activity_new_shop_list_parent, null);
                    // Each page is inflated without a parent; TabPagerAdapter.instantiateItem
                    // attaches it to the pager later.
                    pageViews.add(parent);
                }
                // The order matters: initViewPager creates the adapter that initRecyclerViews
                // hands to each recycler view, and both need pageViews filled first.
                initViewPager();
                pagerAdapter.notifyDataSetChanged();
                initRecyclerViews();
                //默认调用第一个标签的内容
                ApiClient.loadShopList(tagIds.get(0), String.valueOf(offset), String.valueOf(pageSize), this);
            } else {
                DialogManager.getInstance().dismissProgressDialog();
            }
        } else if ("shop/shopController/shopList".equals(url)) {
            //加载店铺列表
            DialogManager.getInstance().dismissProgressDialog();
            HashMap<String, Object> hm = response.getResult();
            // Only the exact string "false" disables push-loading; any other value, including a
            // missing one, enables it on every page.
            String hasNext = MapUtils.getString(hm, "hasNext");
            for (int i = 0; i < recyclerViews.size(); i++) {
                if (currentTabIndex == i) {
                    recyclerViews.get(i).setPullLoadMoreCompleted();
                }
                if ("false".equals(hasNext)) {
                    recyclerViews.get(i).setPushRefreshEnable(false);
                } else {
                    recyclerViews.get(i).setPushRefreshEnable(true);
                }
            }
            // For example, a reply at offset 10 holding 10 shops is appended after the 10 already
            // shown, giving 20 entries.
            if (!"".equals(MapUtils.getValue(hm, "shopResult"))) {
                List<HashMap<String, Object>> lData = (List<HashMap<String, Object>>) MapUtils.getValue(hm, "shopResult");
                if (isFirstPage) {
                    shopList.clear();
                }
                shopList.addAll(lData);
                adapter.setData(shopList);
            } else if (isFirstPage) {
                // An empty first-page result clears the shared list and shows the empty view on the
                // selected tab only.
                shopList.clear();
                adapter.setData(shopList);
                View emptyView =
                        LayoutInflater.from(this).inflate(R.layout.empty_view, null);
                for (int j = 0; j < recyclerViews.size(); j++) {
                    if (currentTabIndex == j) {
                        recyclerViews.get(j).setEmptyView(emptyView);
                        recyclerViews.get(j).showEmptyView();
                    }
                }
            }
        }
        // Returns true for every url, whether or not it matched.
        return true;
    }

    private void initRecyclerViews() {
        for (int i = 0; i < pageViews.size(); i++) {
            // Each page layout must contain rcy_shop_list as a PullLoadMoreRecyclerView, or this
            // cast fails.
            final PullLoadMoreRecyclerView rcyShopList = (PullLoadMoreRecyclerView) pageViews.get(i).findViewById(R.id.rcy_shop_list);
            recyclerViews.add(rcyShopList);
            recyclerViews.get(i).setLinearLayout();
            recyclerViews.get(i).setAdapter(adapter);
            // The index is captured so that each listener always reloads its own page's tag.
            final int index = i;
            recyclerViews.get(i).setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    // Pull-to-refresh resets paging for this page's tag but leaves currentTabIndex
                    // unchanged.
                    offset = 0;
                    isFirstPage = true;
                    recyclerViews.get(index).setPushRefreshEnable(true);
                    currentTagId = tagIds.get(index);
                    ApiClient.loadShopList(currentTagId, String.valueOf(offset), String.valueOf(pageSize), ShopListActivity.this);
                }

                @Override
                public void onLoadMore() {
                    // The load is deferred by 1000 ms, so the tab check below runs against the
                    // selection at that later moment.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the user switched tabs in the meantime, only the spinner is
                            // stopped and offset is left as it was.
                            if (currentTabIndex != index) {
                                recyclerViews.get(index).setPullLoadMoreCompleted();
                                return;
                            }
                            offset = offset + pageSize;
                            isFirstPage = false;
                            currentTagId = tagIds.get(index);
                            ApiClient.loadShopList(currentTagId, String.valueOf(offset), String.valueOf(pageSize), ShopListActivity.this);
                        }
                    }, 1000);
                }
            });
        }
    }

    @Override
    public void onClick(View arg0) {
        // Only the back image in the top bar finishes the activity; other ids are ignored.
        switch (arg0.getId()) {
            case R.id.topbar_leftimage:
                finish();
                break;
            default:
                break;
        }
    }

    class TabPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per tag.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page views serve as their own keys, so identity comparison is enough.
            return arg0 == arg1;
        }

        //实例化
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        //销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view stays in pageViews, so its recycler view and listener are reused
            // when the page returns.
            container.removeView(pageViews.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tagNames.get(position);
        }
    }

}
