/*
 * Read-only refund row: it has getters only, with no setters or constructor arguments, so its
 * fields can be filled only by reflection on the field names, as JsonParser.bind does, and read
 * null otherwise. Every value, count and price included, is a String.
 */
package com.zaltalio.shop.model;

/**
 * A refund row of RefundAdapter.
 */
public class UserProfile {

    private String orderNo;
    private String refundStatus;
    private String imageUrl;
    private String goodsName;
    private String price;
    private String goodsCount;
    private String goodsState;

    public String getOrderNo() {
        return orderNo;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public String getGoodsState() {
        return goodsState;
    }
}
