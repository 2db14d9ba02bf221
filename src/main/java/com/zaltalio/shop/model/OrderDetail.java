/*
 * Mutable holder of one order row and its goods: plain String fields with setters, plus an items
 * list of OrderItem objects belonging to this order. Every value stays text, so amounts and counts
 * must be parsed by whoever reads them. Each OrderItem is an inner-class instance, so it keeps a
 * reference to the OrderDetail it was made from and cannot exist without one. Several fields have
 * a setter but no getter, so they are written but never read back through this class.
 */
package com.zaltalio.shop.model;

import java.util.List;

/**
 * One order of the order lists, with its goods as OrderItems. The order fragments fill the fields
 * by hand from the "orderList" rows; the getters don't match what they carry by name (province is
 * the order state, city the goods count, district the money, street the points, ...).
 */
public class OrderDetail {

    private String orderNo;
    /**
     * orderTime has only a setter; nothing in this class reads it back.
     */
    private String orderTime;
    private String province;
    private String city;
    /**
     * receiveTime is write-only here as well, with no getter.
     */
    private String receiveTime;
    private String address;
    private String phone;
    private String district;
    private String street;
    /**
     * This order-level shopId is separate from OrderItem's shopId; setting one leaves the other
     * unchanged.
     */
    private String shopId;
    private String zipCode;
    private String remark;
    private String payMethod;
    /**
     * money and points, like orderTime and receiveTime, are set by callers but have no getter
     * here.
     */
    private String money;
    private String points;
    private String memberName;
    private String payTime;
    private String shipTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Getters return exactly the string stored, including null for a field never set; there are no
     * defaults.
     */
    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getShipTime() {
        return shipTime;
    }

    public void setShipTime(String shipTime) {
        this.shipTime = shipTime;
    }

    /**
     * items is null until setItems is called, so getItems can return null rather than an empty
     * list.
     */
    private List<OrderItem> items;

    public List<OrderItem> getItems() {
        return items;
    }

    /**
     * Stores the caller's list itself, not a copy, so later adds or removes on that list show up
     * through getItems.
     */
    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    /**
     * One goods of the order. An inner class: the fragments create it with orderDetail.new
     * OrderItem().
     */
    public class OrderItem {

        /**
         * Every goods value is a String: quantity, unitPrice, subtotal and finalPrice are text, so
         * parse them before computing, and a null means the setter was never called.
         */
        private String discount;
        private String tag;
        /**
         * refundStatus, buyerId, shopName, shopId, goodsName, subtotal, spec and points have
         * setters but no getters in this class.
         */
        private String refundStatus;
        private String buyerId;
        private String goodsId;
        private String shopName;
        private String shopId;
        private String comment;
        private String rating;
        private String goodsName;
        private String goodsImage;
        private String quantity;
        private String unitPrice;
        private String subtotal;
        private String spec;
        private String finalPrice;
        /**
         * imageList is a single String, not a list; any splitting into separate images happens
         * outside this class.
         */
        private String imageList;
        private String extra;
        /**
         * This per-goods points value is independent of the order-level points field of
         * OrderDetail.
         */
        private String points;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setBuyerId(String buyerId) {
            this.buyerId = buyerId;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getRating() {
            return rating;
        }

        public void setRating(String rating) {
            this.rating = rating;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public void setGoodsImage(String goodsImage) {
            this.goodsImage = goodsImage;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(String unitPrice) {
            this.unitPrice = unitPrice;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public String getImageList() {
            return imageList;
        }

        public void setImageList(String imageList) {
            this.imageList = imageList;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        public void setPoints(String points) {
            this.points = points;
        }
    }
}
