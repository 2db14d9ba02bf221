package com.zaltalio.shop.beeclode;

/**
 * 支付结果接口
 */
public interface PayOutcome {
}
