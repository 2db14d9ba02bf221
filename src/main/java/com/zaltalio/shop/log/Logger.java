/*
 * Thin wrapper over android.util.Log: e and error both log at error level, debug at debug, and log
 * at info; String.valueOf turns a null msg into "null".
 */
package com.zaltalio.shop.log;

import android.util.Log;

/** Log output through android.util.Log. */
public class Logger {

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
