/*
 * Fixed points-rules page whose title bar shows a title and a back arrow; tapping the arrow
 * finishes the screen.
 */
package com.zaltalio.shop.activity;

import android.os.Bundle;
import android.view.View;

import com.zaltalio.shop.R;

//积分规则
public class PointRuleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static rules page with a back button, like EarningsRuleActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_rule);
        getTopBar().setTitle("积分规则");
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The arrow is the only view given this listener, so no other id needs to be handled.
        if (v.getId() == R.id.topbar_leftimage) {
            finish();
        }
    }
}
