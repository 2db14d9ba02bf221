/*
 * Shows the seller's return address for one returned order item and lets the buyer submit the
 * courier and tracking number of the return parcel. initViews reads the order ids from the
 * launching Intent and requests the address. onSuccess for the address tag fills the labels and
 * the courier spinner. The spinner position, the other-courier checkbox and the name-to-code map
 * are shared state that onClick checks before calling submitLogistics. The second onSuccess closes
 * the screen once the submission is acknowledged, so the submit button only works as intended
 * after the address response has filled the spinner.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.HomeResponseListener;
import com.zaltalio.shop.http.callback.OnGoodsResponseListener;
import com.zaltalio.shop.http.responsebody.PQYGoodResponse;
import com.zaltalio.shop.http.responsebody.PQYHomeResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.myview.ToastHelper;
import com.zaltalio.shop.util.MapUtils;
import com.zaltalio.shop.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopAddressActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemSelectedListener,OnGoodsResponseListener,HomeResponseListener {


    @BindView(R.id.recevier_tv)
    TextView recevierTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.postcode_tv)
    TextView postcodeTv;
    @BindView(R.id.express_name)
    TextView expressName;
    @BindView(R.id.express_sp)
    Spinner expressSp;
    @BindView(R.id.other_express)
    CheckBox otherExpress;
    @BindView(R.id.express_no)
    EditText expressNo;
    @BindView(R.id.makesure_refund)
    TextView makesure_refund;
    @BindView(R.id.ll_leftImage)
    LinearLayout llLeftImage;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.ll_right_image)
    LinearLayout llRightImage;


    /**
     * orderId and orderGoodsId come from the Intent extras in initViews and are sent with both the
     * address request and the logistics submission; storeId is set from the address response.
     */
    private String orderId, orderGoodsId, storeId;
    /**
     * Spinner labels: index 0 is the placeholder prompt added first, followed by courier names in
     * response order, so a spinner position equals the index in this list.
     */
    private ArrayList expressNames = new ArrayList();
    /**
     * Maps a courier name to its code; onClick looks the code up by the selected label, so the
     * placeholder label normally has no entry and yields null.
     */
    private Map<String, String> expressCodeMap = new HashMap<>();

    private String receiverName, storeAddress, storePhone, storeZip, shippingCode;
    /**
     * Last spinner position reported by onItemSelected; 0, which is also its starting value, means
     * the placeholder prompt is chosen.
     */
    private int selectedExpressIndex;
    /**
     * 1 while the other-courier checkbox is checked, 0 otherwise; a 1 lets the placeholder
     * position pass the courier check in onClick.
     */
    private int otherExpressFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopaddress);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        //获取订单信息
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        orderGoodsId = intent.getStringExtra("orderGoodsId");
        shippingCode = intent.getStringExtra("shippingCode");
        Logger.e("address", "-----address1" + shippingCode);
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setTitle("查看商家地址");
        getTopBar().setLeftClickListener(this);
        // Asynchronous; the result arrives in onSuccess(PQYGoodResponse) with the
        // getBusinessAddress tag, and until then the spinner has no adapter and onClick sees
        // position 0.
        ApiClient.loadReturnAddress(orderId, orderGoodsId, this);
        otherExpress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    otherExpressFlag = 0;
                } else {
                    otherExpressFlag = 1;
                }
            }
        });
        makesure_refund.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.makesure_refund:
                String shop_no = expressNo.getText().toString();
                Object selectedExpress = expressSp.getSelectedItem();
                // The code is resolved by the visible label, not by selectedExpressIndex. Example:
                // the placeholder selected with the checkbox ticked passes validation and sends a
                // null code, unless a courier has the same label.
                String shipping_code = selectedExpress == null ? null : expressCodeMap.get(selectedExpress.toString());
                // The courier check comes first: position 0 is rejected unless the other-courier
                // box is ticked, and only then must the tracking number be non-empty.
                if (selectedExpressIndex == 0 && otherExpressFlag == 0) {
                    ToastHelper.getInstance().show(this, "请选择一种快递，若不存在请选择其他快递！");
                } else if (StringUtils.isEmpty(shop_no)) {
                    ToastHelper.getInstance().show(this, "请输入快递单号！");
                } else {
                    // The result is delivered to onSuccess(PQYHomeResponse) with the
                    // saveLogisticsInformation tag.
                    ApiClient.submitLogistics(orderId, orderGoodsId, shop_no, shipping_code, this);
                }
                break;
            // Top-bar back button, routed here by setLeftClickListener in initViews.
            case R.id.topbar_leftimage:
                finish();
                break;
        }
    }

    @Override
    public boolean onSuccess(PQYGoodResponse response, String tag) {
        if ("rest/returnOfGoodsController/getBusinessAddress".equals(tag)) {
            HashMap<String, Object> result = response.getResult();
            receiverName = MapUtils.getString(result, "memberName");
            storeAddress = MapUtils.getString(result, "storeAddress");
            storeId = MapUtils.getString(result, "storeId");
            storePhone = MapUtils.getString(result, "storePhone");
            storeZip = MapUtils.getString(result, "storeZip");
            recevierTv.setText("收货人：" + receiverName);
            phoneTv.setText("电话：" + storePhone);
            addressTv.setText("退货地址：" + storeAddress);
            postcodeTv.setText("邮政编码：" + storeZip);

            //获取物流公司
            List expressList = (List) MapUtils.getValue(result, "expressResults");
            // Names are appended to the existing list without clearing it, and the placeholder
            // goes first so that real couriers start at position 1.
            expressNames.add("请选择快递公司");
            for (int i = 0; i < expressList.size(); i++) {
                expressNames.add(MapUtils.getString((Map) expressList.get(i), "expressName"));
                // If two couriers share a name, the spinner lists both but the map keeps only the
                // later code.
                expressCodeMap.put(MapUtils.getString((Map) expressList.get(i), "expressName"), MapUtils.getString(((Map) expressList.get(i)), "expressCode"));
            }
            ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, expressNames);
            //为适配器设置下拉菜单样式
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            expressSp.setAdapter(adapter);
            // The listener is attached after the adapter, so selections are tracked only once the
            // list exists.
            expressSp.setOnItemSelectedListener(this);
        }
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The selected position is copied into selectedExpressIndex.
        switch (position) {
            case 0:
                selectedExpressIndex = 0;
                break;
            case 1:
                selectedExpressIndex = 1;
                break;
            case 2:
                selectedExpressIndex = 2;
                break;
            case 3:
                selectedExpressIndex = 3;
                break;
            case 4:
                selectedExpressIndex = 4;
                break;
            case 5:
                selectedExpressIndex = 5;
                break;
            case 6:
                selectedExpressIndex = 6;
                break;
            case 7:
                selectedExpressIndex = 7;
                break;
            case 8:
                selectedExpressIndex = 8;
                break;
            case 9:
                selectedExpressIndex = 9;
                break;
            case 10:
                selectedExpressIndex = 10;
                break;
            case 11:
                selectedExpressIndex = 11;
                break;
            case 12:
                selectedExpressIndex = 12;
                break;
            case 13:
                selectedExpressIndex = 13;
                break;
            case 14:
                selectedExpressIndex = 14;
                break;
            case 15:
                selectedExpressIndex = 15;
                break;
            case 16:
                selectedExpressIndex = 16;
                break;
            case 17:
                selectedExpressIndex = 17;
                break;
            default:
                selectedExpressIndex = position;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onSuccess(PQYHomeResponse response, String tag) {
        // On a successful submission the user is sent to the order list and this screen is
        // finished, so Back does not return to the filled form.
        if ("rest/returnOfGoodsController/saveLogisticsInformation".equals(tag)) {
            ToastHelper.getInstance().show(this, "订单信息提交成功！");
            Intent intent = new Intent(this, OrderListActivity.class);
            startActivity(intent);
            finish();
        }
        return false;
    }


}
