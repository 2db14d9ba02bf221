/*
 * Category product list with a collapsing banner, three sort tabs and a two-column grid that pages
 * in more items. initView reads categoryId and the title from the launching intent, so it must run
 * before initListeners starts the first load. Every request goes through loadGoods using the
 * shared offset, pageSize, sortType and sortOrder fields. Swipe refresh, load-more and tab clicks
 * set those fields first, and isRefresh tells onSuccess whether to replace or append the results.
 * onSuccess and onRequestError both stop the progress dialog and both refresh indicators.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.ShopActivityAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.CommonResponseListener;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.ProductInfo;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.AppConfig;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺商品列表页
 */
public class ShopActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener,
        CommonResponseListener {
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_shop_banner)
    ImageView iv_shop_banner;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.listView_shop)
    PullLoadMoreRecyclerView mRecyclerView;

    /**
     * tabTextViews and tabArrows are filled in tab order in initView, so index i in both lists
     * matches the tag set on tab i.
     */
    private List<String> tabTitles = new ArrayList<String>();
    private List<TextView> tabTextViews = new ArrayList<TextView>();
    private List<ImageView> tabArrows = new ArrayList<ImageView>();
    private String categoryId;
    private String linkTitle;
    /**
     * Sort key sent to the server: 0 for the recommended tab, 2 for new items, 1 for sales.
     */
    private int sortType = 0;
    /**
     * 1 means descending and 0 ascending; the new-items and sales tabs flip it on each click.
     */
    private int sortOrder = 1;
    private int offset = 0;
    private int pageSize = 6;
    /**
     * True when the next response should replace goodsList rather than append to it.
     */
    private boolean isRefresh = true;
    /**
     * Ascending state for each sorting tab. Both start false, so the first click on a tab switches
     * it to ascending.
     */
    private boolean salesSortAsc;
    private boolean newSortAsc;
    private List<HashMap<String, Object>> goodsList = new ArrayList<>();
    private ShopActivityAdapter goodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        initView();
        initListeners();
    }

    private void initView() {
        setSupportActionBar(toolbar);
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = this.getIntent();
        if (intent != null) {
            // Reads the extras id and linkDesignation; the title is only set when linkDesignation
            // is non-empty.
            categoryId = intent.getStringExtra("id");
            linkTitle = intent.getStringExtra("linkDesignation");
            if (!StringUtils.isEmpty(linkTitle)) {
                getTopBar().setTitle(linkTitle);
            }
        }
        tabTitles.add("推荐");
        tabTitles.add("新品");
        tabTitles.add("销量");

        tabs.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabTitles.size(); i++) {
            TabLayout.Tab tab = tabs.newTab();
            tabs.addTab(tab);
            // The tab is added first and then fetched back by index to attach the custom view that
            // holds its label and sort arrow.
            TabLayout.Tab myTab = tabs.getTabAt(i);
            if (myTab != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.cus_tab, null);

                TextView textView = (TextView) view.findViewById(R.id.tv_tab_name);
                textView.setText(tabTitles.get(i));
                ImageView arrowImageView = (ImageView) view
                        .findViewById(R.id.iv_arrow_direction);
                tabTextViews.add(textView);
                tabArrows.add(arrowImageView);

                // Tab 0 starts highlighted and shows no arrow, while the two sorting tabs show
                // theirs.
                if (i == 0) {
                    textView.setTextColor(Color.parseColor("#F8B94A"));
                } else {
                    arrowImageView.setVisibility(ImageView.VISIBLE);
                }
                myTab.setCustomView(view);
                if (myTab.getCustomView() != null) {
                    // The index tag and click listener go on the custom view's parent, which is
                    // the tab's own view. A tap anywhere on the tab therefore reaches onClick,
                    // which reads the tag back.
                    View tabView = (View) myTab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(this);
                }
            }
        }
    }

    private void initListeners() {
        goodsAdapter = new ShopActivityAdapter(this);
        // Pull-to-refresh comes from the outer SwipeRefreshLayout, so the list's own pull refresh
        // is off; the list keeps push-to-load-more.
        mRecyclerView.setPullRefreshEnable(false);
        mRecyclerView.setGridLayout(2);
        mRecyclerView.setAdapter(goodsAdapter);
        // 设置下拉刷新
        appbar.addOnOffsetChangedListener(this);

        // No request is made at all when the intent carried no id, and the refresh and load-more
        // paths check the same condition.
        if (!StringUtils.isEmpty(categoryId)) {
            loadGoods();
        }
        goodsAdapter.setOnShopClickListener(new ShopActivityAdapter.OnShopClickListener() {

            @Override
            public void onItemClick(View view, ProductInfo productInfo) {
                Intent intent = new Intent(ShopActivity.this, ProductDetailsActivity.class);
                // The product's getUnit value is passed to the detail page as goodsCommonid.
                intent.putExtra("goodsCommonid", productInfo.getUnit());
                startActivity(intent);
            }
        });

        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Restarts paging at the first six items and re-enables load-more, which an
                // earlier last page may have turned off.
                offset = 0;
                pageSize = 6;
                isRefresh = true;
                mRecyclerView.setPushRefreshEnable(true);
                if (!StringUtils.isEmpty(categoryId)) {
                    loadGoods();
                }
            }
        });
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // 刷新事件的监听
            }

            @Override
            public void onLoadMore() {
                // 加载更多的监听
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // The offset advances by the last page size, which a tab click may have
                        // set to the list length, then pageSize is reset to 6. The request waits
                        // 1000 ms.
                        offset += pageSize;
                        pageSize = 6;
                        isRefresh = false;
                        if (!StringUtils.isEmpty(categoryId)) {
                            loadGoods();
                        }
                    }
                }, 1000);

            }
        });

    }

    private void loadGoods() {

        DialogManager.getInstance().showProgressDialog(this);
        // The answer arrives in onSuccess or onRequestError, and both dismiss this dialog.
        ApiClient.loadIndexGoods(categoryId, offset, pageSize, sortType, sortOrder, this);
    }

    @Override
    public boolean onSuccess(PQYCommonResponse response, String urlPath) {
        // Only the goods-list response is handled. The progress dialog and both refresh indicators
        // are stopped before parsing.
        if ("homePage/homePageController/indexGoodsResult".equals(urlPath)) {
            DialogManager.getInstance().dismissProgressDialog();
            mRecyclerView.setPullLoadMoreCompleted();
            mSwipeRefreshLayout.setRefreshing(false);
            HashMap<String, Object> resultMap = response.getResult();
            String hasNext = MapUtils.getString(resultMap, "hasNext");
            String imageUrl = MapUtils.getString(resultMap, "imageUrl");
            String imageSize = MapUtils.getString(resultMap, "imageSize");
            if (!StringUtils.isEmpty(imageSize)) {
                // imageSize has the form width/height. For 750/300 the ratio is 0.4, so on a 1080
                // px wide screen the banner becomes 1080 x 432.
                String[] imgSize = imageSize.split("/");
                int imgWidth = Integer.valueOf(imgSize[0]);
                int imgHeight = Integer.valueOf(imgSize[1]);
                float ratio = (float) imgHeight / imgWidth;
                ViewGroup.LayoutParams layoutParams = iv_shop_banner.getLayoutParams();
                layoutParams.width = AppConfig.screenWidth;
                layoutParams.height = (int) (ratio * AppConfig.screenWidth);
                iv_shop_banner.setLayoutParams(layoutParams);
            }
            // bannerListener makes the banner visible and sets its drawable itself.
            Glide.with(this).load(imageUrl).crossFade().centerCrop()
                            .listener(bannerListener).into(iv_shop_banner);
            // The goods block is skipped when indexGoods comes back as the empty string, leaving
            // the current list unchanged.
            if (!"".equals(MapUtils.getValue(resultMap, "indexGoods"))) {
                List<HashMap<String, Object>> indexGoods = (List<HashMap<String, Object>>) MapUtils
                        .getValue(resultMap, "indexGoods");
                // A hasNext of "false" stops further load-more until a swipe refresh turns it back
                // on.
                if ("false".equals(hasNext)) {
                    mRecyclerView.setPushRefreshEnable(false);
                }

                // A refresh or a tab change replaces the list, while load-more appends to it;
                // either way the adapter receives the whole list.
                if (isRefresh) {
                    goodsList.clear();
                }
                goodsList.addAll(indexGoods);
                goodsAdapter.setData(goodsList);
            }
        }
        return true;
    }

    @Override
    public boolean onRequestError(String reason, String urlPath) {
        DialogManager.getInstance().dismissProgressDialog();
        mRecyclerView.setPullLoadMoreCompleted();
        mSwipeRefreshLayout.setRefreshing(false);
        ToastHelper.getInstance().show(this, reason);
        // Resets the same indicators as onSuccess so a failed request leaves no spinner running,
        // then shows the reason as a toast.
        return true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Logger.e("onOffsetChanged",
                "-------->off:" + verticalOffset + "  ScrollRange:"
                        + appBarLayout.getTotalScrollRange() + "  height:"
                        + appBarLayout.getHeight());

        // 仅在完全展开时允许下拉刷新
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the removal in onPause, so app bar offsets are only tracked while the screen
        // is in the foreground.
        appbar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appbar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the tab views register this listener, each tagged with its index in initView.
        int tabId = (Integer) v.getTag();
        switch (tabId) {
            case 0:
                sortType = 0;
                isRefresh = true;
                offset = 0;
                // Reloads from the start, in the new order, as many items as are currently shown;
                // an empty list gives a page size of 0. Load-more then advances offset by this
                // count.
                pageSize = goodsList.size();
                loadGoods();
                break;
            // 新品
            case 1:
                sortType = 2;

                isRefresh = true;
                offset = 0;
                pageSize = goodsList.size();
                // Each click flips the direction. Ascending sends sortOrder 0 and shows the up
                // arrow; descending sends 1 and shows the down arrow.
                newSortAsc = !newSortAsc;
                sortOrder = newSortAsc ? 0 : 1;
                if (newSortAsc) {
                    tabArrows.get(tabId).setImageResource(
                            R.mipmap.classify_up_button);
                } else {
                    tabArrows.get(tabId).setImageResource(
                            R.mipmap.classify_down_button);
                }
                loadGoods();
                break;
            // 热销
            case 2:

                sortType = 1;
                isRefresh = true;
                offset = 0;
                pageSize = goodsList.size();
                // Same toggle as the new-items tab, but with its own salesSortAsc state.
                salesSortAsc = !salesSortAsc;
                sortOrder = salesSortAsc ? 0 : 1;
                if (salesSortAsc) {
                    tabArrows.get(tabId).setImageResource(
                            R.mipmap.classify_up_button);
                } else {
                    tabArrows.get(tabId).setImageResource(
                            R.mipmap.classify_down_button);
                }
                loadGoods();
                break;
            default:
                break;
        }
        // Highlights the tapped tab and greys out the others.
        for (int i = 0; i < tabTextViews.size(); i++) {
            if (i == tabId) {
                tabTextViews.get(i).setTextColor(Color.parseColor("#F8B94A"));
            } else {
                tabTextViews.get(i).setTextColor(Color.parseColor("#363635"));
            }
        }
    }
    
    private RequestListener<String, GlideDrawable> bannerListener = new RequestListener<String, GlideDrawable>() {

        @Override
        public boolean onException(Exception e1, String model, Target<GlideDrawable> target,
                boolean isFirstResource) {
            // Returning false lets Glide handle the failure itself.
            return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model,
                Target<GlideDrawable> target, boolean isFromMemoryCache,
                boolean isFirstResource) {
            Logger.e("onResourceReady", "-----");
            iv_shop_banner.setVisibility(android.view.View.VISIBLE);
            iv_shop_banner.setImageDrawable(resource);
            // Returning true tells Glide the drawable was already applied here, after the banner
            // was made visible.
            return true;
        }
    };

}
