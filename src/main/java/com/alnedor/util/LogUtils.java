package com.alnedor.util;

import android.util.Log;

/**
 * The app's debug logger: one tag for every message.
 */
public class LogUtils {

	private static final String TAG = "alnedor";

	public static void logMessage(String message) {
		Log.d(TAG, message + "");
	}

	public static void logException(Throwable e) {
		Log.e(TAG, e.getMessage() + "", e);
	}
}
