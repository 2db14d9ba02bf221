/*
 * Shows an account screen with two tabs, points and earnings, that swap one fragment container.
 * onCreate binds the views. initTopBar then sets up the top bar, fills tabButtons and selects the
 * points tab. bindTabListeners sends both radio buttons, like the top bar's back image, to
 * onClick. Each tab switch recolors both buttons and replaces the fragment in fl_layout.
 */
package com.zaltalio.shop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.fragment.EarningsDetailsFragment;
import com.zaltalio.shop.fragment.IntegralDetailsFragment;

public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rb_left)
    RadioButton rb_left;
    @BindView(R.id.rb_right)
    RadioButton rb_right;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;

    /**
     * Index 0 is rb_left (points) and index 1 is rb_right (earnings). The array is filled in
     * initTopBar, and selectIntegralTab must not run before that.
     */
    Button[] tabButtons = new Button[2];

    // 积分
    Fragment integralFragment = new IntegralDetailsFragment();
    // 收益
    private EarningsDetailsFragment earningsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaccount);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because it copies the bound buttons into tabButtons; it
        // also shows the first tab.
        initTopBar();
        bindTabListeners();

    }

    private void bindTabListeners() {
        rb_left.setOnClickListener(this);
        rb_right.setOnClickListener(this);
    }

    private void initTopBar() {
        getTopBar().setTitle("");
        getTopBar().setTitleColor(Color.WHITE);
        getTopBar().setBackgroundColor(Color.BLACK);
        getTopBar().setLeftImage(R.mipmap.left_white_back);
        getTopBar().setLeftClickListener(this);

        tabButtons[0] = rb_left;
        tabButtons[1] = rb_right;

        selectIntegralTab();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_left:
                selectIntegralTab();
                break;
            case R.id.rb_right:
                // The selected tab gets the label_orange background and text_myaccount_true text;
                // the other tab gets btn_myaccount and text_myaccount_false.
                tabButtons[0].setBackgroundColor(getResources().getColor(R.color.btn_myaccount));
                tabButtons[1].setBackgroundColor(getResources().getColor(R.color.label_orange));
                tabButtons[0].setTextColor(getResources().getColor(R.color.text_myaccount_false));
                tabButtons[1].setTextColor(getResources().getColor(R.color.text_myaccount_true));
                // The earnings fragment is created on the first tap and reused after that. replace
                // removes whichever fragment was in fl_layout.
                if (earningsFragment == null) {
                    earningsFragment = new EarningsDetailsFragment();
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout, earningsFragment).commit();
                break;
            // The top bar's back image closes the screen.
            case R.id.topbar_leftimage:
                finish();
        }
    }

    private void selectIntegralTab() {
        tabButtons[0].setBackgroundColor(getResources().getColor(R.color.label_orange));
        tabButtons[1].setBackgroundColor(getResources().getColor(R.color.btn_myaccount));
        tabButtons[0].setTextColor(getResources().getColor(R.color.text_myaccount_true));
        tabButtons[1].setTextColor(getResources().getColor(R.color.text_myaccount_false));
        // commit queues the replace, so the points fragment is attached after this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_layout, integralFragment).commit();
    }
}
