package com.zaltalio.shop.scan;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the device camera, which can't be had here: its "lens" sees the picture put before
 * it with setScene (a test's call), and each requested preview frame is that picture's luminance
 * plane, handed on the main thread as the camera's preview callback would be. With no picture
 * before it, no frame comes until one is set.
 */
public class CameraManager {

    private static Bitmap scene;
    private static CameraManager waiting;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean previewing;
    private Handler frameHandler;
    private int frameMessage;

    public static synchronized void setScene(Bitmap picture) {
        scene = picture;
        if (waiting != null) {
            waiting.deliverFrame();
        }
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
        synchronized (CameraManager.class) {
            if (waiting == this) {
                waiting = null;
            }
        }
    }

    public void requestPreviewFrame(Handler handler, int message) {
        frameHandler = handler;
        frameMessage = message;
        synchronized (CameraManager.class) {
            waiting = this;
            if (scene != null) {
                deliverFrame();
            }
        }
    }

    private void deliverFrame() {
        waiting = null;
        final Bitmap picture = scene;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!previewing || frameHandler == null) {
                    return;
                }
                int width = picture.getWidth();
                int height = picture.getHeight();
                int[] pixels = new int[width * height];
                picture.getPixels(pixels, 0, width, 0, 0, width, height);
                byte[] luminance = new byte[width * height];
                for (int i = 0; i < pixels.length; i++) {
                    int p = pixels[i];
                    luminance[i] = (byte) ((Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000);
                }
                frameHandler.obtainMessage(frameMessage, width, height, luminance).sendToTarget();
            }
        });
    }
}
