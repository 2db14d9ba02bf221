/*
 * Scan screen that builds a fresh camera manager and decode handler on each onResume and stops and
 * drops the handler in onPause. In between, the handler calls back into drawViewfinder and
 * handleDecodeResult. The title bar's back arrow ends the screen with RESULT_CANCELED and no data.
 */
package com.zaltalio.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.zxing.Result;
import com.zaltalio.shop.R;
import com.zaltalio.shop.scan.CameraManager;
import com.zaltalio.shop.scan.ViewfinderView;

/**
 * QR scan: the camera's preview frames are decoded by CaptureActivityHandler's DecodeThread; the
 * first decoded text goes back to the caller as "SCAN_RESULT".
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {

    private CameraManager cameraManager;
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        getTopBar().setLeftImage(R.mipmap.icon_back);
        getTopBar().setLeftClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both objects are rebuilt on every resume because onPause discards the handler, so a scan
        // restarts after the screen comes back.
        cameraManager = new CameraManager();
        handler = new CaptureActivityHandler(this, cameraManager);
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // The handler is stopped and then cleared before the pause, so getHandler returns null
            // until the next onResume.
            handler.quitSynchronously();
            handler = null;
        }
        super.onPause();
    }

    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public void handleDecodeResult(Result result) {
        // Only the decoded text goes back, under the key SCAN_RESULT, and the screen closes after
        // the first result it receives.
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.topbar_leftimage) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}
