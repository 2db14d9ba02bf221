/*
 * Shows a static screen explaining the earnings rules. onCreate sets the layout and the top bar,
 * and the top bar's back image closes the activity through onClick.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zaltalio.shop.R;

//收益规则
public class EarningsRuleActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_rule);
        ButterKnife.bind(this);
        initTopBar();
    }

    private void initTopBar() {
        getTopBar().setTitle("收益规则");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the top bar's left image is handled; other clicks are ignored.
        switch (v.getId()) {
            case R.id.topbar_leftimage:
                this.finish();
                break;
        }
    }
}
