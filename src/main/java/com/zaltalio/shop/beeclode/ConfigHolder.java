package com.zaltalio.shop.beeclode;

/**
 * The payment client's settings, written by SdkConfig.
 */
public class ConfigHolder {

    private static final ConfigHolder INSTANCE = new ConfigHolder();

    public String appId;
    public String appKey;
    public Integer timeout;
    public boolean debug;

    public static ConfigHolder getInstance() {
        return INSTANCE;
    }
}
