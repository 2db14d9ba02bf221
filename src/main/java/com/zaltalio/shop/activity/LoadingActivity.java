/*
 * Start screen that hides the title bar and shows the saved start picture when there is one. It
 * hands both the permission request and its result to LoadingPermissionHelper.
 * onPhoneStatePermissionGranted then opens the splash screen and finishes this one.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zaltalio.shop.R;
import com.zaltalio.shop.util.AppConstants;
import com.zaltalio.shop.util.PreferenceHelper;

/**
 * Pre-splash: shows the start picture the home page saved, asks for the phone-state permission
 * (the device id of the SMS requests), then goes on to the splash.
 */
public class LoadingActivity extends BaseActivity {

    @BindView(R.id.img_splash)
    ImageView ivSplash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        getTopBar().setVisibility(android.view.View.GONE);
        String picture = PreferenceHelper.getInstance(this).getString(AppConstants.SPLASH_IMAGE_DIR);
        // On a first start no picture has been saved yet, so nothing is loaded and the image view
        // keeps what its layout gives it.
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(this).load(picture).into(ivSplash);
        }
        LoadingPermissionHelper.requestPermission(this);
    }

    void onPhoneStatePermissionGranted() {
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing here means that going back from the splash screen does not return to this
        // screen.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results are passed on, after the framework's own
        // handling; the permission names are not forwarded.
        LoadingPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
