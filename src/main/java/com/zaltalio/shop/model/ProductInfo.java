package com.zaltalio.shop.model;

import java.util.List;

/**
 * A goods of the goods page and of the store's goods rows. The getters don't match what they carry
 * by name: color is the goods name, unit the goods common id, coverUrl the image, shipMode the
 * stock, viewCount the sales, description the store name, categoryId the store id, title and
 * subtitle the points and money parts of the price, and score the promotion type. tag holds the
 * picture URLs separated by commas, and shopPhone the per-ID purchase limit.
 */
public class ProductInfo {

    public String tag;
    public int sortOrder;
    public String discountRate;
    public List<Sku> skus;
    public String shopPhone;

    private String unit;
    private String coverUrl;
    private String color;
    private String price;
    private String originalPrice;
    private String description;
    private String viewCount;
    private int shipMode;
    private int score;
    private String title;
    private String subtitle;
    private String barcode;
    private String categoryId;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getShipMode() {
        return shipMode;
    }

    public void setShipMode(int shipMode) {
        this.shipMode = shipMode;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * One full-reduction rule: spend fullScore points, get reduceScore points off.
     */
    public static class Sku {
        public String fullScore;
        public String reduceScore;
    }
}
