/*
 * Runs a Looper on its own thread and decodes QR codes from frames posted to its handler, replying
 * to the activity's handler. Callers start the thread and then call getHandler, which blocks until
 * run has created the handler; a quit message ends the loop and so the thread. The hints limit
 * zxing to QR codes and pass each candidate point to the given callback.
 */
package com.zaltalio.shop.scan;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zaltalio.shop.R;
import com.zaltalio.shop.activity.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Decodes preview frames (message decode: obj = luminance bytes, arg1 x arg2 pixels) with zxing
 * and answers the activity's handler with decode_succeeded (obj = Result) or decode_failed.
 */
public class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * Counted down once the handler exists, so getHandler does not return before run has set it up
     * unless the wait is interrupted.
     */
    private final CountDownLatch handlerReady = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            // Calling this before start simply waits until the thread runs.
            handlerReady.await();
        } catch (InterruptedException e) {
            // the handler is returned as it stands
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare must come before new Handler(), which binds to this thread's looper.
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == R.id.quit) {
                    Looper.myLooper().quit();
                }
            }
        };
        handlerReady.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            // The whole frame is scanned: crop offset 0,0 with the full width and height, not
            // mirrored.
            result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))), hints);
        } catch (ReaderException e) {
            // no code in this frame
        }
        // Each frame gets one reply, success with the Result or failure with a null obj; if the
        // activity has no handler at that moment, the outcome is dropped.
        Handler target = activity.getHandler();
        if (target != null) {
            Message.obtain(target, result != null ? R.id.decode_succeeded : R.id.decode_failed, result).sendToTarget();
        }
    }
}
