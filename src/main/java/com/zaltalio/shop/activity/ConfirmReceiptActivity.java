/*
 * Shows a receipt-confirmation screen that only sets an empty layout when it is created.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;

import com.zaltalio.shop.R;

// 确认收货界面
public class ConfirmReceiptActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_layout);

    }
}
