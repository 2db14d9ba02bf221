package com.zaltalio.shop.beeclode;

/**
 * Request parameters of the payment client: the pay channels.
 */
public class BCReqParams {

    public enum BCChannelTypes {
        BC_WX_APP
    }
}
