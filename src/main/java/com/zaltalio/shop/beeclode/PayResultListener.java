/*
 * Receives the result of a payment request from the payment client.
 */
package com.zaltalio.shop.beeclode;

/**
 * 支付结果回调
 */
public interface PayResultListener {
    void onPayResult(PayOutcome outcome);
}
