/*
 * Favorites screen with two ViewPager pages, goods and stores, each a PullLoadMoreRecyclerView
 * with its own adapter and data list. Every load goes through loadFavorites, which requests a page
 * of currentType using one shared offset and pageSize. onSuccess applies the reply to the list for
 * currentType: a refresh clears the data first, and a load-more appends. Selecting a page switches
 * currentType, resets the offset and refresh flags and reloads, while a pull on either list
 * refreshes or pages whatever type is current. A "false" nextPage turns off load-more, and a
 * failed load-more steps the offset back.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.AttentionGoodsAdapter;
import com.zaltalio.shop.adapter.AttentionStoreAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的关注
 */
public class AttentionActivity extends BaseActivity implements ResponseCallback {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private List<String> tabTitles = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    private LayoutInflater inflater;
    private View goodsView;
    private View storeView;
    private PullLoadMoreRecyclerView goodsList;
    private AttentionGoodsAdapter goodsAdapter;
    /**
     * Passed to goodsAdapter at construction and handed over again through setGoods after each
     * reply; storeData plays the same part for the store tab.
     */
    List<HashMap<String, Object>> goodsData = new ArrayList<>();
    private PullLoadMoreRecyclerView storeList;
    private AttentionStoreAdapter storeAdapter;
    List<HashMap<String, Object>> storeData = new ArrayList<>();

    /**
     * One offset serves both tabs. Selecting a tab resets it to 0 and reloads that tab's list.
     */
    private int offset = 0;
    /**
     * The page size, which is also the step added to offset on each load-more. Both values are
     * sent as strings.
     */
    private int pageSize = 6;
    /**
     * Decides which tab loadFavorites requests and which list onSuccess and onRequestError update.
     * Only onPageSelected changes it.
     */
    private String currentType = "goods";
    /**
     * True means the next goods reply replaces goodsData, and false means it is appended.
     * refreshStore does the same for stores.
     */
    private boolean refreshGoods = true;
    private boolean refreshStore = true;
    //viewpager的pageview适配器
    class ViewPagerAdapter extends PagerAdapter {
        private List<View> views;

        /**
         * 构造函数
         */
        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are their own keys, so an identity check is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        /**
         * 此方法用来显示tab上的名字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // Relies on tabTitles being filled in the same order as pageViews.
            return tabTitles.get(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_attention);
        ButterKnife.bind(this);
        setupViews();

    }

    private void setupViews() {
        getTopBar().setTitle("我的关注");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        inflater = LayoutInflater.from(this);
        // Inflated without a parent; the pager adapter attaches them.
        goodsView = inflater.inflate(R.layout.attention_goods_view, null);
        storeView = inflater.inflate(R.layout.attention_store_view, null);
        goodsList = (PullLoadMoreRecyclerView) goodsView.findViewById(R.id.rcy_mine_attention_goods);
        storeList = (PullLoadMoreRecyclerView) storeView.findViewById(R.id.rcy_mine_attention_store);
        goodsAdapter = new AttentionGoodsAdapter(this, goodsData);
        storeAdapter = new AttentionStoreAdapter(this, storeData);
        //监测item是否为空
        goodsAdapter.setEmptyListener(new AttentionGoodsAdapter.OnEmptyListener() {
            @Override
            public void onEmpty(String msg) {
                showEmptyView(msg);
            }
        });
        storeAdapter.setEmptyListener(new AttentionStoreAdapter.EmptyListener() {
            @Override
            public void onEmpty(String emptyView) {
                showEmptyView(emptyView);
            }
        });
        goodsList.setLinearLayout();
        goodsList.setAdapter(goodsAdapter);
        goodsList.setItemAnimator(new DefaultItemAnimator());
        goodsList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A pull-down goes back to the first page, replaces the data, and turns load-more
                // back on after a "false" nextPage may have turned it off.
                offset = 0;
                refreshGoods = true;
                // Requests currentType, which matches this list while its page is selected.
                loadFavorites();
                goodsList.setPushRefreshEnable(true);
            }

            @Override
            public void onLoadMore() {
                // Load-more moves the shared offset ahead by one page, e.g. 0 to 6, then 6 to 12.
                // onRequestError takes the step back if the request fails.
                offset += pageSize;
                refreshGoods = false;
                loadFavorites();
            }
        });

        storeList.setLinearLayout();
        storeList.setAdapter(storeAdapter);
        // set item add delete animation
        storeList.setItemAnimator(new DefaultItemAnimator());
        storeList.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                offset = 0;
                refreshStore = true;
                loadFavorites();
                storeList.setPushRefreshEnable(true);
            }

            @Override
            public void onLoadMore() {
                offset += pageSize;
                refreshStore = false;
                loadFavorites();

            }
        });

        // Pages and titles are added in pairs, so index 0 is goods and index 1 is stores, matching
        // the cases in onPageSelected.
        pageViews.add(goodsView);
        tabTitles.add("商品");
        pageViews.add(storeView);
        tabTitles.add("店铺");
        ViewPagerAdapter vpAdapter = new ViewPagerAdapter(pageViews);
        viewpager.setAdapter(vpAdapter);
        // The first load uses the starting state: goods, offset 0, refresh.
        loadFavorites();

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The offset and both flags reset on every page change, so each selection reloads
                // that tab from its first page, even one loaded before.
                offset = 0;
                refreshGoods = true;
                refreshStore = true;
                switch (position) {
                    case 0:
                        currentType = "goods";
                        loadFavorites();
                        break;
                    case 1:
                        currentType = "store";
                        loadFavorites();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void loadFavorites() {
        DialogManager.getInstance().showProgressDialog(this);
        // Shows the dialog before the request; the "favoritesList" reply in onSuccess, or
        // onRequestError, closes it.
        ApiClient.loadFavorites(UserSession.getInstance().getToken(), currentType, offset + "", pageSize + "", this);
    }

    @Override
    public boolean onSuccess(PQYArrayHotResponse response, String tag) {
        if ("favoritesList".equals(tag)) {
            DialogManager.getInstance().dismissProgressDialog();
            ArrayList<HashMap<String, Object>> data = response.getCommonListDate();
            String nextPage = response.getNextPage();
            // The reply goes to whichever tab currentType names when it arrives.
            switch (currentType) {
                case "goods":
                    goodsList.setPullLoadMoreCompleted();
                    // Only the exact string "false" turns off further load-more; any other value,
                    // or none, leaves it as it was.
                    if ("false".equals(nextPage)) {
                        goodsList.setPushRefreshEnable(false);
                    }
                    if (refreshGoods) goodsData.clear();
                    goodsData.addAll(data);
                    // After merging, an empty list shows the empty view instead of updating the
                    // adapter.
                    if (goodsData.size() > 0) {
                        goodsAdapter.setGoods(goodsData);
                    } else showEmptyView(currentType);
                    break;
                case "store":
                    storeList.setPullLoadMoreCompleted();
                    if ("false".equals(nextPage)) {
                        storeList.setPushRefreshEnable(false);
                    }
                    if (refreshStore) storeData.clear();
                    storeData.addAll(data);
                    if (storeData.size() > 0) storeAdapter.setItems(storeData);
                    else showEmptyView(currentType);
                    break;
            }
        }
        return true;
    }

    private void showEmptyView(String type) {
        // Inflates a new empty-view layout on each call and sets it on the list of the given type.
        // A type other than "goods" or "store" inflates it but puts it nowhere.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        ((ImageView) view.findViewById(R.id.img_empty)).setImageResource(R.mipmap.no_attention_empty);
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_empty_desc);
        tv_desc.setVisibility(View.VISIBLE);
        tv_desc.setText("暂无任何关注，马上去关注吧~");
        switch (type) {
            case "goods":
                goodsList.setEmptyView(view);
                goodsList.showEmptyView();
                break;
            case "store":
                storeList.setEmptyView(view);
                storeList.showEmptyView();
                break;
        }
    }

    @Override
    public boolean onRequestError(String errorMsg, String tag) {
        DialogManager.getInstance().dismissProgressDialog();
        switch (currentType) {
            case "goods":
                goodsList.setPullLoadMoreCompleted();
                // Undoes the load-more step, e.g. offset 12 back to 6, so the next pull asks for
                // the same page again. A failed refresh leaves the offset at 0.
                if (!refreshGoods) offset -= pageSize;
                break;
            case "store":
                storeList.setPullLoadMoreCompleted();
                if (!refreshStore) offset -= pageSize;
                break;
        }
        // Every failure sets and shows the empty view on the current tab.
        showEmptyView(currentType);
        return true;
    }

    @OnClick(R.id.topbar_leftimage)
    public void onClick() {
        finish();
    }
}
