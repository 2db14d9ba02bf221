package com.zaltalio.shop.model;

/**
 * A goods comment. The fields carry comment data: expressCompany is the member name, payNo the
 * comment text, remark the goods spec, createTime the time in milliseconds and expressNo the
 * member's avatar.
 */
public class ShopOrder {

    private String expressCompany;
    private String payNo;
    private String remark;
    private String createTime;
    private String expressNo;

    public String getExpressCompany() {
        return expressCompany;
    }

    public void setMemberName(String memberName) {
        this.expressCompany = memberName;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setContent(String content) {
        this.payNo = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.remark = goodsSpec;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setAddTime(long addTime) {
        this.createTime = String.valueOf(addTime);
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setAvatar(String avatar) {
        this.expressNo = avatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.expressNo = memberAvatar;
    }
}
