package com.zaltalio.shop.beeclode;

/**
 * Each setter writes straight into the shared ConfigHolder. Nothing is checked, so null or empty
 * values are stored as given.
 */
public class SdkConfig {

    public static final String SDK_VERSION = "2.10.0";

    /**
     * 用于设置 appId 与 appKey 值
     *
     * @param appId 应用Id
     * @param appKey 应用key
     */
    public static void setAppInfo(String appId, String appKey) {
        ConfigHolder configHolder = ConfigHolder.getInstance();
        configHolder.appId = appId;
        configHolder.appKey = appKey;
    }

    /**
     * 用于设置 api 请求超时时间
     *
     * @param timeout 超时时间
     */
    public static void setTimeout(Integer timeout) {
        // Null is stored as is.
        ConfigHolder configHolder = ConfigHolder.getInstance();
        configHolder.timeout = timeout;
    }

    /**
     * 用于设置调试模式
     *
     * @param isDebug 是否是调试模式
     */
    public static void setDebug(boolean isDebug) {
        ConfigHolder configHolder = ConfigHolder.getInstance();
        configHolder.debug = isDebug;
    }

}
