/*
 * Shows one store's header (logo, name, follow state) and a paged two-column grid of its goods.
 * initViews reads the store id and login state, then loadStore requests store info.
 * onResponseParsed fills the header and starts the first goods page, and the list callbacks page
 * further using offset and pageSize. Following goes through toggleFavorite, and a successful reply
 * reloads the store, so the header and the first page are fetched from the server again. Every
 * goods request uses the id held in storeInfo, so paging and refresh depend on the store-info
 * response arriving first.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.ShopDetailsAdapter;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYArrayHotResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.GoodsExtra;
import com.zaltalio.shop.model.OrderSummary;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.refresh.PullLoadMoreRecyclerView;
import com.zaltalio.shop.util.CircleCrop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopDetailActivity extends BaseActivity implements View.OnClickListener, ResponseCallback, ResponseListener, ResponseCallback3, PullLoadMoreRecyclerView.OnPullLoadMoreListener {

    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.focus_btn)
    ImageView focusBtn;
    @BindView(R.id.share_btn)
    ImageView shareBtn;
    @BindView(R.id.goods_list)
    PullLoadMoreRecyclerView goodsList;
    private ShopDetailsAdapter goodsAdapter;
    /**
     * Holds the parsed store in reused GoodsExtra fields: skuId is the store id, spec the logo
     * URL, skuCode the name and unit the follow state.
     */
    private GoodsExtra storeInfo;
    /**
     * Empty, with loginState 0, when logged out; both values are sent with the store-info request
     * and are refreshed in initViews and onRestart.
     */
    private String token = "";
    private int loginState = 0;
    private String storeId = "";
    /**
     * Index of the first goods item in the latest page request; it moves in steps of pageSize, for
     * example 0, 6, 12.
     */
    private int offset = 0;
    private int pageSize = 6;
    /**
     * True when the next goods response should replace the list instead of being appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Goods accumulated across pages; the same list is handed to the adapter after each page.
     */
    List<OrderSummary> goods = new ArrayList<>();

    private boolean isFavorite;
    @BindView(R.id.topbar_rightimage)
    ImageView mShareImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopdetail);
        ButterKnife.bind(this);
        initViews();

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (BaseApplication.getContext().isLogin()) {
            token = UserSession.getInstance().getToken();
            loginState = 1;
        } else {
            loginState = 0;
        }
    }

    private void initViews() {
        getTopBar().setTitle("店铺详情");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
        // The top-bar right image stays hidden, although it keeps its click handler.
        mShareImageView.setVisibility(View.GONE);
        mShareImageView.setOnClickListener(this);
        // The refresh indicator stays visible until setPullLoadMoreCompleted runs in the goods
        // callback or in onRequestError.
        goodsList.setRefreshing(true);
        goodsList.setGridLayout(2);
        goodsList.setOnPullLoadMoreListener(this);
        goodsAdapter = new ShopDetailsAdapter(this);
        goodsList.setAdapter(goodsAdapter);
        storeId = getIntent().getStringExtra("storeId");
        if (BaseApplication.getContext().isLogin()) {
            token = UserSession.getInstance().getToken();
            loginState = 1;
        } else {
            loginState = 0;
        }
        loadStore();
    }

    private void loadStore() {
        ApiClient.loadStoreInfo(token, loginState, storeId, this);
    }

    @Override
    public boolean onResponseParsed(PQYResponse response, String tag) {
        if ("store/storeInfo".equals(tag)) { //获取店铺详情
            storeInfo = new GoodsExtra();
            if (response != null) {
                // Each value is read with toString, so every one of these keys must be present in
                // the response map.
                storeInfo.setSkuId(response.getCommonMapDate().get("storeId").toString());
                storeInfo.setSpec(response.getCommonMapDate().get("storeLogo").toString());//store_logo商家logo
                storeInfo.setCategory(response.getCommonMapDate().get("gradeId").toString());
                storeInfo.setSkuCode(response.getCommonMapDate().get("storeName").toString());//store_name店铺名称
                storeInfo.setBrand(response.getCommonMapDate().get("scName").toString());//sc_name主营经营范围
                storeInfo.setUnit(response.getCommonMapDate().get("favState").toString());//fav_state关注状态，店铺是否被关注
                // The logo is cropped to a circle with CircleCrop and cross-faded in over the
                // default store image.
                Glide.with(this).load(storeInfo.getSpec()).transform(new CircleCrop(this)).placeholder(R.mipmap.shop_head).crossFade().into(new GlideDrawableImageViewTarget(shopLogo) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // 加载失败时显示默认店铺头像
                        Glide.with(ShopDetailActivity.this).load(R.mipmap.shop_head).transform(new CircleCrop(ShopDetailActivity.this)).placeholder(R.mipmap.shop_head).into(shopLogo);
                    }
                });
                shopNameTv.setText(storeInfo.getSkuCode());
                // Only "1" and "0" change the icon and isFavorite; any other value leaves both as
                // they were.
                if (storeInfo.getUnit().equals("1")) {
                    focusBtn.setImageResource(R.mipmap.my_attention);
                    isFavorite = true;
                } else if (storeInfo.getUnit().equals("0")) {
                    focusBtn.setImageResource(R.mipmap.un_attention);
                    isFavorite = false;
                }
                focusBtn.setOnClickListener(this);
                shareBtn.setOnClickListener(this);
            }

            // Every store-info response restarts paging from the first page, including the reload
            // that follows a follow toggle.
            offset = 0;
            isRefresh = true;
            ApiClient.loadCommodityList(offset, pageSize + "", storeInfo.getSkuId(), this);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.focus_btn:
                if (BaseApplication.getContext().isLogin()) {
                    toggleFavorite();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.topbar_rightimage:
                if (!BaseApplication.getContext().isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.topbar_leftimage:
                finish();
                break;
        }
    }

    private void toggleFavorite() {

        if (BaseApplication.getContext().isLogin()) {
            // The same "1" is sent whether or not the store is already followed; the state shown
            // afterwards comes from the store-info reload.
            ApiClient.toggleFavorite(token, storeInfo.getSkuId(), "1", this);
        }
    }

    @Override
    public void onRefresh() {
        offset = 0;
        isRefresh = true;
        goodsList.setPushRefreshEnable(true);
        ApiClient.loadCommodityList(offset, pageSize + "", storeInfo.getSkuId(), this);
    }

    @Override
    public void onLoadMore() {
        // The offset advances before the request. Example: after the first page it goes from 0 to
        // 6, and onRequestError moves it back to 0 if this load fails.
        offset += pageSize;
        isRefresh = false;
        ApiClient.loadCommodityList(offset, pageSize + "", storeInfo.getSkuId(), this);
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String tag) {
        if ("commodity/joinFavorites".equals(tag)) { //收藏、取消收藏
            if (response != null) {
                // The icon is set to the opposite of the current isFavorite right away; isFavorite
                // itself changes only when loadStore's response arrives.
                if (response.getCode().equals("200")) {
                    if (!isFavorite) {
                        focusBtn.setImageResource(R.mipmap.my_attention);
                    } else {
                        focusBtn.setImageResource(R.mipmap.un_attention);
                    }

                    loadStore();
                }
            }
        }
        return false;
    }

    @Override
    public boolean onSuccess(PQYArrayHotResponse response, String tag) {
        if ("commodityList".equals(tag)) { //获取商品列表
            goodsList.setPullLoadMoreCompleted();
            // Further loading stays enabled only when the server reports nextPage as the string
            // "true"; a null response disables it.
            if (response != null && "true".equals(response.getNextPage())) {
                goodsList.setPushRefreshEnable(true);
            } else {
                goodsList.setPushRefreshEnable(false);
            }
            if (response != null) {
                ArrayList<HashMap<String, Object>> data = response.getCommonListDate();
                List<OrderSummary> data1 = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    OrderSummary ResultsBean = new OrderSummary();
                    // Goods values are stored in unrelated OrderSummary setters (image in
                    // receiverName, price in receiverAddress, name in totalAmount, and so on), so
                    // any code reading these objects must use the same mapping.
                    ResultsBean.setReceiverName((String) data.get(i).get("goodsImage"));
                    ResultsBean.setReceiverAddress((String) data.get(i).get("goodsPrice"));
                    ResultsBean.setTotalAmount((String) data.get(i).get("goodsName"));
                    ResultsBean.setInvoiceTitle((String) data.get(i).get("goodsMarketprice"));
                    ResultsBean.setFinishTime((String) data.get(i).get("storeId"));
                    ResultsBean.setOrderSn((String) data.get(i).get("goodsCommonid"));
                    ResultsBean.setGiftCard((String) data.get(i).get("goodsSalenum"));
                    data1.add(ResultsBean);
                }
                if (isRefresh) {
                    goods.clear();
                }
                goods.addAll(data1);
                goodsAdapter.setGoods(goods);
            }
        }
        return false;
    }

    @Override
    public boolean onRequestError(String tagString, String message) {
        goodsList.setPullLoadMoreCompleted();
        // Only a failed load-more rolls the offset back, so the next load-more asks for the same
        // page again; a failed refresh leaves the offset at 0.
        if ("commodityList".equals(tagString) && !isRefresh) {
            offset -= pageSize;
        }
        return false;
    }
}
