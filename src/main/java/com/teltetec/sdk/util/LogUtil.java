package com.teltetec.sdk.util;

import android.util.Log;

import com.teltetec.sdk.SDKUtil;

/**
 * Writes to Android's log under one tag while the SDK's debug mode is on.
 */
public class LogUtil {
	private static final String TAG = "TeltetecSDK";

	public static void e(String msg) {
		if (SDKUtil.DEBUG_MODE) {
			// String.valueOf turns a null message into "null", since Log rejects a null message.
			Log.e(TAG, String.valueOf(msg));
		}
	}

	public static void d(String msg) {
		if (SDKUtil.DEBUG_MODE) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		if (SDKUtil.DEBUG_MODE) {
			Log.i(TAG, String.valueOf(msg));
		}
	}
}
