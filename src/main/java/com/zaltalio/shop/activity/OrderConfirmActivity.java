/*
 * Shows the order-confirmation screen. It builds a goods string from the cached cart entries and
 * asks the server to verify the order. The verify reply becomes per-store groups with their goods
 * in an expandable list, plus an address line and a total. Replies arrive in onResponseParsed and
 * onSuccess, chosen by method name. A submit or live-purchase reply either confirms payment at
 * once when isZero is "true", which leads to PaySuccessActivity, or opens PayActivity. Picking an
 * address in AddressActivity returns here and re-verifies with the new address id.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.OrderConfirmAdapter;
import com.zaltalio.shop.cache.MapListCache;
import com.zaltalio.shop.data.bean.OrderGroup;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback2;
import com.zaltalio.shop.http.callback.ResponseListener;
import com.zaltalio.shop.http.responsebody.PQYCommonResponse;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.CustomExpandableListView;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.DecimalUtil;
import com.zaltalio.shop.util.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认订单
 */

public class OrderConfirmActivity extends BaseActivity implements ResponseCallback2 {

  /**
   * onActivityResult acts only when the request and result codes both match these values.
   */
  public static final int RESULT_ADDRESS = 0x01;
  public static final int REQUEST_ADDRESS = 0x00;
  /**
   * This same list object is given to the adapter in initAdapter and is rebuilt in place on each
   * verify reply.
   */
  List<OrderGroup> storeList = new ArrayList<>();
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_invoice_info)
  TextView tvInvoiceInfo;
  @BindView(R.id.expandableListView)
  CustomExpandableListView expandableListView;
  @BindView(R.id.tv_confirm_orders)
  TextView tvConfirmOrders;
  @BindView(R.id.tv_Count_Money)
  TextView tv_Count_Money;
  private OrderConfirmAdapter adapter;
  private Map<String, Object> commonData = new HashMap<>();
  /**
   * Read once when the activity is constructed and read again in onCreate, which overwrites that
   * value.
   */
  String memberToken = UserSession.getInstance().getToken();
  /**
   * Filled from the AddressActivity result and sent with the re-verify request.
   */
  String addressId = "";
  private String goodsInfo = "";

  private String detailAddress;
  /**
   * orderAmount and shippingFee come from the verify reply's totals and are passed to PayActivity.
   * points and money go to the adapter.
   */
  private String orderAmount = "", shippingFee = "", points="", money="";
  /**
   * These start as empty strings, but initViewsAndIntent overwrites them with getStringExtra,
   * which returns null for any missing extra.
   */
  private String from="", memberName="", memberAvatar="", goodsImage="", liveId, storeLiveGoodsId, chatroomId = "";

  /**
   * These getters return the intent extras read in initViewsAndIntent, so they hold their initial
   * values until onCreate has run.
   */
  public String getFrom() {
    return from;
  }

  public void setFrom(String from) {
    this.from = from;
  }

  public String getLiveId() {
    return liveId;
  }


  public String getStoreLiveGoodsId() {
    return storeLiveGoodsId;
  }

  public String getChatroomId() {
    return chatroomId;
  }

  public String getGoodsImage() {
    return goodsImage;
  }

  public String getMemberAvatar() {
    return memberAvatar;
  }

  public String getMemberName() {
    return memberName;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_confirm);
    memberToken = UserSession.getInstance().getToken();
    // Binding must come before initAdapter, because it fills expandableListView.
    ButterKnife.bind(this);
    initAdapter();
    // Must follow initAdapter, because it takes the confirm button's listener from the adapter.
    initViewsAndIntent();
    // Runs last so that the reply finds the views and the adapter ready.
    requestOrderVerify();


  }

  private void requestOrderVerify() {
    List<Map<String, String>> l = MapListCache.getInstance().getEntries();
    // goodsId_goodsCount pairs joined by "|"
    String goodsSign = "";
    // With cached entries (goodsId 12, goodsCount 2) and (30, 1), the loop yields "12_2|30_1". The
    // last entry gets no trailing separator, and an empty cache leaves the string empty.
    for (int i = 0; i < l.size(); i++) {
      String goodsId = MapUtils.getString(l.get(i), "goodsId");
      String goodsCount = MapUtils.getString(l.get(i), "goodsCount");
      if (i < l.size() - 1) {
        goodsSign += goodsId + "_" + goodsCount + "|";
      } else {
        goodsSign += goodsId + "_" + goodsCount;
      }
    }
    goodsInfo = goodsSign;

    // The dialog is dismissed by the orderVerify branch of onResponseParsed, or by onRequestError.
    DialogManager.getInstance().showProgressDialog(this);
    // The address and last arguments are empty here; only the goods string is sent.
    ApiClient.verifyOrder(memberToken, goodsInfo, "", "", (ResponseListener) OrderConfirmActivity.this);

  }




  private void initAdapter() {
    adapter = new OrderConfirmAdapter(OrderConfirmActivity.this, storeList);
    expandableListView.setAdapter(adapter);
    // Passing null removes the default group arrow.
    expandableListView.setGroupIndicator(null);
  }


  /**
   * initView
   */
  private void initViewsAndIntent() {
    getTopBar().setTitle("订单确认");
    getTopBar().setRightImageVisibility(View.VISIBLE);
    getTopBar().setLeftImage(R.mipmap.icon_back);

    tvConfirmOrders.setOnClickListener(adapter.getSubmitListener());

    from = getIntent().getStringExtra("from");
    liveId = getIntent().getStringExtra("liveId");
    storeLiveGoodsId = getIntent().getStringExtra("storeLiveGoodsId");
    memberName = getIntent().getStringExtra("memberName");
    memberAvatar = getIntent().getStringExtra("memberAvatar");
    goodsImage = getIntent().getStringExtra("goodsImage");
    chatroomId = getIntent().getStringExtra("chatroomid");



  }


  /**
   * Only the back image has a case here. Clicks on the address row and the invoice text reach this
   * method and match nothing.
   */
  @OnClick({R.id.rl_address_info, R.id.topbar_leftimage, R.id.tv_invoice_info})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.topbar_leftimage:
        finish();
        break;
    }
  }

  /**
   * The adapter gets the rebuilt list and the points and money totals before it is notified.
   * Groups are then expanded so every store's goods show.
   */
  private void refreshOrderList() {
    adapter.updateData(storeList, points, money);
    adapter.notifyDataSetChanged();
    expandAllGroups();
  }

  private void expandAllGroups() {
    for (int i = 0; i < storeList.size(); i++) {
      expandableListView.expandGroup(i);
    }
  }


  @Override
  public boolean onResponseParsed(PQYResponse response, String method) {
    if ("ucenter/orderVerify".equals(method)) {

      DialogManager.getInstance().dismissProgressDialog();

      // The whole reply map replaces the previous one, so every field below reflects the latest
      // verify call.
      commonData = response.getCommonMapDate();

      // Cleared first so that a repeated verify, such as after an address change, does not
      // duplicate store groups.
      storeList.clear();

      orderAmount = MapUtils.getString(commonData , "goodsOrderAmount");
      shippingFee = MapUtils.getString(commonData , "shippingFee");

      points = MapUtils.getString(commonData, "points");
      money = MapUtils.getString(commonData, "money");

      // dfAddress is either an empty string or a map. Both the empty string and an empty or null
      // map show the red "add address" prompt.
      if ("".equals(MapUtils.getValue(commonData, "dfAddress"))) {
        tvAddress.setText("点击添加地址");
        tvAddress.setTextColor(Color.RED);
      } else {
        Map<String, String> addresInfo = (Map<String, String>) MapUtils.getValue(commonData, "dfAddress");
        if (addresInfo != null && addresInfo.size() > 0) {
          String name = MapUtils.getString(addresInfo, "receiverName");
          String phone = MapUtils.getString(addresInfo, "mobPhone");

          // Province, city and area text are joined with no separator, then shown after the name
          // and phone, separated by commas.
          String pciaInfo = MapUtils.getString(addresInfo, "proviceIdText") + MapUtils.getString(addresInfo, "cityIdText") + MapUtils.getString(addresInfo, "areaInfo");
          tvAddress.setText(name + "," + phone + "," + pciaInfo);
          tvAddress.setTextColor(Color.BLACK);
        } else {
          tvAddress.setText("点击添加地址");
          tvAddress.setTextColor(Color.RED);
        }
      }

      // The listener is set again on each verify reply. It opens AddressActivity with isFromOrder
      // and waits for REQUEST_ADDRESS.
      tvAddress.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(OrderConfirmActivity.this, AddressActivity.class);
          intent.putExtra("isFromOrder",true);
          startActivityForResult(intent, REQUEST_ADDRESS);
        }
      });
      // The total shown combines money and shippingFee through DecimalUtil.add2, followed by the
      // yuan sign.
      tv_Count_Money.setText(DecimalUtil.add2(money,shippingFee)+"元");

      List<Map> list = (List<Map>) MapUtils.getValue(commonData, "orderInfoList");
      for (int i = 0; i < list.size(); i++) {
        OrderGroup orderGroup = new OrderGroup();

        String storeName = MapUtils.getString(list.get(i), "storeName");
        String storeId = MapUtils.getString(list.get(i), "storeId");

        // These locals shadow the fields of the same names inside the loop. Per-store fees and
        // amounts therefore go only into the group and never overwrite the screen totals.
        String shippingFee = MapUtils.getString(list.get(i), "shippingFee");
        String orderAmount = MapUtils.getString(list.get(i), "orderAmount");

        String orderGoodsNum = MapUtils.getString(list.get(i), "orderGoodsNum");

        orderGroup.setStoreName(storeName);
        orderGroup.setStoreId(storeId);
        orderGroup.setShippingFee(shippingFee);
        orderGroup.setOrderAmount(orderAmount);
        orderGroup.setOrderGoodsNum(orderGoodsNum);

        List<Map> goodsList = (List<Map>) MapUtils.getValue(list.get(i), "dfOrderGoodsList");
        List<OrderGroup.CartGoods> g = new ArrayList<>();

        for (int j = 0; j < goodsList.size(); j++) {
          // CartGoods is an inner class, so each item is created through its owning group
          // instance.
          OrderGroup.CartGoods goods = orderGroup.new CartGoods();
          goods.setGoodsId(MapUtils.getString(goodsList.get(j), "goodsId"));
          // The server key is spelled "goodsCommonid", with a lowercase id.
          goods.setGoodsCommonId(MapUtils.getString(goodsList.get(j), "goodsCommonid"));
          goods.setGoodsName(MapUtils.getString(goodsList.get(j), "goodsName"));
          goods.setGoodsImage(MapUtils.getString(goodsList.get(j), "goodsImage"));
          goods.setGoodsNum(MapUtils.getString(goodsList.get(j), "goodsNum"));
          goods.setGoodsPrice(MapUtils.getString(goodsList.get(j), "goodsPrice"));
          goods.setGoodsSpecValue(MapUtils.getString(goodsList.get(j), "goodsSpecValue"));
          goods.setGoodsPromotionType(MapUtils.getString(goodsList.get(j), "goodsPromotionType"));
          goods.setGoodsWeight(MapUtils.getString(goodsList.get(j), "goodsWeight"));
          goods.setStoreCouponStatus(MapUtils.getString(goodsList.get(j), "storeCouponStatus"));
          goods.setPoints(MapUtils.getString(goodsList.get(j), "points"));
          goods.setMoney(MapUtils.getString(goodsList.get(j), "money"));

          g.add(goods);
        }
        orderGroup.setGoodsList(g);

        storeList.add(orderGroup);


      }

      // Refreshes only after every group is built, so the adapter sees the complete list once.
      refreshOrderList();
    } else if ("submitOrder".equals(method)) {
      // 提交订单成功

      DialogManager.getInstance().dismissProgressDialog();

      Map<String, Object> m = response.getCommonMapDate();

      String isZero = MapUtils.getString(m, "isZero");
      String paySn = MapUtils.getString(m, "paySn");


      // isZero is compared as the string "true". Any other value, including a missing one, goes to
      // PayActivity.
      if ("true".equals(isZero)) {
        DialogManager.getInstance().showProgressDialog(OrderConfirmActivity.this);
        // For a zero-amount order, payment is confirmed directly. The dialog shown here is
        // dismissed in the deliveryPaySuccess branch.
        ApiClient.confirmDeliveryPaySuccess(UserSession.getInstance().getToken(), paySn, OrderConfirmActivity.this);
      } else {
        Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
        intent.putExtra("isZero", isZero);
        intent.putExtra("paySn", paySn);
        // PayActivity receives money, not goodsOrderAmount, as its orderAmount, along with flag
        // "0".
        intent.putExtra("orderAmount", money);
        intent.putExtra("shippingFee", shippingFee);
        intent.putExtra("flag", "0");
        startActivity(intent);
        // Finishing removes this screen from the back stack once payment takes over.
        finish();
      }
    } else if ("ucenter/deliveryPaySuccess".equals(method)) {
      DialogManager.getInstance().dismissProgressDialog();

      Toast.makeText(OrderConfirmActivity.this,"支付成功",Toast.LENGTH_SHORT).show();

      Map<String, Object> m = response.getCommonMapDate();

      // This reply uses the lowercase key "paysn", unlike the "paySn" read from the submit reply.
      String paySn = MapUtils.getString(m, "paysn");

      String tradeNo = MapUtils.getString(m, "tradeNo");
      String gmtPayment = MapUtils.getString(m, "gmtPayment");

      Intent intent = new Intent(OrderConfirmActivity.this, PaySuccessActivity.class);
      // voucherPay and the paymentCode "voucherpay" tell PaySuccessActivity that this payment
      // needed no separate pay step.
      intent.putExtra("voucherPay",true);
      intent.putExtra("paySn",paySn);
      intent.putExtra("paymentCode","voucherpay");
      intent.putExtra("tradeNo",tradeNo);
      intent.putExtra("gmtPayment",gmtPayment);
      startActivity(intent);
      finish();
    }

    // Every method, handled or not, still goes through the base class, and its result is returned.
    return super.onResponseParsed(response, method);
  }

  @Override
  public boolean onSuccess(PQYCommonResponse response, String method){
    // Only the live purchase reply is handled here, and the method returns true for every method
    // name.
    if ("liveStar/purchaseGoods".equals(method)) {
      DialogManager.getInstance().dismissProgressDialog();

      HashMap<String, Object> m = response.getResult();

      String isZero = MapUtils.getString(m, "isZero");
      String paySn = MapUtils.getString(m, "paySn");


      if ("true".equals(isZero)) {
        DialogManager.getInstance().showProgressDialog(OrderConfirmActivity.this);
        ApiClient.confirmDeliveryPaySuccess(UserSession.getInstance().getToken(), paySn, OrderConfirmActivity.this);
      } else {
        Intent intent = new Intent(OrderConfirmActivity.this, PayActivity.class);
        intent.putExtra("isZero", isZero);
        intent.putExtra("paySn", paySn);
        // Unlike the submit path, this path sends the goodsOrderAmount total as orderAmount and
        // adds no flag extra.
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("shippingFee", shippingFee);
        startActivity(intent);
        finish();
      }
    }
    return true;
  }

  @Override
  public boolean onRequestError(String error, String method) {
    // A failed default-address query gets the address message. Other request errors show the error text.
    DialogManager.getInstance().dismissProgressDialog();
    if ("queryDefaultAddress".equals(method)) {
      ToastHelper.getInstance().show(OrderConfirmActivity.this, "未设置地址");
    } else {
      ToastHelper.getInstance().show(OrderConfirmActivity.this, error);
    }
    return true;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other request, or a cancelled AddressActivity, is ignored.
    if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_ADDRESS) {
      addressId = data.getStringExtra("addressId");
      detailAddress = data.getStringExtra("detailAddress");
      // The chosen address is shown at once. The re-verify reply then replaces it with the
      // formatted name, phone and address.
      tvAddress.setText(detailAddress);
      // Re-verifies with an empty goods string and the new address id. The reply goes through
      // onResponseParsed, which rebuilds the list and the totals.
      ApiClient.verifyOrder(memberToken, "", addressId, "", (ResponseListener) OrderConfirmActivity.this);
    }
  }


}
