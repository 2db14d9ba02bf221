package com.zaltalio.shop.model;

/**
 * A goods card of the store page. The fields carry goods data: receiverName is the image,
 * receiverAddress the price, totalAmount the name, invoiceTitle the market price, finishTime the
 * store id, orderSn the goods common id and giftCard the sales count.
 */
public class OrderSummary {

    private String receiverName;
    private String receiverAddress;
    private String totalAmount;
    private String invoiceTitle;
    private String finishTime;
    private String orderSn;
    private String giftCard;

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getGiftCard() {
        return giftCard;
    }

    public void setGiftCard(String giftCard) {
        this.giftCard = giftCard;
    }
}
