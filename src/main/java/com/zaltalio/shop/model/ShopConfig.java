package com.zaltalio.shop.model;

/**
 * A goods row of the search results. The fields carry goods data: qq is the image, notice the
 * price, hotline the name, shopName the market price, wechat the store id, privacyPolicy the spec
 * value and helpCenter the goods id.
 */
public class ShopConfig {

    private String qq;
    private String notice;
    private String hotline;
    private String shopName;
    private String wechat;
    private String privacyPolicy;
    private String helpCenter;

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getHelpCenter() {
        return helpCenter;
    }

    public void setHelpCenter(String helpCenter) {
        this.helpCenter = helpCenter;
    }

    public String getImageUrl() {
        return qq;
    }

    public String getName() {
        return hotline;
    }

    public String getPoints() {
        return notice;
    }
}
