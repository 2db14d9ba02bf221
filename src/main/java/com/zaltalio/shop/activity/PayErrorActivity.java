/*
 * Shows a failed or cancelled payment and offers two ways on. Retry starts a new PayActivity with
 * the same paySn, orderId, amounts and flag that this screen received. Back, or the back image,
 * returns to a refreshed order list in a cleared task. readIntent must run in onCreate before any
 * click, because onClick forwards the fields it fills.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltalio.shop.R;
import com.zaltalio.shop.util.AppUtils;

public class PayErrorActivity extends BaseActivity {

    /**
     * These defaults are replaced by getStringExtra results, which are null for absent extras.
     */
    String paySn = "";
    String orderAmount = "";
    String shippingFee = "";
    String orderId = "";
    String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_error);
        ButterKnife.bind(this);
        readIntent();
        initTopBar();
    }

    private void initTopBar() {
        getTopBar().setLeftImageVisibility(0);
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setTitle("");
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            paySn = intent.getStringExtra("paySn");
            orderAmount = intent.getStringExtra("orderAmount");
            shippingFee = intent.getStringExtra("shippingFee");
            orderId = intent.getStringExtra("orderId");
            flag = intent.getStringExtra("flag");
        }
    }

    @OnClick({R.id.topbar_leftimage, R.id.tv_pay_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_leftimage:
                //返回到订单列表
                goToOrderList();
                break;
            case R.id.tv_pay_again:
                //重新支付
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("paySn", paySn);
                intent.putExtra("orderId", orderId);
                intent.putExtra("orderAmount", orderAmount);
                intent.putExtra("shippingFee", shippingFee);
                // flag is passed on unchanged; PayActivity sends "1", so the retry reloads pay
                // info by orderId.
                intent.putExtra("flag", flag);
                startActivity(intent);
                // Finishing removes this error screen; the earlier PayActivity, which was not
                // finished, stays below the new one.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goToOrderList();
    }

    private void goToOrderList() {
        // The local broadcast "action_refreshall" goes out before navigating, for any receiver
        // registered for that action in this process.
        AppUtils.getLocalBroadcastManager(this).sendBroadcast(new Intent("action_refreshall"));
        Intent intent = new Intent(PayErrorActivity.this, OrderListActivity.class);
        // NEW_TASK with CLEAR_TASK empties the task, including the PayActivity left below this
        // screen, so the order list becomes the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


}
