/*
 * Shows short toasts, from text or a string resource, through one shared instance made on first
 * use.
 */
package com.zaltalio.shop.myview;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
	private static ToastHelper instance = null;

	private ToastHelper() {
	}

	public static ToastHelper getInstance() {
		// The first call creates the instance; later calls return that same object.
		if (instance == null) {
			instance = new ToastHelper();
		}
		return instance;
	}

	public void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
