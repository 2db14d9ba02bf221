package com.zaltalio.shop.model;

/**
 * A store row of the search results. The fields carry store data: couponValue is the logo,
 * expireTime the scName value, couponCode the store name and couponName the store id.
 */
public class CouponInfo {

    private String couponValue;
    private String expireTime;
    private String couponCode;
    private String couponName;

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getImageUrl() {
        return couponValue;
    }

    public String getName() {
        return couponCode;
    }

    public String getPrice() {
        return expireTime;
    }
}
