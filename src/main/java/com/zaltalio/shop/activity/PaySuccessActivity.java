/*
 * Shows a completed payment from the extras PayActivity sends after the server confirms success:
 * total fee, paySn, trade number and payment time, along with fixed titles and an image. The
 * order-list button, back and the @OnClick method clear the task and open a refreshed order list.
 * The home button opens MainActivity with a page-jump tag. readIntent must run before initViews,
 * because initViews displays the fields that readIntent fills.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.shop.R;
import com.zaltalio.shop.util.AppUtils;
import com.zaltalio.shop.util.DateUtil;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_total_money_pre)
    TextView tvMoneyPre;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_num)
    TextView tvPayNum;
    @BindView(R.id.tv_trade_date)
    TextView tvTradeDate;
    @BindView(R.id.ll_success_bottom)
    LinearLayout viPayMoney;
    @BindView(R.id.pay_success_content)
    TextView mTvContent;
    @BindView(R.id.pay_success_img)
    ImageView mIvPaySuccess;
    @BindView(R.id.pay_success_order_num)
    TextView tvOrderNumTitle;
    @BindView(R.id.pay_success_pay_way)
    TextView tvPayWayTitle;
    @BindView(R.id.pay_success_pay_num)
    TextView tvPayNumTitle;
    @BindView(R.id.pay_success_trade_date)
    TextView tvTradeDateTitle;
    @BindView(R.id.pay_num_layout)
    LinearLayout viPayNum;
    @BindView(R.id.pay_success_go_order)
    TextView tvGoToOrder;
    @BindView(R.id.pay_success_go_home)
    TextView tvGoToHome;

    /**
     * Filled by readIntent; getStringExtra gives null for any extra that is absent.
     */
    String paySn="";
    String totalFee="";
    String paymentCode="";
    String tradeNo="";
    String gmtPayment="";

    private boolean voucherPay;
    /**
     * Sent to MainActivity as the PAGE_JUMP_TAG extra when the home button is tapped.
     */
    private String pageJumpValue = "GO_TO_LOGIN_OUT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        readIntent();
        initViews();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if(intent!=null) {
            voucherPay=intent.getBooleanExtra("voucherPay",false);
            paySn=intent.getStringExtra("paySn");
            totalFee=intent.getStringExtra("totalFee");
            paymentCode=intent.getStringExtra("paymentCode");
            tradeNo=intent.getStringExtra("tradeNo");
            gmtPayment=intent.getStringExtra("gmtPayment");
        }
    }

    private void initViews() {
        getTopBar().setTitle("");
        getTopBar().setLeftImageVisibility(0);
        getTopBar().setLeftImage(R.mipmap.icon_back);
        mTvContent.setText(R.string.order_pay_success);
        mIvPaySuccess.setImageResource(R.mipmap.pay_success);
        tvMoneyPre.setText(R.string.rmb);
        // Prefixing "" turns a null totalFee into the text "null" instead of passing null to
        // setText.
        tvTotalMoney.setText(""+totalFee);
        tvOrderNum.setText(paySn);
        tvPayWay.setText("");
        tvPayNum.setText(tradeNo);
        // gmtPayment arrives as the raw string from the paySuccess reply and is handed to
        // DateUtil.formatSecondFromMillis for display.
        tvTradeDate.setText(DateUtil.formatSecondFromMillis(gmtPayment));
        tvOrderNumTitle.setText(R.string.order_num);
        tvPayWayTitle.setText(R.string.pay_way);
        tvPayNumTitle.setText(R.string.pay_num);
        tvTradeDateTitle.setText(R.string.trade_date);


        // Both buttons reach the View overload of onClick below through these listeners,
        // separately from the no-argument onClick that @OnClick binds.
        tvGoToOrder.setOnClickListener(this);
        tvGoToHome.setOnClickListener(this);

    }

    /**
     * ButterKnife binds this to the view with the given numeric id; it goes to the order list in
     * the same way as the go-order button.
     */
    @OnClick(2131296802)
    public void onClick() {
        goToOrderList();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; goToOrderList then clears the task.
        super.onBackPressed();
        goToOrderList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_success_go_order:
                goToOrderList();
                break;
            case R.id.pay_success_go_home:
                // No task flags are set here, unlike in goToOrderList.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("PAGE_JUMP_TAG", pageJumpValue);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void goToOrderList() {
        // The refresh broadcast goes out before the order list starts.
        AppUtils.getLocalBroadcastManager(this).sendBroadcast(new Intent("action_refreshall"));
        Intent intent = new Intent(this, OrderListActivity.class);
        // Clearing the task drops every activity below this one, including any PayActivity left
        // from earlier attempts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
