/*
 * Plain holder whose values, counts and prices included, are strings as the server sends them.
 * Selection lives in two separate flags, one per store and one per goods, and nothing here links
 * the store's flag to its goods' flags.
 */
package com.zaltalio.shop.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One store's goods, in the cart and on the order confirmation. The cart and the confirmation fill
 * it under the response's names (setStoreName, setShopCartNum, setGoodsNum, setGoodsImage, ...) and
 * the adapters read it under their own (getShopName, getCount, getNum, getImageUrl, ...); each pair
 * reads and writes one field.
 */
public class OrderGroup {

    private String storeName;
    private String storeId;
    private String shippingFee;
    private String orderAmount;
    private String orderGoodsNum;
    private boolean checked;
    /**
     * The list starts empty, so getGoodsList returns null only after setGoodsList(null);
     * setGoodsList keeps the given list object itself.
     */
    private List<CartGoods> goodsList = new ArrayList<CartGoods>();

    public String getShopName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * The store's shipping fee, shown in the transport line of the confirmation.
     */
    public String getTotalMoney() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getGoodsCount() {
        return orderGoodsNum;
    }

    public void setOrderGoodsNum(String orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }

    /**
     * This is the store-level selection; it is not worked out from the goods' own flags.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<CartGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<CartGoods> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods of the store. An inner class: callers create it with orderGroup.new CartGoods().
     * price is the money part and oldPrice the points part of the goods' price, so the cart's
     * totals are money and points.
     */
    public class CartGoods {

        /**
         * Because the class is non-static, each instance keeps a reference to the OrderGroup it
         * was created with, even if it is put into another group's list.
         */
        private String goodsId;
        private String goodsCommonId;
        private String goodsName;
        private String goodsImage;
        /**
         * The promotion price and type are read back as getSalePrice and getPriceFlag.
         */
        private String goodsPromotionPrice;
        private String goodsPromotionType;
        private String goodsSpecValue;
        private String goodsMarketPrice;
        private String goodsPrice;
        /**
         * One count sits behind four accessors: getCount and getNum read it, and setNum,
         * setShopCartNum and setGoodsNum all overwrite it. For example, setShopCartNum("3") then
         * setNum("5") makes getCount return "5".
         */
        private String goodsNum;
        private String goodsStorage;
        private String goodsWeight;
        private String storeCouponStatus;
        /**
         * points is read by both getPoints and getOldPrice, while money is read only by getPrice.
         */
        private String points;
        private String money;
        /**
         * This is the per-goods selection, kept apart from the group's isChecked.
         */
        private boolean checked;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsCommonId() {
            return goodsCommonId;
        }

        public void setGoodsCommonId(String goodsCommonId) {
            this.goodsCommonId = goodsCommonId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getImageUrl() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getSalePrice() {
            return goodsPromotionPrice;
        }

        public void setGoodsPromotionPrice(String goodsPromotionPrice) {
            this.goodsPromotionPrice = goodsPromotionPrice;
        }

        public String getPriceFlag() {
            return goodsPromotionType;
        }

        public void setGoodsPromotionType(String goodsPromotionType) {
            this.goodsPromotionType = goodsPromotionType;
        }

        public String getSpec() {
            return goodsSpecValue;
        }

        public void setGoodsSpecValue(String goodsSpecValue) {
            this.goodsSpecValue = goodsSpecValue;
        }

        public String getMarketPrice() {
            return goodsMarketPrice;
        }

        public void setGoodsMarketPrice(String goodsMarketPrice) {
            this.goodsMarketPrice = goodsMarketPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getCount() {
            return goodsNum;
        }

        public String getNum() {
            return goodsNum;
        }

        public void setNum(String num) {
            this.goodsNum = num;
        }

        public void setShopCartNum(String shopCartNum) {
            this.goodsNum = shopCartNum;
        }

        public void setGoodsNum(String goodsNum) {
            this.goodsNum = goodsNum;
        }

        public String getStock() {
            return goodsStorage;
        }

        public void setGoodsStorage(String goodsStorage) {
            this.goodsStorage = goodsStorage;
        }

        public void setGoodsWeight(String goodsWeight) {
            this.goodsWeight = goodsWeight;
        }

        public void setStoreCouponStatus(String storeCouponStatus) {
            this.storeCouponStatus = storeCouponStatus;
        }

        public String getPoints() {
            return points;
        }

        /**
         * Returns the same points value as getPoints.
         */
        public String getOldPrice() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPrice() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
