/*
 * Shows a points payment page for one order and drives a chain of API calls through a single
 * response callback. onCreate binds views, reads the order details from the launching intent and
 * copies them into static fields, shows the amount and shipping fee, and when flag is "1" asks for
 * pay info on orderId. Tapping the pay button submits a points order for paySn. A reply tagged
 * submitOrderByPoints triggers confirmPaySuccess. A reply tagged ucenter/paySuccess requests a
 * coupon split, opens PaySuccessActivity with the payment details and closes this page.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.shop.R;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.callback.ResponseCallback3;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.http.responsebody.PQYStringResponse;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.util.MapUtils;

import java.util.Map;

public class PayWayActivity extends BaseActivity implements ResponseCallback3 {

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;

    @BindView(R.id.tv_pay_shippingFee)
    TextView tvPayShippingFee;

    /**
     * Holds the session token, taken from UserSession in loadIntentExtras and sent with the
     * pay-info and confirm calls.
     */
    String userId = "";

    String isZero = "";

    /**
     * Set from orderAmount in a ucenter/payInfo reply.
     */
    String fetchedOrderAmount = "";

    /**
     * Starts as the intent's paySn and is replaced by the pay-info reply when flag is "1";
     * requestPay and confirmPaySuccess both send it.
     */
    String paySn = "";

    String orderAmount = "";

    String shippingFee = "";

    /**
     * Static copies of the intent values, readable without an instance; each page opened
     * overwrites them, so they hold only the latest values.
     */
    public static String staticIsZero = "";

    public static String staticOrderAmount = "";

    public static String staticShippingFee = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way);

        ButterKnife.bind(this);

        loadIntentExtras();

        initViews();

        checkPayment();
    }

    private void loadIntentExtras() {
        userId = UserSession.getInstance().getToken();
        Intent intent = getIntent();

        if (intent != null) {
            // getStringExtra returns null when an extra is absent, so these fields can end up null
            // despite their "" initial values.
            isZero = intent.getStringExtra("isZero");
            paySn = intent.getStringExtra("paySn");
            orderAmount  = intent.getStringExtra("orderAmount");
            shippingFee = intent.getStringExtra("shippingFee");
            staticIsZero = isZero;
            staticOrderAmount = orderAmount;
            staticShippingFee = shippingFee;
            // flag and orderId are declared further down, just above checkPayment.
            flag = intent.getStringExtra("flag");
            orderId = intent.getStringExtra("orderId");
        }
    }

    private void initViews() {
        getTopBar().setTitle("支付方式");
        // 0 is View.VISIBLE.
        getTopBar().setLeftImageVisibility(0);
        getTopBar().setLeftImage(R.mipmap.icon_back);
        // Appends the points unit to the raw string, e.g. orderAmount "120" shows "120积分"; an
        // absent extra shows as the text null.
        tvPayMoney.setText(orderAmount + "积分");
        tvPayShippingFee.setText("(含运费" + shippingFee + "积分)");
    }

    private String flag;
    private String orderId;
    /**
     * Only flag "1" fetches pay info; the progress dialog shown here is dismissed in the
     * ucenter/payInfo branch of onResponseParsed.
     */
    private void checkPayment() {
        if ("1".equals(flag)) {
            DialogManager.getInstance().showProgressDialog(this);
            ApiClient.loadPayInfoByOrder(userId, orderId, this);
        }
    }

    @Override
    public boolean onResponseParsed(PQYResponse response, String tag) {
        // Replies are routed by tag. In this branch the payment is done: five fields are read from
        // the data map, the coupon split is requested for the returned paysn, and the success
        // screen is started with them before this page finishes.
        if ("ucenter/paySuccess".equals(tag)) {
            DialogManager.getInstance().dismissProgressDialog();
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            Map<String, Object> dataMap = response.getCommonMapDate();
            String totalFee = MapUtils.getString(dataMap, "totalFee");
            String paysn = MapUtils.getString(dataMap, "paysn");
            String paymentCode = MapUtils.getString(dataMap, "paymentCode");
            String tradeNo = MapUtils.getString(dataMap, "tradeNo");
            String gmtPayment = MapUtils.getString(dataMap, "gmtPayment");

            ApiClient.splitCouponOrder(paysn, this);

            Intent intent = new Intent(PayWayActivity.this, PaySuccessActivity.class);
            intent.putExtra("totalFee", totalFee);
            intent.putExtra("paySn", paysn);
            intent.putExtra("paymentCode", paymentCode);
            intent.putExtra("tradeNo", tradeNo);
            intent.putExtra("gmtPayment", gmtPayment);
            startActivity(intent);
            finish();
        } else if ("submitOrderByPoints".equals(tag)) {
            DialogManager.getInstance().dismissProgressDialog();
            Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
            ApiClient.confirmPaySuccess(userId, paySn, this);
        } else if ("ucenter/paySuccess".equals(tag)) {
            Map<String, Object> dataMap = response.getCommonMapDate();
            String totalFee = MapUtils.getString(dataMap, "totalFee");
            String paysn = MapUtils.getString(dataMap, "paysn");
            String paymentCode = MapUtils.getString(dataMap, "paymentCode");
            String tradeNo = MapUtils.getString(dataMap, "tradeNo");
            String gmtPayment = MapUtils.getString(dataMap, "gmtPayment");

            Intent intent = new Intent(PayWayActivity.this, PaySuccessActivity.class);
            intent.putExtra("totalFee", totalFee);
            intent.putExtra("paySn", paysn);
            intent.putExtra("paymentCode", paymentCode);
            intent.putExtra("tradeNo", tradeNo);
            intent.putExtra("gmtPayment", gmtPayment);
            startActivity(intent);
            finish();
        } else if ("ucenter/payInfo".equals(tag)) {
            DialogManager.getInstance().dismissProgressDialog();
            Map<String, Object> dataMap = response.getCommonMapDate();
            fetchedOrderAmount = MapUtils.getString(dataMap, "orderAmount");

            if ("1".equals(flag)) {
                paySn = MapUtils.getString(dataMap, "paysn");
            }
        }


        // Every tag is also handed to the base class, and its result is returned.
        return super.onResponseParsed(response, tag);
    }

    @Override
    public boolean onSuccess(PQYStringResponse response, String tag) {

        // Plain string responses are not handled here; false is returned for every one.
        return false;
    }

    /**
     * Both ids are wired through the generated ButterKnife binding, which passes the clicked view.
     */
    @OnClick({R.id.topbar_leftimage, R.id.tv_goToPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_leftimage:
                // Back goes to the order list rather than the previous screen, and this page
                // finishes so it is not left on the stack.
                Intent intent = new Intent(PayWayActivity.this, OrderListActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_goToPay:
                requestPay();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the current session token rather than the userId field; the dialog is dismissed in the
     * submitOrderByPoints branch.
     */
    public void requestPay() {
        DialogManager.getInstance().showProgressDialog(this);
        ApiClient.submitPointsOrder(UserSession.getInstance().getToken(), paySn, this);
    }
}
