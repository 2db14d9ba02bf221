package com.zaltalio.shop.activity;

import android.app.Application;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zaltalio.shop.util.AppConfig;
import com.zaltalio.shop.util.PreferenceHelper;

import java.util.UUID;

/**
 * The app's Application: the context the code reaches through getContext(), the in-memory login
 * flag, the screen size in AppConfig and the device key "app_mark" that cart and order calls send.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    private boolean login;

    public static BaseApplication getContext() {
        return instance;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppConfig.screenWidth = metrics.widthPixels;
        AppConfig.screenHeight = metrics.heightPixels;
        AppConfig.screenDensity = metrics.density;
        PreferenceHelper preferences = PreferenceHelper.getInstance(this);
        if (TextUtils.isEmpty(preferences.getString("app_mark"))) {
            preferences.putString("app_mark", UUID.randomUUID().toString());
        }
    }
}
