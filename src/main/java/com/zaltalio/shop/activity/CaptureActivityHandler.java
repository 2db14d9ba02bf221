/*
 * Drives a camera scan loop. The constructor starts a decode thread and the camera preview, then
 * asks the camera for one preview frame, which goes to the decode thread's handler under
 * R.id.decode. The decode thread replies on this handler with decode_succeeded or decode_failed. A
 * failure requests the next frame, while a success hands the result to the activity and requests
 * no more frames. quitSynchronously stops the preview and ends the thread.
 */
package com.zaltalio.shop.activity;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.zaltalio.shop.R;
import com.zaltalio.shop.scan.CameraManager;
import com.zaltalio.shop.scan.DecodeThread;
import com.zaltalio.shop.scan.ViewfinderResultListener;

final class CaptureActivityHandler extends Handler {

	private static final String TAG = CaptureActivityHandler.class.getSimpleName();

	private final CaptureActivity activity;
	private final DecodeThread decodeThread;
	/**
	 * Moves from SUCCESS to PREVIEW when a frame is requested, and to DONE on shutdown.
	 */
	private State state;
	private final CameraManager cameraManager;

	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	/** 初始化一个二维码解析实例 */
	CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager) {
		this.activity = activity;
		/* 初始化一个线程，同时将UI更新类作为回调参数传入 */
		decodeThread = new DecodeThread(activity, new ViewfinderResultListener(activity.getViewfinderView()));
		decodeThread.start(); // 开启线程
		// Set to SUCCESS so the restartPreviewAndDecode call below passes its state check and
		// sends the first frame request.
		state = State.SUCCESS;

		this.cameraManager = cameraManager;
		cameraManager.startPreview(); // 开启预览
		/* 开始解析预览信息 */
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			/** 解析成功，回调 */
			this.state = State.SUCCESS;
			activity.handleDecodeResult((Result) message.obj);
		} else if (message.what == R.id.decode_failed) {
			/* 解析失败，再次请求预览帧进行解析 */
			this.state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	/** 销毁线程 */
	void quitSynchronously() {
		state = State.DONE;
		cameraManager.stopPreview();
		Message quit = Message.obtain(decodeThread.getHandler(), R.id.quit);
		quit.sendToTarget(); // 发送消息
		try {
			/* 等待解码线程结束，最多500毫秒 */
			decodeThread.join(500L);
		} catch (InterruptedException e) {
		}

		// Drops results the decode thread posted before it quit, so none reach the activity after
		// shutdown.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	/** 开始解析 */
	private void restartPreviewAndDecode() {
		if (state == State.SUCCESS) {
			/* 开启预览和解析 */
			state = State.PREVIEW;
			cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			activity.drawViewfinder();
		}
	}

}
