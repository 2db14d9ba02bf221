/*
 * Shows the amount due for a payment, lets the user pick a pay type, sends a BC_WX_APP pay request
 * through BeeCloudClient, then acts on the outcome. Each onResume loads pay info, by orderId when
 * payFlag is "1" and by paySn otherwise. onResponseParsed fills orderAmount, paySn, points and
 * shippingFee from the "ucenter/payInfo" reply, and startWeChatPay later reads those fields.
 * payCallback receives the outcome: on success it sets payFlag to "3" and confirms with the
 * server, whose "ucenter/paySuccess" reply opens PaySuccessActivity, while cancel or fail opens
 * PayErrorActivity. Toasts for every outcome are shown through messageHandler.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.shop.R;
import com.zaltalio.shop.alipay.SignUtils;
import com.zaltalio.shop.beeclode.BCReqParams;
import com.zaltalio.shop.beeclode.BeeCloudClient;
import com.zaltalio.shop.beeclode.PayOutcome;
import com.zaltalio.shop.beeclode.PayResult;
import com.zaltalio.shop.beeclode.PayResultListener;
import com.zaltalio.shop.http.ApiClient;
import com.zaltalio.shop.http.ApiConfig;
import com.zaltalio.shop.http.responsebody.PQYResponse;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;
import com.zaltalio.shop.myview.DialogManager;
import com.zaltalio.shop.util.DecimalUtil;
import com.zaltalio.shop.util.MapUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message codes for messageHandler; only PAY_STATE_TWO is handled, and it shows payMessage as
     * a toast.
     */
    private static final int PAY_STATE_ONE = 1;
    private static final int PAY_STATE_TWO = 2;

    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_pay_shippingFee)
    TextView tvPayShippingFee;

    @BindView(R.id.alipay_layout)
    View viAliPay;
    @BindView(R.id.weixin_pay_layout)
    View viWeiXin;
    @BindView(R.id.cb_alipay)
    CheckBox cbAliPay;
    @BindView(R.id.cb_weixin)
    CheckBox cbWeiXin;

    /**
     * orderAmount, paySn, points and shippingFee are overwritten by each "ucenter/payInfo" reply,
     * then forwarded to the pay request and to PayErrorActivity.
     */
    private String orderAmount = "";
    private String paySn = "";
    //支付状态 点击去付款时 为1 可重新付款
    private String payFlag;
    private String orderId;
    private String shippingFee = "";

    /**
     * Defaults to 1, so the pay button starts a request even if the user never taps a choice.
     */
    int selectedPayType = 1;//支付宝为0 微信为1

    private String points = "";
    /**
     * Written by payCallback just before it posts PAY_STATE_TWO, then read by messageHandler as
     * the toast text; it is empty for success, cancel and unknown outcomes.
     */
    private String payMessage;

    /**
     * 支付流程回调
     */
    PayResultListener payCallback =new PayResultListener() {
        @Override
        public void onPayResult(PayOutcome outcome) {
            // Closes the dialog that startWeChatPay opened before sending the request.
            DialogManager.getInstance().dismissProgressDialog();
            // Assumes the outcome is a PayResult; any other subtype throws ClassCastException.
            PayResult payResult=(PayResult)outcome;
            //支付返回结果
            String status = payResult.getResultStatus();
            //显示返回结果
            Message msg = messageHandler.obtainMessage();
            // Every branch below ends by sending this same message, so a toast of payMessage
            // follows each outcome, even when payMessage is empty.
            msg.what=PAY_STATE_TWO;
            if (status.equals("SUCCESS")) {
                //支付成功
                payMessage="";
                // Set before confirming so that any later onResume skips requestPayInfo and does
                // not reload over a finished payment.
                payFlag="3";
                DialogManager.getInstance().showProgressDialog(PayActivity.this);
                // The reply is handled in onResponseParsed under "ucenter/paySuccess", which opens
                // PaySuccessActivity and finishes this screen.
                ApiClient.confirmPaySuccess(UserSession.getInstance().getToken(), paySn, PayActivity.this);

            } else if(status.equals("CANCEL"))
            {
                //支付撤销
                payMessage="";
                // Flag "1" makes the retry from PayErrorActivity reload pay info by orderId; this
                // activity is not finished here, so it stays below the error screen.
                Intent intent = new Intent(PayActivity.this, PayErrorActivity.class);
                intent.putExtra("paySn", paySn);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderAmount", orderAmount);
                intent.putExtra("shippingFee", shippingFee);
                intent.putExtra("flag", "1");
                startActivity(intent);
            }else if (status.equals("FAIL")) {
                //支付失败
                payMessage = "" + payResult.getResultCode() + " # " + payResult.getResultMsg()
                        + " # " + payResult.getResultData();
                Intent intent = new Intent(PayActivity.this, PayErrorActivity.class);
                intent.putExtra("paySn", paySn);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderAmount", orderAmount);
                intent.putExtra("shippingFee", shippingFee);
                intent.putExtra("flag", "1");
                startActivity(intent);
                // Replaces the failure text when the result message is PAY_FACTOR_NOT_SET.
                if (payResult.getResultMsg().equals("PAY_FACTOR_NOT_SET") &&
                        payResult.getResultData().startsWith("")) {
                    payMessage = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
            }else if (status.equals("UNKNOWN")) {
                payMessage="";
            } else{
                // Any status other than SUCCESS, CANCEL, FAIL and UNKNOWN.
                payMessage="invalid return";
            }
            messageHandler.sendMessage(msg);
        }
    };
    /**
     * Built without a Looper argument on the thread that creates the activity, which is the main
     * thread, so the toast runs there whatever thread payCallback is called on.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case PAY_STATE_TWO:
                    Toast.makeText(PayActivity.this, payMessage, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initViews();
        initTopBar();
        BeeCloudClient.registerApp(this, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every later resume until a success has set payFlag to "3".
        if (!"3".equals(payFlag)) {
            Logger.e("pay", "---:pay111");
            requestPayInfo();
        }
    }


    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            // Absent extras come back as null; orderId then stays null unless payFlag is "0" and
            // the payInfo reply supplies it.
            paySn = intent.getStringExtra("paySn");
            payFlag = intent.getStringExtra("flag");
            orderId = intent.getStringExtra("orderId");
        }
        // A tap first toggles the checkbox, then performClick runs the layout's listener, which
        // sets both boxes explicitly; so tapping a box that is already checked leaves it checked,
        // and only one box is checked at a time.
        cbAliPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viAliPay.performClick();
            }
        });
        cbWeiXin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viWeiXin.performClick();
            }
        });

        viAliPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPayType = 0;
                cbWeiXin.setChecked(false);
                cbAliPay.setChecked(true);
            }
        });
        viWeiXin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPayType = 1;
                cbAliPay.setChecked(false);
                cbWeiXin.setChecked(true);
            }
        });
    }

    private void initTopBar() {
        getTopBar().setTitle("");
        getTopBar().setLeftImageVisibility(0);
        getTopBar().setLeftImage(R.mipmap.icon_back);
    }


    private void requestPayInfo() {
        DialogManager.getInstance().showProgressDialog(this);

        // Any other flag, including null, loads by paySn.
        if("1".equals(payFlag)){
            ApiClient.loadPayInfoByOrder(UserSession.getInstance().getToken(), orderId, this);
        }else {
            ApiClient.loadPayInfoBySn(UserSession.getInstance().getToken(), paySn, this);
        }

    }

    @Override
    public boolean onResponseParsed(PQYResponse response, String requestUri) {
        // Responses are told apart by request URI; any other URI is ignored and still returns
        // true.
        if ("ucenter/payInfo".equals(requestUri)) {
            DialogManager.getInstance().dismissProgressDialog();
            Map<String,Object> data=response.getCommonMapDate();
            // orderAmount is the value DecimalUtil.add2 builds from money and shippingFee, and it
            // is the total that startWeChatPay converts to cents.
            orderAmount = DecimalUtil.add2(MapUtils.getString(data,"money"), MapUtils.getString(data,"shippingFee"));
            paySn = MapUtils.getString(data,"paysn");
            points = MapUtils.getString(data,"points");
            shippingFee = MapUtils.getString(data,"shippingFee");
            // Only a lookup marked "0" takes orderId from the reply; with flag "1", orderId came
            // from the intent.
            if ("0".equals(payFlag)) {
                orderId = MapUtils.getString(data,"orderId");
            }
            tvPayMoney.setText(orderAmount + "" + shippingFee + "");

        }else if("wxpay/app/paySubmit".equals(requestUri)) {
            DialogManager.getInstance().dismissProgressDialog();
            handlePaySubmit(response.getCommonMapDate());

        }else if("ucenter/paySuccess".equals(requestUri)){
            DialogManager.getInstance().dismissProgressDialog();
            Map<String,Object> data=response.getCommonMapDate();
            String totalFee=MapUtils.getString(data,"totalFee");
            // This local shadows the field, so the paysn from the success reply goes to
            // PaySuccessActivity and the field stays unchanged.
            String paySn=MapUtils.getString(data,"paysn");
            String paymentCode=MapUtils.getString(data,"paymentCode");
            String tradeNo=MapUtils.getString(data,"tradeNo");
            String gmtPayment=MapUtils.getString(data,"gmtPayment");
            Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
            intent.putExtra("totalFee", totalFee);
            intent.putExtra("paySn", paySn);
            intent.putExtra("paymentCode", paymentCode);
            intent.putExtra("tradeNo", tradeNo);
            intent.putExtra("gmtPayment", gmtPayment);
            startActivity(intent);
            // Finishing keeps this pay screen out of the back stack behind the success screen.
            finish();
        }
        return true;
    }

    @Override
    @OnClick({R.id.topbar_leftimage, R.id.tv_goToPay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftimage:
                goToOrderList();
                break;
            case R.id.tv_goToPay:
                // From here on, any resume reloads pay info by orderId rather than paySn, until a
                // success sets "3".
                payFlag="1";
                // Only a non-zero selectedPayType starts a pay request.
                if (selectedPayType != 0) {
                    //微信支付
                    startWeChatPay(paySn);
                }
                break;
            default:
                break;
        }

    }

    private void handlePaySubmit(Map<String,Object> data) {

    }

    private void startWeChatPay(String paySn) {
        DialogManager.getInstance().showProgressDialog(this);
        /**
         * 构建请求参数
         */
        BeeCloudClient.PayRequest payRequest =new  BeeCloudClient.PayRequest();
        payRequest.channelType = BCReqParams.BCChannelTypes.BC_WX_APP;
        payRequest.title = "";
        // Converts the amount to fen, as the comment below says: the product from
        // DecimalUtil.multiply2 is parsed and intValue drops any fraction, so an orderAmount of
        // 12.50 gives 1250.
        BigDecimal totalMoney = new BigDecimal(DecimalUtil.multiply2(orderAmount,"100"));
        int money = totalMoney.intValue();
        Logger.e("pay", "---pay2:" + money);
        payRequest.totalFee = money; //RMB分
        // The bill number is the paySn argument, which onClick takes from the field that the last
        // payInfo reply set.
        payRequest.billNo = paySn ;
        HashMap<String, String> optional =new  HashMap<>();
        // The points value from the payInfo reply travels with the request as an optional field.
        optional.put("points", points);
        payRequest.optional = optional;
        payRequest.timeoutSeconds =1800;//支付1800秒后超时
        // The outcome comes back through payCallback, which first closes the progress dialog
        // opened above.
        BeeCloudClient.getInstance(this).sendPayRequest(payRequest, payCallback);
    }



    public String getSignType() {
        return "sign_type=\"RSA\"";
    }


    public String signContent(String content) {
        String signString = SignUtils.sign(content,"");
        return signString;
    }


    public String buildAlipayOrderInfo(String subject, String body, String price, String out_trade_no) {
        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + "YOUR_PARTNER_ID" + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + ApiConfig.notifyUrl + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后跳转的页面路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; goToOrderList then opens the order
        // list, here without the task flags that PayErrorActivity uses.
        super.onBackPressed();
        goToOrderList();
    }

    private void goToOrderList() {
        startActivity(new Intent(this, OrderListActivity.class));
        finish();
    }

}
