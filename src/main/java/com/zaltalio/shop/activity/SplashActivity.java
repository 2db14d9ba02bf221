/*
 * At startup, either jumps to MainActivity after a delay or shows a swipeable guide. A stored
 * boolean under KEY_IS_FIRST selects the path: while it reads false, the guide is shown and the
 * flag is set to true, so later launches take the timed jump. The guide pages are ImageViews built
 * from guideImages. An indicator row of dots is rebuilt on every page change until the last page
 * replaces it with a button to MainActivity.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltalio.shop.R;
import com.zaltalio.shop.adapter.BannerPagerAdapter;
import com.zaltalio.shop.util.AppConfig;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.PreferenceHelper;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.indicatorLayoutId)
    LinearLayout group;
    @BindView(R.id.go_main)
    Button gohome;

    /**
     * The delayed jump is posted on this handler so that onDestroy can cancel it.
     */
    Handler handler = new Handler();
    private BannerPagerAdapter guideAdapter;
    /**
     * Order sets page order; the length sets both the page count and the indicator dot count.
     */
    public int[] guideImages = {R.drawable.guide_one, R.drawable.guide_two, R.drawable.guide_three};
    public ImageView[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fullscreen flag is set before super.onCreate and setContentView.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initViews();
        checkFirstLaunch();
    }

    // 初始化界面
    private void initViews() {
        viewPager.setVisibility(View.VISIBLE);
        // Holds the guide page images, one per entry of guideImages.
        dots = new ImageView[guideImages.length];
        for (int i = 0; i < dots.length; i++) {
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundResource(guideImages[i]);
            dots[i] = image;
        }

        ViewGroup.LayoutParams lp = gohome.getLayoutParams();
        // Integer math with the multiply first, so a screen 1080 wide gives a button 648 wide.
        lp.width = AppConfig.screenWidth * 3 / 5;
        gohome.setLayoutParams(lp);
    }


    //判断是否是第一次打开应用
    public void checkFirstLaunch() {
        boolean isFirst = PreferenceHelper.getInstance(SplashActivity.this).getBoolean(AppConstants.KEY_IS_FIRST);
        if (isFirst) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMain();
                }
            }, 2500);
        } else {
            //显示引导页
            viewPager.setVisibility(View.VISIBLE);
            // The images are rebuilt here without the CENTER_CROP set in initViews, and these are
            // the ones passed to the adapter.
            for (int i = 0; i < dots.length; i++) {
                ImageView image = new ImageView(this);
                image.setBackgroundResource(guideImages[i]);
                dots[i] = image;
            }
            guideAdapter = new BannerPagerAdapter(dots);
            viewPager.setAdapter(guideAdapter);
            viewPager.addOnPageChangeListener(this);
            // onPageSelected does not fire for the starting page, so page 0's indicator is drawn
            // here.
            updateIndicator(0);

            // Stored as soon as the guide appears, so leaving partway through still skips the
            // guide next time.
            PreferenceHelper.getInstance(SplashActivity.this).putBoolean(AppConstants.KEY_IS_FIRST, true);
        }
    }

    private void goToMain() {
        Intent i = new Intent();
        i.setClass(this, MainActivity.class);
        startActivity(i);
        this.finish();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int index) {
        updateIndicator(index);


        // With three images the last index is 2, where the dots give way to the button.
        if (index == guideImages.length - 1) {
            gohome.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
            gohome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    goToMain();
                }
            });
        } else {
            gohome.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        }
    }

    private void updateIndicator(int index) {
        group.removeAllViews();
        for (int i = 0; i < guideImages.length; i++) {
            // These 10 by 10 params are replaced by the LinearLayout params passed to addView, so
            // each dot ends up 20 by 20 pixels with 5 on each side.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(10, 10);
            View view = new View(this);
            view.setLayoutParams(lp);
            view.setBackgroundResource(R.drawable.dot_selector);
            // The selected dot is disabled so that dot_selector draws it in its disabled state.
            if (i == index) {
                view.setEnabled(false);
            } else {
                view.setEnabled(true);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            group.addView(view, layoutParams);
        }

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending goToMain so MainActivity is not started after this activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }


}
