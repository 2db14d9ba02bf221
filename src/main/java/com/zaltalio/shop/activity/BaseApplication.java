package com.zaltalio.shop.activity;

import android.app.Application;
import android.text.TextUtils;

import com.zaltalio.shop.util.PreferenceHelper;
import com.zaltalio.shop.util.ScreenUtil;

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
        ScreenUtil.init(this);
        PreferenceHelper preferences = PreferenceHelper.getInstance(this);
        if (TextUtils.isEmpty(preferences.getString("app_mark"))) {
            preferences.putString("app_mark", UUID.randomUUID().toString());
        }
    }
}
