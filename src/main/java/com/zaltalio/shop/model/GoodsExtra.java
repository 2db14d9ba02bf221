package com.zaltalio.shop.model;

/**
 * The store header of the store page. The fields carry store data: skuId is the store id, spec
 * the logo, category the grade id, skuCode the store name, brand the scName value and unit the
 * follow state ("1" followed, "0" not).
 */
public class GoodsExtra {

    private String skuId;
    private String spec;
    private String category;
    private String skuCode;
    private String brand;
    private String unit;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
