/*
 * Product screen: onCreate shows a progress dialog and asks for the common goods info. That reply
 * fills goodsInfo and cartGoods, picks the SKU, builds the popup and only then adds both
 * fragments. The popup reports back through onSpecSelected (which reloads the SKU info),
 * onAddToCart and onBuyNow. Replies are told apart by their request path tag, and the cart count
 * is reloaded on every resume and after each add to cart.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaltalio.shop.R;
import com.zaltalio.shop.cache.MapListCache;
import com.zaltalio.shop.fragment.DetailsBottomInfosFragment;
import com.zaltalio.shop.fragment.DetailsTopInfosFragment;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.ProductInfo;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ProductPopupWindow;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product page, opened with the extra "goodsCommonid" (and "goodsSpecValue" from search). It hosts
 * DetailsTopInfosFragment (reads goodsInfo) and DetailsBottomInfosFragment, and opens
 * ProductPopupWindow (reads cartGoods) to pick spec and quantity, add to the cart or buy now.
 */
public class ProductDetailsActivity extends BaseActivity implements View.OnClickListener, ResponseListener, ResponseCallback3, ProductPopupWindow.ProductPopupListener {

    /**
     * The goods as the top fragment shows it: tag the pictures, color the name, shipMode the
     * stock, title/subtitle the points/money, description the store name, categoryId the store id.
     */
    public ProductInfo goodsInfo;
    /**
     * The chosen SKU as the popup shows it: color the name, shipMode the SKU's stock.
     */
    public ProductInfo cartGoods;

    private ImageView favoriteImage;
    private TextView cartNumText;
    /**
     * Created by the common-info reply; the other handlers that use it are reached only from
     * inside an open popup.
     */
    private ProductPopupWindow popupWindow;

    /**
     * An empty string stands for no login, and requests are sent with it either way.
     */
    private String token = "";
    private String goodsCommonid;
    private String goodsSpecValue;
    /**
     * The SKU id sent to the cart and checkout, set by the common-info reply and again by each
     * spec reply.
     */
    private String goodsId;
    private boolean isFavorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        initViews();
        DialogManager.getInstance().showProgressDialog(this);
        // initViews must run first, because it reads goodsCommonid from the intent; the dialog is
        // closed only when the common-info reply arrives.
        ApiClient.loadCommonGoodsInfo(token, goodsCommonid, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so a login made meanwhile is used by the next request.
        if (BaseApplication.getContext().isLogin()) {
            token = UserSession.getInstance().getToken();
        } else {
            token = "";
        }
        // This also runs on the first resume, just after the goods request that onCreate started.
        ApiClient.loadCartCount(token, this);
    }

    private void initViews() {
        getTopBar().setTitle("商品详情");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
        // Null when the extra is absent; an empty goodsSpecValue is filled later from the reply.
        goodsCommonid = getIntent().getStringExtra("goodsCommonid");
        goodsSpecValue = getIntent().getStringExtra("goodsSpecValue");
        if (BaseApplication.getContext().isLogin()) {
            token = UserSession.getInstance().getToken();
        }
        favoriteImage = (ImageView) findViewById(R.id.product_details_favorite);
        cartNumText = (TextView) findViewById(R.id.product_details_cart_num);
        favoriteImage.setOnClickListener(this);
        findViewById(R.id.product_details_cart).setOnClickListener(this);
        findViewById(R.id.product_details_add_cart).setOnClickListener(this);
        findViewById(R.id.product_details_buy_now).setOnClickListener(this);
    }

    /**
     * Opens the spec and quantity popup with both buttons (the top fragment's spec row).
     */
    public void selectTopInfos(View v) {
        showPopup(v, true, "3");
    }

    /**
     * Taps made before the common-info reply do nothing, because the popup is still null. Add to
     * cart passes true and "1", buy now passes false and "2", and the spec row passes true and
     * "3".
     */
    private void showPopup(View v, boolean cunzaika, String usingcard) {
        // The popup exists once the goods info has arrived.
        if (popupWindow != null) {
            popupWindow.show(v, cunzaika, usingcard);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftimage:
                finish();
                break;
            case R.id.product_details_add_cart:
                showPopup(v, true, "1");
                break;
            case R.id.product_details_buy_now:
                showPopup(v, false, "2");
                break;
            case R.id.product_details_favorite:
                if (BaseApplication.getContext().isLogin()) {
                    // The same call both adds and removes a favorite; the new state comes back as
                    // the string reply handled in onSuccess.
                    ApiClient.joinFavorites(token, goodsCommonid, "goods", this);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.product_details_cart:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("PAGE_JUMP_TAG", "GO_TO_SHOPCAR");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onResponseParsed(PQYResponse response, String tag) {
        // The fragments are added at the end of this branch, so they can read goodsInfo only after
        // it has been set.
        if ("commodity/commodityCommonInfo".equals(tag)) { //商品公共信息
            DialogManager.getInstance().dismissProgressDialog();
            Map<String, Object> map = response.getCommonMapDate();
            String shippingFee = MapUtils.getString(map, "shippingFee");
            String freeShipping = MapUtils.getString(map, "freeShipping");
            goodsInfo = new ProductInfo();
            goodsInfo.tag = MapUtils.getString(map, "goodsImageMore");
            goodsInfo.setColor(MapUtils.getString(map, "goodsName"));
            goodsInfo.setPrice(MapUtils.getString(map, "goodsMarketprice"));
            goodsInfo.setTitle(MapUtils.getString(map, "points"));
            goodsInfo.setSubtitle(MapUtils.getString(map, "money"));
            // The stock must be a whole-number string; an empty or decimal value makes parseInt
            // throw, just as parseDouble does below for the fee fields.
            goodsInfo.setShipMode(Integer.parseInt(MapUtils.getString(map, "goodsStorage")));
            goodsInfo.setViewCount(MapUtils.getString(map, "goodsSalenum"));
            goodsInfo.setDescription(MapUtils.getString(map, "storeName"));
            goodsInfo.setCategoryId(MapUtils.getString(map, "storeId"));
            // Score 3 shows "free shipping"; a store with a threshold shows the free-shipping row.
            goodsInfo.setScore(Double.parseDouble(shippingFee) == 0 ? 3 : 0);
            // For example, freeShipping "99" sets sortOrder to 1 and discountRate to "99", while
            // "0" leaves both at their defaults.
            if (Double.parseDouble(freeShipping) > 0) {
                goodsInfo.sortOrder = 1;
                goodsInfo.discountRate = freeShipping;
            }
            // Only "1" counts as a favorite; any other value, or a missing one, shows the plain
            // icon.
            isFavorite = "1".equals(MapUtils.getString(map, "favState"));
            favoriteImage.setImageResource(isFavorite ? R.mipmap.my_attention : R.mipmap.un_attention);

            // The SKU shown first: the one from search, else the goods' default one.
            if (StringUtils.isEmpty(goodsSpecValue)) {
                goodsSpecValue = MapUtils.getString(map, "goodsSpecValue");
            }
            // These start as the goods-level values and are replaced below when a SKU matches the
            // chosen spec value.
            goodsId = MapUtils.getString(map, "goodsId");
            String stock = MapUtils.getString(map, "goodsStorage");
            String points = goodsInfo.getTitle();
            String money = goodsInfo.getSubtitle();
            List<Map<String, Object>> skuList = MapUtils.getValue(map, "skuList");
            if (skuList != null) {
                for (Map<String, Object> sku : skuList) {
                    // Every entry is checked, so if several share the spec value the last one
                    // wins; with no match the goods-level values stay.
                    if (goodsSpecValue != null && goodsSpecValue.equals(MapUtils.getString(sku, "goodsSpecValue"))) {
                        goodsId = MapUtils.getString(sku, "goodsId");
                        stock = MapUtils.getString(sku, "goodsStorage");
                        points = MapUtils.getString(sku, "points");
                        money = MapUtils.getString(sku, "money");
                    }
                }
            }
            cartGoods = new ProductInfo();
            cartGoods.setColor(goodsInfo.getColor());
            // cartGoods takes the chosen SKU's stock, while goodsInfo keeps the goods-level stock.
            cartGoods.setShipMode(Integer.parseInt(stock));

            // A goods without specs has an empty spec object, which the popup must get as "".
            String specName = MapUtils.getString(map, "specName");
            String specOptions = MapUtils.getString(map, "specOptions");
            if ("{}".equals(specName)) {
                specName = "";
                specOptions = "";
            }
            // The goods name fills two parameters of the popup, and so do the points.
            popupWindow = new ProductPopupWindow(this, goodsInfo.getColor(), goodsCommonid, goodsSpecValue,
                    specName, specOptions, MapUtils.getString(map, "goodsPrice"), goodsInfo.getColor(),
                    MapUtils.getString(map, "goodsImage"), stock, points, money, points);
            popupWindow.setListener(this);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.product_details_top, new DetailsTopInfosFragment())
                    .add(R.id.product_details_bottom, new DetailsBottomInfosFragment(goodsCommonid))
                    .commit();
        } else if ("commodity/commodityInfo".equals(tag)) { //所选规格的商品
            // This is the reply to onSpecSelected, which is called from inside the popup, so the
            // popup and cartGoods already exist here.
            Map<String, Object> map = response.getCommonMapDate();
            goodsId = MapUtils.getString(map, "goodsId");
            String stock = MapUtils.getString(map, "goodsStorage");
            cartGoods.setShipMode(Integer.parseInt(stock));
            popupWindow.pointsLabel = MapUtils.getString(map, "points");
            popupWindow.pointsPrice = MapUtils.getString(map, "money");
            // The new SKU's stock and prices are stored before refreshView, and updateNum is given
            // the stock after it.
            popupWindow.refreshView();
            popupWindow.updateNum(stock);
        } else if ("shopcart/getShopCartNum".equals(tag)) { //购物车数量
            cartNumText.setText(MapUtils.getString(response.getCommonMapDate(), "shopCartNum"));
        }
        // Every branch returns false, the same as BaseActivity's defaults.
        return false;
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String tag) {
        if ("shopcart/joinShopCartGoodsInfo".equals(tag)) { //加入购物车
            ToastHelper.getInstance().show(this, response.getMessage());
            // After an add, the popup closes and the badge count is fetched again from the server
            // rather than counted locally.
            popupWindow.dismissPopup();
            ApiClient.loadCartCount(token, this);
        } else if ("commodity/joinFavorites".equals(tag)) { //收藏、取消收藏
            // A reply string of "1" means the goods is now a favorite; anything else shows the
            // plain icon.
            isFavorite = "1".equals(response.getCommonStringDate());
            favoriteImage.setImageResource(isFavorite ? R.mipmap.my_attention : R.mipmap.un_attention);
        }
        return false;
    }

    @Override
    public void onSpecSelected(String spec) {
        // The spec is stored at once, but goodsId, stock and prices change only when the
        // commodityInfo reply arrives.
        goodsSpecValue = spec;
        ApiClient.loadGoodsInfo(goodsCommonid, spec, this);
    }

    /**
     * goodsId is the SKU id, not goodsCommonid; for example, goodsId 1024 with num 2 sends 1024_2.
     */
    @Override
    public void onAddToCart(String num) {
        // The cart code is goodsId_count, as the cart's own +/- send it.
        ApiClient.addCartGoodsInfo(token, goodsId + "_" + num, this);
    }

    @Override
    public void onBuyNow(String num) {
        // Checkout takes the goods through MapListCache, as the cart's "去结算" does.
        if (BaseApplication.getContext().isLogin()) {
            List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
            Map<String, String> map = new HashMap<>();
            map.put("goodsId", goodsId);
            map.put("goodsCommonId", goodsCommonid);
            map.put("goodsCount", num);
            lists.add(map);
            MapListCache.getInstance().setEntries(lists);
            popupWindow.dismissPopup();
            startActivity(new Intent(this, OrderConfirmActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * Nothing needs to happen when the popup closes.
     */
    @Override
    public void onClosed() {
    }
}
