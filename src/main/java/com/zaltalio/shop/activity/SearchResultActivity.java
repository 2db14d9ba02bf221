/*
 * Runs the product search screen: it shows hot keywords and saved search history until a search
 * succeeds, then shows a paged result list that four tabs can re-sort. Every product request goes
 * through ApiClient.searchGoods with this activity as callback, taking the sort field from
 * sortType and the page from currentPage. The array onSuccess turns the rows into list items,
 * replacing the list on page 1 and appending on later pages. A successful response also records
 * the keyword in history, which historyList keeps oldest-first and historyDisplayList shows
 * newest-first. ButterKnife binding must run before initViews, and initViews must run before the
 * tab colors, hot keywords and history visibility are set up.
 */
package com.zaltalio.shop.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.GoodsSearchAdapter;
import com.zaltalio.shop.adapter.SearchHistoryAdapter;
import com.zaltalio.shop.adapter.SearchResultAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ArrayCallback;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.responsebody.PQYArrayResponse;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.model.CouponInfo;
import com.zaltalio.shop.model.ShopConfig;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.cache.RecordStore;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.wraplayout.WrapLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品搜索，搜索结果页
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, ArrayCallback, ResponseCallback2, PullLoadMoreRecyclerView.OnPullLoadMoreListener {


    private PullLoadMoreRecyclerView listView;                  // 搜索产品列表
    @BindView(R.id.search_tv)
    EditText mEdSearch;                          // 搜索框
    /**
     * Holds the last non-empty trimmed text of the search box, or the tapped hot keyword; only the
     * clear button resets it to empty.
     */
    private String keyword = "";                // 搜索关键字
    private PQYArrayResponse lastResponse;
    private SearchResultAdapter goodsAdapter;                   // 搜索界面，搜索结果产品的adapter
    private GoodsSearchAdapter shopAdapter;
    private TextView editButton;                                // 搜索button
    /**
     * A 1-based page number; onSuccess replaces the list when it is 1 and appends otherwise.
     */
    private int currentPage = 1;                                // 商品当前页数
    /**
     * Passed as the third argument of every searchGoods call; nothing in this class changes it
     * from 1.
     */
    private int pageNumber = 1;
    /**
     * Is 0 before any tab is tapped, then 1 to 4 for the all, sales, price and new tabs; 0 and 1
     * both request with an empty sort field.
     */
    private int sortType = 0;                      // 搜索的分类
    private LinearLayout allTabLayout;
    private LinearLayout salesTabLayout;
    private LinearLayout priceTabLayout;
    private LinearLayout newTabLayout;
    private TextView tabAllText;
    private TextView tabSalesText;
    private TextView tabPriceText;
    private TextView tabNewText;
    private ImageView tabLineImage;

    @BindView(R.id.hot_search_wraplayout)
    WrapLayout hotSearch;
    @BindView(R.id.btn_history_clean)
    ImageView ivHistoryClean;
    @BindView(R.id.history_search_layout)
    LinearLayout llHistorySearch;//历史记录
    @BindView(R.id.search_hot_history_layout)//热门搜索+历史记录
            LinearLayout llHotHistory;
    @BindView(R.id.hot_search_layout)//热门搜索
            LinearLayout llHotSearch;
    @BindView(R.id.search_top_linear)//搜索结果
            LinearLayout llSearchResult;
    private ImageView clearButton;
    private RecordStore historyStore;  //保存搜索历史记录
    private SearchHistoryAdapter historyAdapter;
    private List<String> historyList;//传入adapter的原始历史记录(用来保存记录)
    private List<String> historyDisplayList;//完成逆序的格式化历史记录(用来显示历史记录)
    @BindView(R.id.rey_history_search)
    RecyclerView rey_history;

    private int salesClickCount = 0;    // 销量排序点击的次数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        // Binding must come first, because initViews reads bound views such as rey_history,
        // mEdSearch and ivHistoryClean.
        ButterKnife.bind(this);
        initViews();
        // Must follow initViews, which looks up the tab TextViews that this method colors.
        initTabColors();
        loadHotKeywords();
        updateHistoryVisibility();
    }

    /**
     * 初始化tab颜色
     */
    private void initTabColors() {
        // #ff8700 marks the selected tab and #666666 the others; each tab case in onClick repeats
        // this pattern.
        tabAllText.setTextColor(Color.parseColor("#ff8700"));
        tabSalesText.setTextColor(Color.parseColor("#666666"));
        tabPriceText.setTextColor(Color.parseColor("#666666"));
        tabNewText.setTextColor(Color.parseColor("#666666"));
    }

    // 控件初始化
    private void initViews() {
        historyStore = new RecordStore(this);
        historyDisplayList = new ArrayList<>();
        // 读取已保存的搜索历史记录
        historyList = new ArrayList<>();
        // historyList is a separate ArrayList, so later edits to it leave the list returned by the
        // store unchanged.
        historyList.addAll(historyStore.getRecords());
        // Fills historyDisplayList before the adapter is created, so the adapter starts with the
        // entries newest-first.
        refreshHistoryList();
        historyAdapter = new SearchHistoryAdapter(this, historyDisplayList);
        rey_history.setAdapter(historyAdapter);
        rey_history.setLayoutManager(new LinearLayoutManager(this));

        historyAdapter.setOnHistoryClickListener(new SearchHistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(View view, String item) {
                // setText fires the TextWatcher below synchronously, and the watcher stores the
                // trimmed item in keyword before requestProducts reads it.
                mEdSearch.setText(item);
                requestProducts();
            }
        });
        Intent intent = getIntent();
        String searchPrompt = intent.getStringExtra("searchPrompt");
        // The hint comes from the starting Intent's searchPrompt extra; if that extra is missing,
        // the hint is null.
        mEdSearch.setHint(searchPrompt);
        editButton = findViewById(R.id.edit_btn);
        editButton.setOnClickListener(this);
        listView = findViewById(R.id.search_listView);
        // Pull-to-refresh starts off and search() turns it on once a keyword is submitted;
        // load-more calls onLoadMore on this activity.
        listView.setRefreshing(false);
        listView.setPullRefreshEnable(false);
        listView.setLinearLayout();
        listView.setOnPullLoadMoreListener(this);

        // 排序tab
        tabLineImage = (ImageView) findViewById(R.id.id_tab_line_iv);
        if (tabLineImage != null) {
            tabLineImage.setVisibility(View.GONE);
        }
        allTabLayout = (LinearLayout) findViewById(R.id.searchresult_top_tab_all_linear);
        salesTabLayout = (LinearLayout) findViewById(R.id.searchresult_top_tab_sales_linear);
        priceTabLayout = (LinearLayout) findViewById(R.id.searchresult_top_price_tab_linear);
        newTabLayout = (LinearLayout) findViewById(R.id.searchresult_top_tab_new_linear);
        tabAllText = (TextView) findViewById(R.id.top_tab_all);
        tabSalesText = (TextView) findViewById(R.id.top_tab_sales);
        tabPriceText = (TextView) findViewById(R.id.top_tab_price);
        tabNewText = (TextView) findViewById(R.id.top_tab_new);

        tabLineImage = (ImageView) findViewById(R.id.id_tab_line_iv);
        clearButton = (ImageView) findViewById(R.id.iv_search_clear);

        //清空历史记录
        ivHistoryClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialog buttons go to this one listener, which tells them apart by view id.
                DialogManager.getInstance().showMessageDialog(SearchResultActivity.this, "", "确定删除全部历史记录", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_cancle_on_dialog:
                                DialogManager.getInstance().getDialog().dismiss();
                                break;
                            case R.id.btn_confirm_on_dialog:
                                // Confirm clears every copy of the history: the adapter,
                                // historyList, the reversed display list and the persisted store.
                                llHistorySearch.setVisibility(View.GONE);
                                DialogManager.getInstance().getDialog().dismiss();
                                historyAdapter.clearHistory();
                                historyList.clear();
                                refreshHistoryList();
                                historyStore.clearRecords();
                                break;

                        }
                    }
                });
            }
        });
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // keyword changes only when the trimmed text is non-empty, so deleting the text
                // with the keyboard leaves the previous keyword in place.
                if (!TextUtils.isEmpty(mEdSearch.getText().toString().trim())) {
                    clearButton.setVisibility(View.VISIBLE);
                    keyword = mEdSearch.getText().toString().trim();
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") makes the watcher hide this button but does not reset keyword, so
                // the next line empties it explicitly; the screen then goes back from results to
                // hot keywords and history.
                mEdSearch.setText("");
                keyword = "";
                llHotHistory.setVisibility(View.VISIBLE);
                llSearchResult.setVisibility(View.GONE);

            }
        });

        mEdSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键时收起软键盘并搜索
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Searches with whatever keyword holds, without the empty-keyword check that
                    // search() makes.
                    requestProducts();
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });

        // This is the result list's adapter; onSuccess, onRefresh and the tab handlers clear and
        // refill it.
        goodsAdapter = new SearchResultAdapter(SearchResultActivity.this);
        listView.setAdapter(goodsAdapter);
    }

    /**
     * 获取热门商品关键字
     */
    private void loadHotKeywords() {
        // The results arrive in onSuccess.
        ApiClient.searchKeyword("1", this);
    }

    private void updateHistoryVisibility() {
        // Reads historyDisplayList, so refreshHistoryList must run first for the count to be
        // current.
        if (historyDisplayList.size() > 0) {
            llHistorySearch.setVisibility(View.VISIBLE);
        } else {
            llHistorySearch.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        // Every click, including the search button, restarts from page 1.
        currentPage = 1;
        switch (v.getId()) {
            case R.id.edit_btn:
                search();
                break;
            case R.id.searchresult_top_tab_all_linear:
                sortType = 1;

                tabAllText.setTextColor(Color.parseColor("#ff8700"));
                tabSalesText.setTextColor(Color.parseColor("#666666"));
                tabPriceText.setTextColor(Color.parseColor("#666666"));
                tabNewText.setTextColor(Color.parseColor("#666666"));
                // prepareSort empties the list and sets currentPage to 1 before the page-1 request
                // is sent.
                prepareSort(1);
                DialogManager.getInstance().showProgressDialog(this);
                // pageNumber stays 1, so this check passes and the all tab requests with an empty
                // sort field.
                if (pageNumber == 1) {
                    ApiClient.searchGoods(currentPage, "", pageNumber, "", keyword, this);
                }
                break;
            case R.id.searchresult_top_tab_sales_linear:
                sortType = 2;
                tabAllText.setTextColor(Color.parseColor("#666666"));
                tabSalesText.setTextColor(Color.parseColor("#ff8700"));
                tabPriceText.setTextColor(Color.parseColor("#666666"));
                tabNewText.setTextColor(Color.parseColor("#666666"));
                prepareSort(2);
                DialogManager.getInstance().showProgressDialog(this);
                salesClickCount++;
                sortDirection(salesClickCount);
                // The fourth argument picks the sort field: empty for the all tab, then sellCount,
                // priceSort or isNew.
                ApiClient.searchGoods(currentPage, "", pageNumber, "sellCount", keyword, this);
                break;
            case R.id.searchresult_top_price_tab_linear:
                sortType = 3;
                tabAllText.setTextColor(Color.parseColor("#666666"));
                tabSalesText.setTextColor(Color.parseColor("#666666"));
                tabPriceText.setTextColor(Color.parseColor("#ff8700"));
                tabNewText.setTextColor(Color.parseColor("#666666"));
                prepareSort(3);
                DialogManager.getInstance().showProgressDialog(this);
                ApiClient.searchGoods(currentPage, "", pageNumber, "priceSort", keyword, this);
                break;
            case R.id.searchresult_top_tab_new_linear:
                sortType = 4;
                tabAllText.setTextColor(Color.parseColor("#666666"));
                tabSalesText.setTextColor(Color.parseColor("#666666"));
                tabPriceText.setTextColor(Color.parseColor("#666666"));
                tabNewText.setTextColor(Color.parseColor("#ff8700"));
                prepareSort(4);
                DialogManager.getInstance().showProgressDialog(this);
                ApiClient.searchGoods(currentPage, "", pageNumber, "isNew", keyword, this);
                break;
            default:
                break;
        }
    }

    // 搜索商品
    private void search() {
        // Checks keyword rather than the current box text, so a box cleared with the keyboard
        // still searches the old keyword.
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.getInstance().show(SearchResultActivity.this, "请填写搜索词");
        } else {
            // Enables pull-refresh, which initViews left off, and sets the list refreshing before
            // the request.
            listView.setPullRefreshEnable(true);
            listView.setRefreshing(true);
            listView.setPullRefreshEnable(true);
            hideKeyboard();
            requestProducts();
        }
    }

    // 隐藏软键盘
    private void hideKeyboard() {

        InputMethodManager my = (InputMethodManager) SearchResultActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard only when the input method reports that it is active.
        if (my.isActive()) {

            my.hideSoftInputFromWindow(mEdSearch.getWindowToken(), 0);

        }

    }

    private void requestProducts() {

        // The sort tabs get their click listener only here, so they do nothing until the first
        // product request.
        allTabLayout.setClickable(true);
        salesTabLayout.setClickable(true);
        priceTabLayout.setClickable(true);
        newTabLayout.setClickable(true);

        allTabLayout.setOnClickListener(this);
        salesTabLayout.setOnClickListener(this);
        priceTabLayout.setOnClickListener(this);
        newTabLayout.setOnClickListener(this);

        // Maps sortType to the sort field, with 0 and 1 both sending an empty field; each branch
        // empties the list before the request.
        switch (sortType) {
            case 0:
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "", keyword, this);
                break;
            case 1://综合搜索
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "", keyword, this);
                break;
            case 2://销量
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "sellCount", keyword, this);
                break;
            case 3://价格
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "priceSort", keyword, this);
                break;
            case 4://上新
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "isNew", keyword, this);
                break;
        }
        // Reset to 1 after the call, so onSuccess treats the response as a first page and replaces
        // the list.
        currentPage = 1;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        currentPage = 1;
        // Pull-down refresh reloads page 1 under the current sort and empties the list before the
        // request.
        goodsAdapter.clearItems();
        switch (sortType) {
            case 0:
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "", keyword, this);
                break;
            case 1://综合搜索
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "", keyword, this);
                break;
            case 2://销量
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "sellCount", keyword, this);
                break;
            case 3://价格
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "priceSort", keyword, this);
                break;
            case 4://上新
                goodsAdapter.clearItems();
                ApiClient.searchGoods(currentPage, "", pageNumber, "isNew", keyword, this);
                break;
        }
        currentPage = 1;
    }

    /**
     * currentPage is advanced before the request, so onSuccess appends the response instead of
     * replacing the list. The adapter is not cleared here.
     */
    @Override
    public void onLoadMore() {
        // 加载更多时
        currentPage++;
        // Uses the same sort mapping as requestProducts but keeps the list; if the request fails,
        // onRequestError steps currentPage back.
        switch (sortType) {
            case 0:
                ApiClient.searchGoods(currentPage, "", pageNumber, "", keyword, this);
                break;
            case 1://综合搜索
                ApiClient.searchGoods(currentPage, "", pageNumber, "", keyword, this);
                break;
            case 2://销量
                ApiClient.searchGoods(currentPage, "", pageNumber, "sellCount", keyword, this);
                break;
            case 3://价格
                ApiClient.searchGoods(currentPage, "", pageNumber, "priceSort", keyword, this);
                break;
            case 4://上新
                ApiClient.searchGoods(currentPage, "", pageNumber, "isNew", keyword, this);
                break;
        }
    }

    /**
     * 准备排序，切换tab时先清空列表内容
     *
     * @param tabType 1：综合tab, 2：销量tab, 3：价格tab, 4：新品tab
     */
    private void prepareSort(int tabType) {
        // Every tab type gets the same clear, and any other value only resets the page.
        switch (tabType) {
            case 1:
                goodsAdapter.clearItems();
                break;
            case 2:
                goodsAdapter.clearItems();
                break;
            case 3:
                goodsAdapter.clearItems();
                break;
            case 4:
                goodsAdapter.clearItems();
                break;
        }
        currentPage = 1;
    }

    @Override
    public boolean onSuccess(PQYArrayResponse modelList, String path) {
        // Any array response, whether products or stores, switches from the hot and history panel
        // to the results panel and stores the keyword in history.
        DialogManager.getInstance().dismissProgressDialog();
        llHotHistory.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.VISIBLE);
        saveSearchHistory();
        // Ends the pull or load-more state on every success, before the rows are read.
        listView.setPullLoadMoreCompleted();
        lastResponse = modelList;
        // The request path decides how rows are read: this path gives products, and any other
        // non-null response is read as store rows.
        if ("commodity/commodityListBySolr".equals(path)) {
            final List<ShopConfig> goods = new ArrayList<ShopConfig>();
            if (lastResponse != null) {
                ArrayList<HashMap<String, Object>> list = lastResponse.getCommonListDate();
                for (int i = 0; i < list.size(); i++) {
                    ShopConfig model = new ShopConfig();
                    // ShopConfig's setters hold the product fields: image in qq, price in notice,
                    // name in hotline, market price in shopName, store id in wechat, spec value in
                    // privacyPolicy and goods id in helpCenter. Each value must be a String or
                    // null, or the cast throws ClassCastException.
                    model.setQq((String) list.get(i).get("goodsImage"));
                    model.setNotice((String) list.get(i).get("goodsPrice"));
                    model.setHotline((String) list.get(i).get("goodsName"));
                    model.setShopName((String) list.get(i).get("goodsMarketprice"));
                    model.setWechat((String) list.get(i).get("storeId"));
                    model.setPrivacyPolicy((String) list.get(i).get("specValue"));
                    model.setHelpCenter((String) list.get(i).get("id"));
                    goods.add(model);
                }
                // Page 1 replaces the list and later pages from onLoadMore append to it; for
                // example, with currentPage 2 the new rows go after the existing ones.
                if (currentPage == 1) {
                    goodsAdapter.clearItems();
                    goodsAdapter.addItems(goods);
                } else {
                    goodsAdapter.addItems(goods);
                }
            }

            // A click opens product details, passing the goods id and spec value read back from
            // helpCenter and privacyPolicy.
            if (goodsAdapter != null) {
                // 商品单击事件
                goodsAdapter.setOnItemClickListener(new SearchResultAdapter.SearchClickListener() {
                    @Override
                    public void onItemClick(View view, ShopConfig item) {
                        Intent intent = new Intent(SearchResultActivity.this, ProductDetailsActivity.class);
                        intent.putExtra("goodsCommonid", item.getHelpCenter());
                        intent.putExtra("goodsSpecValue", item.getPrivacyPolicy());
                        SearchResultActivity.this.startActivity(intent);
                    }
                });
            }
        } else if (lastResponse != null) {

            final List<CouponInfo> goods = new ArrayList<CouponInfo>();
            ArrayList<HashMap<String, Object>> list = lastResponse.getCommonListDate();
            for (int i = 0; i < list.size(); i++) {
                CouponInfo model = new CouponInfo();
                // Store rows are held in CouponInfo: the logo in couponValue, scName in
                // expireTime, DfstoreName in couponCode and the store id in couponName, which the
                // click handler below sends as storeId.
                model.setCouponValue((String) list.get(i).get("storeLogo"));
                model.setExpireTime((String) list.get(i).get("scName"));
                model.setCouponCode((String) list.get(i).get("DfstoreName"));
                model.setCouponName((String) list.get(i).get("id"));
                goods.add(model);
            }
            // Follows the same page rule as products: page 1 replaces the list and later pages
            // append.
            if (currentPage == 1) {
                shopAdapter.clearItems();
                shopAdapter.appendItems(goods);
            } else {
                shopAdapter.appendItems(goods);
            }

            if (shopAdapter != null) {
                // 店铺单击事件
                shopAdapter.setOnItemClickListener(new GoodsSearchAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, CouponInfo item) {
                        Intent intent = new Intent(SearchResultActivity.this, ShopDetailActivity.class);
                        intent.putExtra("storeId", item.getCouponName());
                        SearchResultActivity.this.startActivity(intent);
                    }
                });
            }
        }
        return false;
    }

    @Override
    public boolean onSuccess(PQYCommonResponse resp, String path) {
//        广告热搜推荐
        if ("search/searchController/searchKeyWord".equals(path)) {
            HashMap<String, Object> mapResult = resp.getResult();
            final List<String> keywords;
            // An empty string for searchKeyWords hides the hot section; any other value is cast to
            // a List of strings, so it must be one or the cast throws.
            if ("".equals(MapUtils.getValue(mapResult, "searchKeyWords"))) {
                llHotSearch.setVisibility(View.GONE);

            } else {
                keywords = (List<String>) MapUtils.getValue(mapResult, "searchKeyWords");
                llHotSearch.setVisibility(View.VISIBLE);

                for (int i = 0; i < keywords.size(); i++) {
                    // Adds one tappable chip per keyword, padded 30 px left and right and 15 px
                    // top and bottom, in list order so that a chip's position matches its index in
                    // keywords.
                    TextView tvTab = new TextView(this);
                    tvTab.setBackgroundResource(R.drawable.search_wrap_bg);
                    tvTab.setPadding(30, 15, 30, 15);
                    tvTab.setText(keywords.get(i));
                    hotSearch.addView(tvTab);
                }
                hotSearch.setOnItemClickListener(new WrapLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Sets keyword directly and through setText, then requests products under
                        // the current sort.
                        keyword = keywords.get(position);
                        mEdSearch.setText(keyword);
                        requestProducts();

                    }
                });
            }
        }
        return true;
    }

    // 请求错误时的操作
    @Override
    public boolean onRequestError(String url, String reason) {
        // Clears the progress dialog and the load state so the screen can be used after a failure.
        DialogManager.getInstance().dismissProgressDialog();
        listView.setPullLoadMoreCompleted();
        // Steps back the page of a failed load-more so the next onLoadMore asks for it again: a
        // failure while loading page 3 sets currentPage to 2, and the next load-more requests page
        // 3. The page never drops below 1.
        if (currentPage > 1) {
            currentPage--;
        }
        ToastHelper.getInstance().show(SearchResultActivity.this, "无数据");
        return true;
    }


    /**
     * 根据销量排序点击的次数返回排序方向标记
     *
     * @param clickCount 销量排序点击的次数
     * @return 奇数次点击为"0"，偶数次点击为"1"
     */
    private String sortDirection(int clickCount) {
        // Uses the parity of clickCount - 1, so 1 gives "0", 2 gives "1" and 3 gives "0". With 0,
        // Java gives -1 as the remainder of -1 by 2, so the result is "1".
        String result = "0";
        if (((clickCount - 1) % 2) == 0) {
            result = "0";
        } else {
            result = "1";
        }
        return result;
    }

    private void saveSearchHistory() {
        //加入历史记录(不保存重复的历史记录)
        if (!historyStore.containsRecord(keyword)) {
            historyList.add(keyword);
        }
        historyStore.addRecord(keyword);
        // The display list is rebuilt before visibility is checked and before the adapter receives
        // it.
        refreshHistoryList();
        updateHistoryVisibility();
        historyAdapter.setHistory(historyDisplayList);
    }

    private void refreshHistoryList() {
        //将history进行逆序排列(方便显示最新的历史记录数据)
        historyDisplayList.clear();
        // Walks historyList backwards, so [a, b, c] becomes [c, b, a] and the latest search comes
        // first; the list is refilled in place and is the same list the adapter was created with.
        for (int i = historyList.size() - 1; i >= 0; i--) {
            historyDisplayList.add(historyList.get(i));
        }
    }

}
