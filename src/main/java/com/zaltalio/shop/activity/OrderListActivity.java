/*
 * Shows the user's orders as six swipeable pages, with a row of six clickable labels above them
 * and a line image under the labels that follows the swipe. onCreate binds the views and then runs
 * initViews. initViews builds the fragment list in page order, picks the start page from the
 * intent's "currentIndex" extra and attaches a page listener; initTabLineWidth then reads the
 * screen width that the listener's margin maths needs. currentIndex is shared state:
 * onPageSelected writes it, onPageScrolled reads it to work out the slide direction, and
 * onSaveInstanceState stores it for onRestoreInstanceState, which passes it to selectFragment. The
 * back arrow and the back key both open MainActivity and finish this screen.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.FragmentListPagerAdapter;
import com.zaltalio.shop.adapter.OrderListAdapter;
import com.zaltalio.shop.fragment.OrderAfterSaleFragment;
import com.zaltalio.shop.fragment.OrderAllFragment;
import com.zaltalio.shop.fragment.OrderUnPayFragment;
import com.zaltalio.shop.fragment.OrderUnRateFragment;
import com.zaltalio.shop.fragment.OrderUnReceiveFragment;
import com.zaltalio.shop.fragment.OrderUnSendFragment;
import com.zaltalio.shop.log.Logger;
import com.zaltalio.shop.model.UserSession;

import java.util.ArrayList;

/**
 * Screen with six order pages (five by status, then after-sale) in a ViewPager, a row of clickable tab labels above it and a
 * sliding line image under the tabs.
 */
public class OrderListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the token read from UserSession in onCreate.
     */
    String userId;
    private FragmentListPagerAdapter pagerAdapter;
    @BindView(R.id.id_switch_tab_ll)
    LinearLayout idSwitchTabLl;
    @BindView(R.id.id_tab_line_iv)
    ImageView idTabLineIv;
    @BindView(R.id.myorder_page_vp)
    ViewPager myorderPageVp;
    private OrderListAdapter tabAdapter;
    /**
     * Backing list for pagerAdapter, so a fragment's place in it is its page index.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * These fields point at the same instances the pager shows, so hideFragments and
     * selectFragment can reach them; the after-sale fragment has no field.
     */
    private OrderAllFragment allFragment;
    private OrderUnPayFragment unPayFragment;
    private OrderUnSendFragment unSendFragment;
    private OrderUnReceiveFragment unReceiveFragment;
    private OrderUnRateFragment unRateFragment;
    /**
     * Display width in pixels, set by initTabLineWidth; onPageScrolled divides it by 6 to get the
     * width of one tab slot.
     */
    private int screenWidth;
    private FragmentManager fragmentManager;
    @BindView(R.id.top_tab_all)
    TextView topTabAll;
    @BindView(R.id.searchresult_top_tab_all_linear)
    LinearLayout searchresultTopTabAllLinear;
    @BindView(R.id.top_tab_sales)
    TextView topTabSales;
    @BindView(R.id.searchresult_top_tab_sales_linear)
    LinearLayout searchresultTopTabSalesLinear;
    @BindView(R.id.top_tab_price)
    TextView topTabPrice;
    @BindView(R.id.searchresult_top_price_tab_linear)
    LinearLayout searchresultTopPriceTabLinear;
    @BindView(R.id.top_tab_new)
    TextView topTabNew;
    @BindView(R.id.searchresult_top_tab_new_linear)
    LinearLayout searchresultTopTabNewLinear;
    @BindView(R.id.top_tab_pay)
    TextView topTabPay;
    @BindView(R.id.searchresult_top_tab_pay_linear)
    LinearLayout searchresultTopTabPayLinear;
    @BindView(R.id.top_tab_after)
    TextView topTabAfter;
    @BindView(R.id.searchresult_top_tab_after_linear)
    LinearLayout searchresultTopTabAfterLinear;
    /**
     * Index of the selected page. It is set from the intent, updated in onPageSelected and saved
     * under "position".
     */
    private int currentIndex = 0;
    /**
     * Read from the saved-state bundle under the key "position".
     */
    private int position = 0; //关闭activity时的位置


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        // ButterKnife.bind must run before initViews, which uses the bound views and would
        // otherwise find null fields.
        userId = UserSession.getInstance().getToken();
        ButterKnife.bind(this);
        initViews();
        // screenWidth stays 0 until this call, which still runs inside onCreate, before the pager
        // is laid out.
        initTabLineWidth();
    }

    private void initViews() {
        // Receives the selected index from onPageSelected.
        tabAdapter = new OrderListAdapter(this);
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setTitle(
                getResources().getText(R.string.myorder).toString());
        getTopBar().setLeftClickListener(this);
        // The field names do not follow page order: topTabSales labels page 1, topTabPay page 2,
        // topTabPrice page 3 and topTabNew page 4. The same mapping is used in onClick and in both
        // switches.
        topTabAll.setText("全部");
        topTabSales.setText("待付款");
        topTabPay.setText("待发货");
        topTabPrice.setText("待收货");
        topTabNew.setText("待评价");
        topTabAfter.setText("退款/售后");

        // Clicks are taken on the enclosing LinearLayouts rather than the TextViews, and all six
        // go to onClick.
        searchresultTopTabAllLinear.setOnClickListener(this);
        searchresultTopTabSalesLinear.setOnClickListener(this);
        searchresultTopTabPayLinear.setOnClickListener(this);
        searchresultTopPriceTabLinear.setOnClickListener(this);
        searchresultTopTabNewLinear.setOnClickListener(this);
        searchresultTopTabAfterLinear.setOnClickListener(this);
        allFragment = new OrderAllFragment();
        unPayFragment = new OrderUnPayFragment();
        unSendFragment = new OrderUnSendFragment();
        unReceiveFragment = new OrderUnReceiveFragment();
        unRateFragment = new OrderUnRateFragment();
        // List order sets the pager index: 0 all, 1 unpaid, 2 unsent, 3 unreceived, 4 unrated, 5
        // after-sale. The tab switches and onClick depend on this order.
        fragments.add(allFragment);
        fragments.add(unPayFragment);
        fragments.add(unSendFragment);
        fragments.add(unReceiveFragment);
        fragments.add(unRateFragment);
        fragments.add(new OrderAfterSaleFragment());
        fragmentManager = getSupportFragmentManager();
        pagerAdapter = new FragmentListPagerAdapter(fragmentManager, fragments);
        myorderPageVp.setAdapter(pagerAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 0, the all-orders page.
            currentIndex = intent.getIntExtra("currentIndex", 0);
            Logger.e("currentIndex===",currentIndex+"");
        }
        // The listener is attached only after this call, so it gets no onPageSelected for the
        // start page. That is why the start tab is coloured by hand here. Indexes outside 0..5
        // leave every tab in its default colour.
        myorderPageVp.setCurrentItem(currentIndex);
        //让默认选中的tab颜色变
        switch (currentIndex) {
            case 0:
                topTabAll.setTextColor(getResources().getColor(R.color.new_btn_color));
                break;
            case 1:
                topTabSales.setTextColor(getResources().getColor(R.color.new_btn_color));
                break;
            case 2:
                topTabPay.setTextColor(getResources().getColor(R.color.new_btn_color));
                break;
            case 3:
                topTabPrice.setTextColor(getResources().getColor(R.color.new_btn_color));
                break;
            case 4:
                topTabNew.setTextColor(getResources().getColor(R.color.new_btn_color));
                break;
            case 5:
                topTabAfter.setTextColor(getResources().getColor(R.color.new_btn_color));
                break;

            default:
                break;
        }
        // onPageSelected moves the highlight between tabs, and onPageScrolled moves the line
        // image.
        myorderPageVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Clearing all six first leaves exactly one tab highlighted for positions 0 to 5.
                resetTabColors();
                switch (position) {
                    case 0:
                        topTabAll.setTextColor(getResources().getColor(R.color.new_btn_color));
                        tabAdapter.setSelectedIndex(0);
                        break;
                    case 1:
                        topTabSales.setTextColor(getResources().getColor(R.color.new_btn_color));
                        tabAdapter.setSelectedIndex(1);
                        break;
                    case 2:
                        topTabPay.setTextColor(getResources().getColor(R.color.new_btn_color));
                        tabAdapter.setSelectedIndex(2);
                        break;
                    case 3:
                        topTabPrice.setTextColor(getResources().getColor(R.color.new_btn_color));
                        tabAdapter.setSelectedIndex(3);
                        break;
                    case 4:
                        topTabNew.setTextColor(getResources().getColor(R.color.new_btn_color));
                        tabAdapter.setSelectedIndex(4);
                        break;
                    case 5:
                        topTabAfter.setTextColor(getResources().getColor(R.color.new_btn_color));
                        tabAdapter.setSelectedIndex(5);
                        break;
                }
                // Stored after the colours are set, so that onPageScrolled and onSaveInstanceState
                // see the new page.
                currentIndex = position;
            }


            @Override
            public void onPageScrolled(int position, float offset, int arg2) {
                // The margin is written into the image's existing layout params, and
                // setLayoutParams then reapplies them so the line redraws.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv
                        .getLayoutParams();
                Log.e("offset:", offset + " position:" + position);
                // Each branch pairs currentIndex with position. When they are equal the swipe goes
                // right, to the next page; when position is one less, the swipe goes left. Any
                // other pair, such as during a jump across several pages, leaves the margin as it
                // was.
                if (currentIndex == 0 && position == 0)// 0->1
                {
                    // Each tab is a sixth of the screen wide. With screenWidth 1080 and offset
                    // 0.5, 0.5 * 180.0 + 0 * 180 + 10 gives leftMargin 100.
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6))+10;
                } else if (currentIndex == 1 && position == 0) // 1->0
                {
                    // Swiping left moves offset from 1 down to 0. At offset 1 the line sits at
                    // currentIndex's slot, and at 0 it has moved one sixth to the left.
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6))+10;
                } else if (currentIndex == 1 && position == 1) // 1->2
                {
                    // From tab 1 onward no 10 px is added to the margin.
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 2 && position == 1) // 2->1
                {
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 2 && position == 2) // 2->3
                {
                    // With screenWidth 1080, currentIndex 2 and offset 0.5, 0.5 * 180.0 + 2 * 180
                    // gives a leftMargin of 450.
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 3 && position == 2) // 3->2
                {
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 3 && position == 3) // 3->4
                {
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 4 && position == 3) // 4->3
                {
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 4 && position == 4) // 4->5
                {
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 5 && position == 4) // 5->4
                {
                    lp.leftMargin = (int) (-(1 - offset)
                            * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                } else if (currentIndex == 5 && position == 5) // 5->6
                {
                    // On the last page there is no page to the right, so offset stays 0 and the
                    // margin rests at five slots, 900 for a width of 1080.
                    lp.leftMargin = (int) (offset * (screenWidth * 1.0 / 6) + currentIndex
                            * (screenWidth / 6));
                }
                idTabLineIv.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * 设置滑动条的宽度为屏幕宽度的1/7
     */
    private void initTabLineWidth() {
        DisplayMetrics dpMetrics = new DisplayMetrics();
        // Full display width in pixels, taken from the default display's metrics.
        getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(dpMetrics);
        screenWidth = dpMetrics.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) idTabLineIv
                .getLayoutParams();
        // The line is narrower than the sixth-wide slot it moves between: with 1080 px it is 154
        // px wide (integer division) inside a 180 px slot.
        lp.width = screenWidth / 7;
        idTabLineIv.setLayoutParams(lp);
    }

    /**
     * 导航点击事件
     */
    @Override
    public void onClick(View v) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // hideFragments queues hides on this transaction for the five fields. The page change
        // itself comes from setCurrentItem, whose onPageSelected recolours the tabs and updates
        // currentIndex.
        hideFragments(transaction);
        switch (v.getId()) {
            // Top bar back image: leaves for MainActivity.
            case R.id.topbar_leftimage:
                startMainActivity();
                break;
            case R.id.searchresult_top_tab_all_linear:
                myorderPageVp.setCurrentItem(0);
                break;
            case R.id.searchresult_top_tab_sales_linear:
                myorderPageVp.setCurrentItem(1);
                break;
            case R.id.searchresult_top_tab_pay_linear:
                myorderPageVp.setCurrentItem(2);
                break;
            case R.id.searchresult_top_price_tab_linear:
                myorderPageVp.setCurrentItem(3);
                break;
            case R.id.searchresult_top_tab_new_linear:
                myorderPageVp.setCurrentItem(4);
                break;
            case R.id.searchresult_top_tab_after_linear:
                myorderPageVp.setCurrentItem(5);
                break;
            default:
                break;
        }
    }

    /**
     * Covers the six pager tabs.
     */
    private void resetTabColors() {
        topTabAll.setTextColor(getResources().getColor(R.color.default_text_color));
        topTabSales.setTextColor(getResources().getColor(R.color.default_text_color));
        topTabPay.setTextColor(getResources().getColor(R.color.default_text_color));
        topTabPrice.setTextColor(getResources().getColor(R.color.default_text_color));
        topTabNew.setTextColor(getResources().getColor(R.color.default_text_color));
        topTabAfter.setTextColor(getResources().getColor(R.color.default_text_color));
    }

    /**
     * 从后台切换回APP重载的方法（fragment）
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

        // getInt returns 0 when the key is missing. This callback comes after onCreate, so the
        // five fragment fields are already set and selectFragment takes its show branches.
        position = savedInstanceState.getInt("position");

        //重新create你需要使用的fragment

        selectFragment(position);

        super.onRestoreInstanceState(savedInstanceState);


    }

    /**
     * 防止切换到后台后，activity被回收的方法（fragment）
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves currentIndex rather than the position field, so onRestoreInstanceState receives
        // the last page the user selected.
        outState.putInt("position", currentIndex);

    }

    /**
     * 根据状态重载fragment，防止被回收了
     */
    private void selectFragment(int position) {
        // For pages 0 to 4, adds a new fragment to the pager's container if its field is null, or
        // shows the existing one. Page 5 and any other value match no case, so an empty
        // transaction is committed.
        this.position = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (position) {
            case 0:
                if (allFragment == null) {
                    allFragment = new OrderAllFragment();
                    transaction.add(R.id.myorder_page_vp, allFragment);

                } else {
                    transaction.show(allFragment);
                }
                // Only case 0 recolours its tab here.
                topTabAll.setTextColor(getResources().getColor(R.color.new_btn_color));
                break;
            case 1:
                if (unPayFragment == null) {
                    unPayFragment = new OrderUnPayFragment();
                    transaction.add(R.id.myorder_page_vp, unPayFragment);
                } else {
                    transaction.show(unPayFragment);
                }

                break;

            case 2:
                if (unSendFragment == null) {
                    unSendFragment = new OrderUnSendFragment();
                    transaction.add(R.id.myorder_page_vp, unSendFragment);

                } else {
                    transaction.show(unSendFragment);
                }
                break;

            case 3:
                if (unReceiveFragment == null) {
                    unReceiveFragment = new OrderUnReceiveFragment();
                    transaction.add(R.id.myorder_page_vp, unReceiveFragment);
                } else {
                    transaction.show(unReceiveFragment);
                }
                break;
            case 4:
                if (unRateFragment == null) {
                    unRateFragment = new OrderUnRateFragment();
                    transaction.add(R.id.myorder_page_vp, unRateFragment);
                } else {
                    transaction.show(unRateFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets this commit go ahead even after the activity's state has
        // been saved, where a plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * @param transaction 用于对Fragment执行操作的事务
     */
    public void hideFragments(FragmentTransaction transaction) {
        // Hides each of the five fields that is non-null; the after-sale fragment has no field and
        // is left untouched.
        if (allFragment != null) {
            transaction.hide(allFragment);
        }
        if (unPayFragment != null) {
            transaction.hide(unPayFragment);
        }
        if (unReceiveFragment != null) {
            transaction.hide(unReceiveFragment);
        }
        if (unSendFragment != null) {
            transaction.hide(unSendFragment);
        }
        if (unRateFragment != null) {
            transaction.hide(unRateFragment);
        }
    }

    /**
     * Both request callbacks pass their arguments to BaseActivity unchanged.
     */
    @Override
    public boolean onRequestError(String message, String what) {
        return super.onRequestError(message, what);

    }

    @Override
    public boolean onRequestFailed(String code, String what) {

        return super.onRequestFailed(code, what);
    }

    @Override
    public void onBackPressed() {
        // After the superclass handling, MainActivity is opened the same way as from the back
        // arrow.
        super.onBackPressed();
        startMainActivity();

    }


    private void startMainActivity() {
        // Starts MainActivity, then finishes this activity so it leaves the back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


}
