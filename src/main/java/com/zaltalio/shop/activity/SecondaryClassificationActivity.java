/*
 * Shows the goods of one second-level category in a two-column pull-to-refresh grid, with three
 * sort tabs and a right-hand drawer of filter conditions. onCreate reads title, goodsId and type
 * from the intent and sends the first page request. Tab clicks, pull-to-refresh, load-more and
 * closing the drawer each reset or advance pageOffset and send another ApiClient.loadScreenGoods
 * request, with this activity as the callback. onSuccess dispatches on the request path: it either
 * merges goods pages into goodsList or rebuilds the filter groups in classifyList. Selected filter
 * ids reach this class through the DataCache singleton's nested lists, which onDrawerClosed reads
 * and onDestroy clears.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.ClassifySecondaryAdapter;
import com.zaltalio.shop.adapter.FilterExpandableAdapter;
import com.zaltalio.shop.cache.DataCache;
import com.zaltalio.shop.model.classify.ChannelModels;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级分类界面
 */
public class SecondaryClassificationActivity extends BaseActivity implements View.OnClickListener, ResponseCallback2, PullLoadMoreRecyclerView.OnPullLoadMoreListener {


    @BindView(R.id.secondary_more_button)
    ImageView mDrawerOut;  // 打开侧边栏
    @BindView(R.id.secondary_more_expandableListView)
    ExpandableListView secondaryMoreListView;   // 二级分类筛选
    @BindView(R.id.secondary_more_cancel)
    Button mBtnCancel;  // 取消侧滑机筛选
    @BindView(R.id.secondary_more_confirm)
    Button mBtnConfirm; // 确定筛选条件

    @BindView(R.id.secondary_drawer_layout)
    DrawerLayout mSecondaryLayout;  // 侧滑栏伸出抽屉布局


    @BindView(R.id.secondary_recommend_text)
    TextView mTvRecommend;    // 热门推荐
    @BindView(R.id.secondary_product_text)
    TextView mTvProduct;  // 商品价格
    @BindView(R.id.secondary_sales_text)
    TextView mTvSales;    // 商品销量

    @BindView(R.id.secondary_product_img)
    ImageView mIvProduct;  // 商品价格
    @BindView(R.id.secondary_sales_img)
    ImageView mIvSales;    // 商品销量

    @BindView(R.id.secondary_recommend_line)
    ImageView mIvRecommendLine; //  热门推荐条
    @BindView(R.id.secondary_product_line)
    ImageView mIvProductLine;  // 商品价格条
    @BindView(R.id.secondary_sales_line)
    ImageView mIvSalesLine;    // 商品销量条

    @BindView(R.id.secondary_recommend_layout)
    RelativeLayout viRecommend;  //  热门推荐布局
    @BindView(R.id.secondary_product_layout)
    RelativeLayout viProduct; // 商品价格布局
    @BindView(R.id.secondary_sales_layout)
    RelativeLayout viSales;   // 商品销量布局

    /**
     * Pull-to-refresh grid whose listener is this activity; setPushRefreshEnable toggles
     * load-more, which is switched off once the server reports no next page.
     */
    @BindView(R.id.rey_secondary_goods)
    PullLoadMoreRecyclerView rcy_secondary; // 分类商品列表


    private String title;
    private String goodsId; // 分类对应的商品id
    private String type;

    /**
     * Holds every page loaded so far and is the same list handed to goodsAdapter, so it is cleared
     * for a new sort or refresh and appended to on load-more.
     */
    List<HashMap<String, Object>> goodsList = new ArrayList<HashMap<String, Object>>();    // 全部商品列表
    private ClassifySecondaryAdapter goodsAdapter;

    private FilterExpandableAdapter filterAdapter;    // 筛选可扩展的listview适配器

    private String sortParam = "";    // 排序参数
    private String filterType = "0";  // 筛选参数
    /**
     * Comma-joined ids from the last selected filter list, rebuilt when the drawer closes and sent
     * with every goods request.
     */
    private String selectedIds = "";  // 选中的参数数值
    /**
     * When true, the next goods response replaces goodsList instead of appending to it; refresh
     * and drawer close set it, load-more clears it.
     */
    private boolean isRefresh = false;    // 是否刷新

    /**
     * Item offset of the next page: reset to 0 for a new query and advanced by pageSize on
     * load-more, so with a size of 6 successive pages start at 0, 6 and 12.
     */
    private int pageOffset = 0; // 偏移量
    private int pageSize = 6;   // 每页条目数量

    /**
     * Filter groups shown in the drawer, rebuilt from the classifyScreen response and also read
     * when an unconfirmed selection is undone.
     */
    private List<ChannelModels> classifyList = new ArrayList<>();

    /**
     * Selected sort tab: 0 recommended, 1 price, 2 sales; onRefresh, onLoadMore and onDrawerClosed
     * repeat the request for this tab.
     */
    private int currentTab = 0;

    // 商品的点击次数：根据点击次数决定现在升序还是降序
    private int productClickCount = 0;
    /**
     * Clicking one tab resets the other tab's count, and the recommend tab resets both.
     */
    private int salesClickCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_classification);
        ButterKnife.bind(this);

        // getStringExtra returns null for a missing extra; title goes to the top bar, while
        // goodsId and type go into every goods request.
        title = getIntent().getStringExtra("title");
        goodsId = getIntent().getStringExtra("goodsId");
        type = getIntent().getStringExtra("type");

        // The first page is requested with isRefresh still false, so its response is appended to
        // the empty goodsList.
        loadData();

        initViews();
    }

    /**
     * 控件初始化
     */
    private void initViews() {

        // 顶部条的初始化
        getTopBar().setTitle(title);
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);

        if ("0".equals(type)) {


        } else if ("2".equals(type)) {


        } else if ("5".equals(type)) {


        }


        /** 侧滑栏初始化 */

        mSecondaryLayout.setScrimColor(0);  // 设置抽屉内容布局后方的遮罩颜色
        mDrawerOut.setOnClickListener(this);

        mSecondaryLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                mSecondaryLayout.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // The last of DataCache's nested lists holds the chosen conditions; an empty cache
                // or an empty last list clears selectedIds.
                if (DataCache.getInstance().getNestedLists().size() > 0) {
                    // 全部筛选条件

                    List<List<ChannelModels.ChannelItem>> allList = DataCache.getInstance().getNestedLists();
                    List<ChannelModels.ChannelItem> lastList = allList.get(allList.size() - 1); // 已选中条件集合

                    if (lastList.size() > 0) {
                        String ids = "";
                        // Joins ids with commas and no trailing separator, e.g. items with ids a,
                        // b, c give "a,b,c"; a single item gives just its id.
                        for (int i = 0; i < lastList.size(); i++) {
                            if (i < lastList.size() - 1) {
                                ids = ids + lastList.get(i).getId() + ",";
                            } else {
                                ids = ids + lastList.get(i).getId();
                            }
                        }
                        selectedIds = ids;
                    } else {
                        selectedIds = "";
                    }

                } else {
                    selectedIds = "";
                }

                // A changed filter restarts paging from the first page, marks the response as a
                // replacement and repeats the request for the current sort tab.
                pageOffset = 0;
                switch (currentTab) {
                    case 0: // 默认排序

                        isRefresh = true;
                        rcy_secondary.setPushRefreshEnable(true);
                        requestGoods("0", "0", selectedIds);
                        break;

                    case 1: // 价格排序

                        isRefresh = true;
                        rcy_secondary.setPushRefreshEnable(true);
                        requestGoods("0", "2", selectedIds);
                        break;

                    case 2: // 销量排序

                        isRefresh = true;
                        rcy_secondary.setPushRefreshEnable(true);
                        requestGoods("0", "1", selectedIds);
                        break;
                    default:
                        break;
                }


                // If the drawer closes without a confirmation, the child the adapter marks as
                // selected is unselected again, and the groups are pushed back to the adapter so
                // the list redraws.
                if (!filterAdapter.isConfirmed()) { // 没有确认的数据全部还原

                    int groupPosition = filterAdapter.getSelectedGroup();
                    int childPosition = filterAdapter.getSelectedChild();

                    // These checks cover the case where the filter groups have not arrived yet and
                    // classifyList is still empty.
                    if (classifyList != null && classifyList.size() > 0
                            && classifyList.get(groupPosition) != null
                            && classifyList.get(groupPosition).getChildren().size() > 0) {

                        classifyList.get(groupPosition).getChildren().get(childPosition).selected = false;

                    }


                    filterAdapter.setGroups(classifyList);
                    filterAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


        // 排序条
        mTvRecommend.setTextColor(getResources().getColor(R.color.tab_layout_bg));
        mTvProduct.setTextColor(getResources().getColor(R.color.tab_black_color));
        mTvSales.setTextColor(getResources().getColor(R.color.tab_black_color));

        // The initial tab state matches currentTab 0: recommend is highlighted with its underline
        // shown.
        mIvRecommendLine.setVisibility(View.VISIBLE);
        mIvProductLine.setVisibility(View.GONE);
        mIvSalesLine.setVisibility(View.GONE);

        viRecommend.setOnClickListener(this);
        viProduct.setOnClickListener(this);
        viSales.setOnClickListener(this);

        // 商品展示
        goodsAdapter = new ClassifySecondaryAdapter(goodsList, this);
        // Two columns per row.
        rcy_secondary.setGridLayout(2);
        rcy_secondary.setAdapter(goodsAdapter);
        rcy_secondary.setItemAnimator(new DefaultItemAnimator());

        rcy_secondary.setOnPullLoadMoreListener(this);


        // 筛选可扩展listview的适配
        filterAdapter = new FilterExpandableAdapter(this, mSecondaryLayout);
        secondaryMoreListView.setAdapter(filterAdapter);
        secondaryMoreListView.setGroupIndicator(null);

        // Returning true consumes group clicks, so tapping a header cannot collapse the groups
        // that expandAllGroups opened.
        secondaryMoreListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            // 该监听是为了防止筛选项被再次折叠, 而不是用来监听点击事件
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });


        // The adapter's single more-action listener serves both the confirm and the cancel button.
        if (filterAdapter.getMoreActionListener() != null) {    // 取消按钮和确定按钮
            mBtnConfirm.setOnClickListener(filterAdapter.getMoreActionListener());
            mBtnCancel.setOnClickListener(filterAdapter.getMoreActionListener());
        }
    }

    /**
     * 数据请求
     */
    private void loadData() {
        // The progress dialog is dismissed in onSuccess when the goods response arrives.
        DialogManager.getInstance().showProgressDialog(this);
        requestGoods("0", "0", selectedIds);


    }

    /**
     * 二级分类商品列表
     *
     * @param ids    筛选条件
     */
    private void requestGoods(String sort, String filter, String ids) {
        // Offset and page size are sent as strings, together with goodsId and type from the
        // intent.
        ApiClient.loadScreenGoods(goodsId, type, String.valueOf(pageOffset),
                String.valueOf(pageSize), sort, filter, ids, this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the filter drawer from the end edge.
            case R.id.secondary_more_button:    // 侧滑

                mSecondaryLayout.openDrawer(Gravity.END);// 开启抽屉
                break;

            case R.id.secondary_recommend_layout:   // 热门推荐

                // Each tab click restarts at offset 0, re-enables load-more, swaps the highlight
                // colours and underline, and empties goodsList before requesting, so the response
                // fills a cleared list.
                pageOffset = 0;
                currentTab = 0;
                productClickCount = 0;
                salesClickCount = 0;

                rcy_secondary.setPushRefreshEnable(true);

                mTvRecommend.setTextColor(getResources().getColor(R.color.tab_layout_bg));
                mTvProduct.setTextColor(getResources().getColor(R.color.tab_black_color));
                mTvSales.setTextColor(getResources().getColor(R.color.tab_black_color));

                mIvRecommendLine.setVisibility(View.VISIBLE);
                mIvProductLine.setVisibility(View.GONE);
                mIvSalesLine.setVisibility(View.GONE);

                // The recommend tab shows no sort arrow.
                mIvProduct.setVisibility(View.GONE);
                mIvSales.setVisibility(View.GONE);


                goodsList.clear();

                DialogManager.getInstance().showProgressDialog(this);
                ApiClient.loadScreenGoods(goodsId, type, String.valueOf(pageOffset),
                        String.valueOf(pageSize), "", "", selectedIds, this);

                break;
            case R.id.secondary_product_layout: // 商品价格
                pageOffset = 0;

                currentTab = 1;
                // Clicking price again flips the arrow: counts 1, 3 and 5 give (count - 1) % 2 ==
                // 0 and the down icon, counts 2 and 4 the up icon. Clicking sales resets this
                // count, so the next price click starts from down.
                productClickCount++;
                salesClickCount = 0;

                rcy_secondary.setPushRefreshEnable(true);

                mTvRecommend.setTextColor(getResources().getColor(R.color.tab_black_color));
                mTvProduct.setTextColor(getResources().getColor(R.color.tab_layout_bg));
                mTvSales.setTextColor(getResources().getColor(R.color.tab_black_color));

                mIvRecommendLine.setVisibility(View.GONE);
                mIvProductLine.setVisibility(View.VISIBLE);
                mIvSalesLine.setVisibility(View.GONE);

                mIvProduct.setVisibility(View.VISIBLE);
                mIvSales.setVisibility(View.GONE);

                if ((productClickCount - 1) % 2 == 0) {

                    sortParam = "";
                    mIvProduct.setImageResource(R.mipmap.classify_down_button);
                } else {

                    sortParam = "";
                    mIvProduct.setImageResource(R.mipmap.classify_up_button);
                }

                goodsList.clear();

                DialogManager.getInstance().showProgressDialog(this);
                ApiClient.loadScreenGoods(goodsId, type, String.valueOf(pageOffset),
                        String.valueOf(pageSize), sortParam, "", selectedIds, this);
                break;
            case R.id.secondary_sales_layout:   // 商品销量

                pageOffset = 0;

                currentTab = 2;
                // Mirrors the price tab for sales, with the price count reset.
                salesClickCount++;
                productClickCount = 0;

                rcy_secondary.setPushRefreshEnable(true);

                mTvRecommend.setTextColor(getResources().getColor(R.color.tab_black_color));
                mTvProduct.setTextColor(getResources().getColor(R.color.tab_black_color));
                mTvSales.setTextColor(getResources().getColor(R.color.tab_layout_bg));

                mIvRecommendLine.setVisibility(View.GONE);
                mIvProductLine.setVisibility(View.GONE);
                mIvSalesLine.setVisibility(View.VISIBLE);

                mIvSales.setVisibility(View.VISIBLE);
                mIvProduct.setVisibility(View.GONE);

                if ((salesClickCount - 1) % 2 == 0) {

                    sortParam = "";
                    mIvSales.setImageResource(R.mipmap.classify_down_button);
                } else {

                    sortParam = "";
                    mIvSales.setImageResource(R.mipmap.classify_up_button);
                }


                goodsList.clear();

                DialogManager.getInstance().showProgressDialog(this);
                ApiClient.loadScreenGoods(goodsId, type, String.valueOf(pageOffset),
                        String.valueOf(pageSize), sortParam, "", selectedIds, this);

                break;

            // The top bar's back image, registered in initViews, closes the screen.
            case R.id.topbar_leftimage: // 左上角返回按钮
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 展开所有条
     */
    private void expandAllGroups() {
        // Expands every group after the filter list is rebuilt; the group count equals the size of
        // classifyList.
        for (int i = 0; i < classifyList.size(); i++) {
            secondaryMoreListView.expandGroup(i);
        }
    }

    /**
     * 网络请求返回结果
     */
    @Override
    public boolean onSuccess(PQYCommonResponse response, String url_path) {

        // Responses are told apart by request path; any other path falls through and still returns
        // true.
        if ("goods/v1/screenGoodsList".equals(url_path)) {

            DialogManager.getInstance().dismissProgressDialog();
            // Ends any pull or load-more animation before the page is handled.
            rcy_secondary.setPullLoadMoreCompleted();

            HashMap<String, Object> result = response.getResult();
            String hasNext = MapUtils.getString(result, "hasNext");
            if (!"".equals(MapUtils.getValue(result, "goodsCommonResult"))) {

                List<HashMap<String, Object>> goodsArray = (List<HashMap<String, Object>>) MapUtils.getValue(result, "goodsCommonResult");

                if (goodsArray != null && goodsArray.size() > 0) {


                    // A hasNext value of "false" disables load-more; any other value leaves it as
                    // it is.
                    if ("false".equals(hasNext)) {
                        rcy_secondary.setPushRefreshEnable(false);
                    }
                    // Refresh and filter changes replace the list, while load-more appends the
                    // page to what is already shown.
                    if (isRefresh) {
                        goodsList.clear();
                    }
                    goodsList.addAll(goodsArray);
                    goodsAdapter.setSecondaryData(goodsList);

                } else if (isRefresh) {

                    // An empty page on refresh shows the empty view and clears the grid; an empty
                    // load-more page changes nothing, so earlier pages stay.
                    View view = LayoutInflater.from(this).inflate(R.layout.screen_empty_view, null);

                    rcy_secondary.setEmptyView(view);
                    rcy_secondary.showEmptyView();

                    goodsList.clear();
                    goodsAdapter.setSecondaryData(goodsList);
                }
            } else {

                // In this branch goodsList is left untouched and only the empty view is shown.
                View view = LayoutInflater.from(this).inflate(R.layout.screen_empty_view, null);

                rcy_secondary.setEmptyView(view);
                rcy_secondary.showEmptyView();


            }

        } else if ("classify/v1/classifyScreen".equals(url_path)) { // 二级分类筛选条件

            DialogManager.getInstance().dismissProgressDialog();
            HashMap<String, Object> result = response.getResult();
            // Each group entry carries a gcName and an array of children, each child also named by
            // gcName. classifyList is cleared first, so repeated responses don't duplicate groups.
            List<Map<String, Object>> groupArray = (List<Map<String, Object>>) MapUtils.getValue(result, "classifyArray");
            classifyList.clear();
            for (int i = 0; i < groupArray.size(); i++) {
                ChannelModels models = new ChannelModels();

                models.setName(MapUtils.getString(groupArray.get(i), "gcName"));
                List<Map<String, Object>> childArray = (List<Map<String, Object>>) MapUtils.getValue(groupArray.get(i), "array");
                ArrayList<ChannelModels.ChannelItem> ids = new ArrayList<>();
                for (int j = 0; j < childArray.size(); j++) {
                    // ChannelItem is an inner class, so it is created through the owning models
                    // instance.
                    ChannelModels.ChannelItem item = models.new ChannelItem();
                    item.setName(MapUtils.getString(childArray.get(j), "gcName"));
                    item.setId(MapUtils.getString(childArray.get(j), ""));
                    ids.add(item);
                }
                models.setChildren(ids);
                classifyList.add(models);
            }

            // Pushes the new groups to the drawer adapter, then expands them all.
            filterAdapter.setGroups(classifyList);
            filterAdapter.notifyDataSetChanged();
            expandAllGroups();

        }

        return true;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page one for the current tab, replaces the list and re-enables
        // load-more, which an earlier last page may have turned off.
        pageOffset = 0;

        switch (currentTab) {
            case 0:
                isRefresh = true;
                rcy_secondary.setPushRefreshEnable(true);
                requestGoods("0", "0", selectedIds);
                break;
            case 1:
                isRefresh = true;
                rcy_secondary.setPushRefreshEnable(true);

                if ((productClickCount - 1) % 2 == 0) {

                    sortParam = "";
                } else {

                    sortParam = "";
                }
                requestGoods(sortParam, "2", selectedIds);
                break;
            case 2:

                isRefresh = true;
                rcy_secondary.setPushRefreshEnable(true);

                if ((salesClickCount - 1) % 2 == 0) {

                    sortParam = "";
                } else {

                    sortParam = "";
                }
                requestGoods(sortParam, "1", selectedIds);
                break;
            default:
                break;
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        // Advances one page, e.g. offset 6 becomes 12 with pageSize 6; isRefresh false makes
        // onSuccess append.
        pageOffset += pageSize;
        switch (currentTab) {
            case 0:
                isRefresh = false;
                requestGoods("0", "0", selectedIds);
                break;
            case 1:
                isRefresh = false;
                if ((productClickCount - 1) % 2 == 0) {

                    sortParam = "";
                } else {

                    sortParam = "";
                }
                requestGoods(sortParam, "2", selectedIds);
                break;
            case 2:
                isRefresh = false;
                if ((salesClickCount - 1) % 2 == 0) {

                    sortParam = "";
                } else {

                    sortParam = "";
                }
                requestGoods(sortParam, "1", selectedIds);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // DataCache is a shared singleton, so its nested selection lists are cleared here;
        // otherwise a later instance of this screen would start with these filters already
        // selected.
        DataCache.getInstance().getNestedLists().clear();
    }


}
