package com.zaltalio.shop.model;

/**
 * A goods row of GoodsAdapter: image, description and price (in fen).
 */
public class GoodsModel {

    private String goods_img;
    private String goods_described;
    private String goods_price;

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_described() {
        return goods_described;
    }

    public String getGoods_price() {
        return goods_price;
    }
}
