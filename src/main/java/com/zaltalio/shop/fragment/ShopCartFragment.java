/*
 * Shows the shopping cart as an expandable list of stores and their goods, and falls back to a
 * grid of recommended goods when the cart is empty or fails to load. Loading starts in onResume,
 * or when the fragment is shown again. The cart reply is turned into OrderGroup objects held in
 * storeList, handed to ShopCartAdapter, and every group is expanded. The adapter reports selection
 * totals back through a listener. The top bar's right text toggles an edit mode in which the
 * settle button becomes a delete button. The fields isEditing and settleCount are shared between
 * these callbacks so the button label stays consistent whichever one runs last.
 */
package com.zaltalio.shop.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.MainActivity;
import com.zaltalio.shop.adapter.RecmMoreAdapter;
import com.zaltalio.shop.adapter.ShopCartAdapter;
import com.zaltalio.shop.cart.CartSelectionHelper;
import com.zaltalio.shop.cart.CartSelectionListener;
import com.zaltalio.shop.data.bean.OrderGroup;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ArrayCallback;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.responsebody.PQYArrayResponse;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.FullyGridLayoutManager;
import com.zaltalio.shop.myview.MyNestedScrollView;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车
 */
public class ShopCartFragment extends Fragment implements View.OnClickListener, ArrayCallback, ResponseCallback2 {
    @BindView(R.id.empty_imageView)
    ImageView      empty_imageView;
    @BindView(R.id.empty_textView)
    TextView       empty_textView;
    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;

    /**
     * 全选控件
     */
    @BindView(R.id.iv_Select_All)
    ImageView iv_Select_All;
    /**
     * 总价
     */
    @BindView(R.id.tv_Count_Money)
    TextView tv_Count_Money;

    /**
     * 去结算控件
     */
    @BindView(R.id.tv_Settle)
    TextView tv_Settle;

    @BindView(R.id.ll_total_money)
    LinearLayout ll_total_money;
    /**
     * 底部栏的控件
     */
    @BindView(R.id.rl_Bottom_Bar)
    RelativeLayout rl_Bottom_Bar;

    private ShopCartAdapter cartAdapter;
    private MainActivity    activity;

    @BindView(R.id.ns_scrollview)
    MyNestedScrollView  ns_scrollview;
    @BindView(R.id.rcy_recm_more)
    RecyclerView        rcy_recm_more;
    RecmMoreAdapter       recommendAdapter;// 推荐商品的适配器
    private FullyGridLayoutManager recommendLayoutManager;
    /**
     * Reused across requests: it is cleared and refilled only when a reply carries items, so the
     * previous recommendations stay on screen if a later reply is empty.
     */
    List<HashMap<String, Object>> recommendList = new ArrayList<HashMap<String, Object>>();

    /**
     * Rebuilt on every successful cart load and passed to the adapter; its size also decides how
     * many groups expandAllGroups opens.
     */
    private List<OrderGroup> storeList = new ArrayList<>();
    /**
     * Raw store maps from the last cart reply, replaced on each successful load.
     */
    private List<HashMap<String, Object>> cartData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The host activity must be a MainActivity, because its top bar is used here and in later
     * callbacks. initCartList needs the bound views, so it runs only after ButterKnife.bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = (MainActivity) this.getActivity();
        this.activity.getTopBar().setRightClickListener(this);
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);
        initCartList();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the select-all icon on every resume. The cart is only reloaded while the fragment
        // is visible; a hidden fragment loads later through onHiddenChanged.
        this.iv_Select_All.setImageResource(R.mipmap.ic_uncheck);
        if (isHidden()) {
        } else {
            loadCart();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
        } else {
            // Unlike onResume, this path shows a progress dialog. The cart success and error
            // handlers both dismiss it.
            DialogManager.getInstance().showProgressDialog(getActivity());
            loadCart();
        }
    }

    private void initCartList() {
        this.cartAdapter = new ShopCartAdapter(this.activity);
        this.expandableListView.setAdapter(this.cartAdapter);
        this.expandableListView.setGroupIndicator(null);
        // The total is built as points + "积分+¥" + money; for example, points "10" and money
        // "25.00" give "10积分+¥25.00". The count is kept in settleCount so that leaving edit mode
        // can restore the settle label with the latest number.
        this.cartAdapter.setSummaryListener(new CartSelectionListener() {
            @Override
            public void onItemsChanged(String count, String money, String points) {
                tv_Count_Money.setText(points+"积分+\u00A5"+money);
                // 购物车中商品选中数量发生变化，进行相关UI变化
                settleCount = count;
                if (isEditing) {
                    tv_Settle.setText("删除");
                } else {
                    tv_Settle.setText("去结算(" + count + ")");
                }
            }

            @Override
            public void onCheckedChanged(boolean checked) {
                // 点击全选按钮显示图标样式
                CartSelectionHelper.setCheckIcon(checked, iv_Select_All);
            }
        });

        // 设置全选、去结算、删除的点击事件
        settleClickListener = cartAdapter.getCheckClickListener();
        if (settleClickListener != null) {
            iv_Select_All.setOnClickListener(settleClickListener);
            tv_Settle.setTag(R.id.tag_isDel, false);
            tv_Settle.setOnClickListener(settleClickListener);
        }

        expandableListView.setGroupIndicator(null);
        // Group clicks are consumed, so the user can neither collapse nor expand a store.
        // refreshCart expands every group instead.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 当点击系统默认的GroupIndicator箭头时返回true屏蔽事件。不让点击展开
                return true;
            }
        });

        // 购物车为空显示为推荐商品
        cartAdapter.setEmptyListener(new ShopCartAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                showRecommend();
            }
        });
    }

    private View.OnClickListener settleClickListener;
    private String               settleCount = "0";

    private void loadCart() {
        // The reply is expected in the PQYArrayResponse onSuccess or in onError, both of which
        // filter on the shopcart/getShopCart path.
        ApiClient.loadCart(UserSession.getInstance().getToken(), (ArrayCallback) this);
    }

    private void refreshCart() {
        this.cartAdapter.setGroups(this.storeList);
        this.cartAdapter.notifyDataSetChanged();
        expandAllGroups();
    }

    /**
     * Opens groups 0 to size-1 of storeList, the same list just handed to the adapter in
     * refreshCart.
     */
    private void expandAllGroups() {
        for (int i = 0; i < storeList.size(); i++) {
            expandableListView.expandGroup(i);
        }
    }

    /**
     * Acts only on the cart path. With code "200" it swaps the recommendation view for the cart
     * views and restores the top bar label for the current edit mode. Any other code shows a toast
     * and leaves the views as they were.
     */
    @Override
    public boolean onSuccess(PQYArrayResponse pqyCommonResponse, String s) {
        if ("shopcart/getShopCart".equals(s)) {
            DialogManager.getInstance().dismissProgressDialog();
            if ("200".equals(pqyCommonResponse.getCode())) {
                rl_Bottom_Bar.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.VISIBLE);
                activity.getTopBar().setRightTextVisibility(View.VISIBLE);
                ns_scrollview.setVisibility(View.GONE);
                activity.getTopBar().setRightText(isEditing ? "完成" : "编辑");
                cartData = pqyCommonResponse.getCommonListDate();

                // Cleared before rebuilding so that repeated loads on each resume or show do not
                // append duplicate stores.
                storeList.clear();

                for (int i = 0; i < cartData.size(); i++) {
                    OrderGroup orderGroup = new OrderGroup();
                    String storeName = MapUtils.getString(cartData.get(i), "storeName");
                    String storeId = MapUtils.getString(cartData.get(i), "storeId");
                    orderGroup.setStoreName(storeName);
                    orderGroup.setStoreId(storeId);
                    // Each store map holds its goods under dfGoodsList, and every goods field is
                    // copied as a string. Two keys, goodsCommonid and goodsMarketprice, are
                    // spelled differently from their setters.
                    List<Map> dfGoodsList = (List<Map>) MapUtils.getValue(cartData.get(i), "dfGoodsList");
                    ArrayList<OrderGroup.CartGoods> arrayList = new ArrayList<>();
                    for (int j = 0; j < dfGoodsList.size(); j++) {
                        OrderGroup.CartGoods cartGoods = orderGroup.new CartGoods();
                        cartGoods.setGoodsId(MapUtils.getString(dfGoodsList.get(j), "goodsId"));
                        cartGoods.setGoodsCommonId(MapUtils.getString(dfGoodsList.get(j), "goodsCommonid"));
                        cartGoods.setGoodsName(MapUtils.getString(dfGoodsList.get(j), "goodsName"));
                        cartGoods.setGoodsImage(MapUtils.getString(dfGoodsList.get(j), "goodsImage"));

                        cartGoods.setGoodsPromotionPrice(MapUtils.getString(dfGoodsList.get(j), "goodsPromotionPrice"));
                        cartGoods.setGoodsPromotionType(MapUtils.getString(dfGoodsList.get(j), "goodsPromotionType"));
                        cartGoods.setGoodsSpecValue(MapUtils.getString(dfGoodsList.get(j), "goodsSpecValue"));
                        cartGoods.setGoodsMarketPrice(MapUtils.getString(dfGoodsList.get(j), "goodsMarketprice"));
                        cartGoods.setGoodsPrice(MapUtils.getString(dfGoodsList.get(j), "goodsPrice"));
                        cartGoods.setShopCartNum(MapUtils.getString(dfGoodsList.get(j), "shopCartNum"));
                        cartGoods.setGoodsStorage(MapUtils.getString(dfGoodsList.get(j), "goodsStorage"));
                        cartGoods.setPoints(MapUtils.getString(dfGoodsList.get(j), "points"));
                        cartGoods.setMoney(MapUtils.getString(dfGoodsList.get(j), "money"));
                        arrayList.add(cartGoods);
                    }

                    orderGroup.setGoodsList(arrayList);


                    storeList.add(orderGroup);
                }

                // For example, a reply with two stores, the first holding three goods, yields two
                // OrderGroups (the first with three CartGoods), and groups 0 and 1 are expanded.
                refreshCart();
            } else {
                ToastHelper.getInstance().show(activity, "暂无数据...");
            }
        }
        return false;
    }

    /**
     * Acts only on the recommendation path; a missing or empty list leaves recommendList and the
     * adapter untouched. recommendAdapter is created in showRecommend, which is what issues this
     * request, so it exists before the reply arrives.
     */
    @Override
    public boolean onSuccess(PQYCommonResponse pqyCommonResponse, String s) {
        if ("homePage/homePageController/getRecommendGoods".equals(s)) {
            DialogManager.getInstance().dismissProgressDialog();
            List<HashMap<String, Object>> goodsList = (List<HashMap<String, Object>>) MapUtils.getValue(pqyCommonResponse.getResult(), "recommendGoods"); // 解析推荐商品

            if (goodsList != null && goodsList.size() > 0) {
                recommendList.clear();
                recommendList.addAll(goodsList);
                recommendAdapter.updateItems(recommendList);
            }
        }
        return true;
    }

    /**
     * Only cart failures are handled: the dialog is dismissed and recommendations are shown in
     * place of the cart. Errors on other paths just return true.
     */
    @Override
    public boolean onError(String s, String s1) {
        if ("shopcart/getShopCart".equals(s1)) {
            DialogManager.getInstance().dismissProgressDialog();
            showRecommend();
        }
        return true;
    }

    /**
     * Reached from the adapter's empty listener and from a failed cart load. Each call builds a
     * new adapter and a two-column grid layout over the shared recommendList, then requests
     * recommendations; the reply refills that list.
     */
    public void showRecommend() {
        rl_Bottom_Bar.setVisibility(View.GONE);
        expandableListView.setVisibility(View.GONE);
        activity.getTopBar().setRightTextVisibility(View.GONE);
        ns_scrollview.setVisibility(View.VISIBLE);
        recommendAdapter = new RecmMoreAdapter(activity, recommendList);
        recommendLayoutManager = new FullyGridLayoutManager(activity, 2);
        rcy_recm_more.setFocusable(false);
        rcy_recm_more.setLayoutManager(recommendLayoutManager);
        rcy_recm_more.setAdapter(recommendAdapter);
        rcy_recm_more.setItemAnimator(new DefaultItemAnimator());
        ApiClient.loadRecommendGoods(2, 0, 4, this);
    }

    @Override
    public boolean onRawResponse(String s, String s1) {
        return false;
    }

    /**
     * Toggled only by the top bar's right text. The summary listener and the cart reply both read
     * it to choose their labels.
     */
    private boolean isEditing;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_righttext:
                // Entering edit mode hides the total, relabels the button as delete and sets isDel
                // to true. Leaving it restores the total and rebuilds the settle label from the
                // last settleCount.
                isEditing = !isEditing;
                if (isEditing) {
                    ll_total_money.setVisibility(View.GONE);
                    tv_Settle.setText("删除");
                    activity.getTopBar().setRightText("完成");
                    if (settleClickListener != null) {
                        tv_Settle.setTag(R.id.tag_isDel, true); // 特殊标记，去结算/删除事件中使用
                        tv_Settle.setOnClickListener(settleClickListener);
                    }
                } else {
                    ll_total_money.setVisibility(View.VISIBLE);
                    tv_Settle.setText("去结算（" + settleCount + ")");
                    activity.getTopBar().setRightText("编辑");
                    if (settleClickListener != null) {
                        tv_Settle.setTag(R.id.tag_isDel, false);
                        tv_Settle.setOnClickListener(settleClickListener);
                    }
                }
                break;
        }
    }
}
