package com.dalnobex.ad.util;

import android.util.Log;

/**
 * The SDK's log: prints only while DEBUG is true.
 */
public class LogUtil {
	public static boolean DEBUG = false;
	private static final String TAG = "dalnobex";

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (DEBUG) Log.i(tag, msg);
	}

	public static void v(String tag, String msg) {
		if (DEBUG) Log.v(tag, msg);
	}

	public static void e(String msg) {
		if (DEBUG) Log.e(TAG, msg);
	}
}
