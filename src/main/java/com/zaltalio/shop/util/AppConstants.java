package com.zaltalio.shop.util;

/**
 * Preference keys (read and written through PreferenceHelper) and the app's directories under
 * external storage.
 */
public class AppConstants {
    public static final String KEY_IS_LOGIN = "is_login";
    public static final String KEY_USER_NAME = "user_name";
    /** Holds the password as sent to the server, i.e. already hashed by EncryptUtils. */
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_TOKEN = "token";
    /** true once the guide pages have been shown. */
    public static final String KEY_IS_FIRST = "is_first";
    /** Preference key of the splash picture URL. */
    public static final String SPLASH_IMAGE_DIR = "splash_image";

    /** Relative to external storage; FileUtil.clearAppDir deletes this folder. */
    public static final String REFUND_IMAGE_DIR = "zaltalio/refund";
    public static final String HEAD_IMAGE_DIR = "zaltalio/head";
}
