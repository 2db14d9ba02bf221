package com.zaltalio.shop.beeclode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

/**
 * Stand-in for the payment gateway's client (billing can't be had here). It takes the request the
 * app builds (bill number, amount in fen, channel, title) and answers on the main thread as the
 * gateway would: unpaid (FAIL), always, unless a test's own call to answerPaidForTest(true) makes
 * it answer SUCCESS.
 */
public class BeeCloudClient {

    private static boolean answerPaid;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static class PayRequest {
        public BCReqParams.BCChannelTypes channelType;
        public String title;
        public Integer totalFee;
        public String billNo;
        public Map<String, String> optional;
        public Integer timeoutSeconds;
    }

    /** For tests only: whether the stand-in answers paid. */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public static void registerApp(Context context, String appId) {
        SdkConfig.setAppInfo(appId, null);
    }

    public static BeeCloudClient getInstance(Context context) {
        return new BeeCloudClient();
    }

    public void sendPayRequest(final PayRequest request, final PayResultListener listener) {
        final PayResult result = answerPaid
                ? new PayResult(PayResult.STATUS_SUCCESS, PayResult.CODE_SUCCESS, "", request.billNo)
                : new PayResult(PayResult.STATUS_FAIL, PayResult.CODE_CHANNEL_ERROR, PayResult.STATUS_ERR_FROM_CHANNEL, request.billNo);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(result);
            }
        });
    }
}
