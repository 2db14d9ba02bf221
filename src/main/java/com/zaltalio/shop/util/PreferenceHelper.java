package com.zaltalio.shop.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in one SharedPreferences file; keys are in AppConstants.
 */
public class PreferenceHelper {
    private static final String PREFS_NAME = "shop_prefs";

    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A light wrapper per call: the Context caches the preferences file itself, and nothing here
     * outlives the application it was given.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    /** false when the key was never written. */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /** "" when the key was never written, since callers send the value as a request param. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /** Stores a Boolean as a boolean and anything else as its text. */
    public void put(String key, Object value) {
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else {
            putString(key, value == null ? null : value.toString());
        }
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
