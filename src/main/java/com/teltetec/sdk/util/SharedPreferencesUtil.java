package com.teltetec.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push state that GameService keeps: the time of the last push and the next message's index.
 */
public class SharedPreferencesUtil {
	private static final String PREFS_NAME = "teltetec_sdk";
	/**
	 * Renaming a key or the file name loses what installed apps stored under the old one.
	 */
	private static final String KEY_LAST_PUSH_TIME = "lastPushTimeStamp";
	private static final String KEY_PUSH_MESSAGE_INDEX = "pushMessageIndex";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** The time of the last push in ms, 0 when there is none. */
	public static long getLastPushTimeStamp(Context context) {
		return prefs(context).getLong(KEY_LAST_PUSH_TIME, 0);
	}

	/** Saves now as the time of the last push. */
	public static void saveLastPushGameTimeStamp(Context context) {
		// commit() writes to disk before returning, so the time survives the process dying right
		// after a push.
		prefs(context).edit().putLong(KEY_LAST_PUSH_TIME, System.currentTimeMillis()).commit();
	}

	/** The index of the next push message, 0 when there is none. */
	public static int getPushMessageIndex(Context context) {
		return prefs(context).getInt(KEY_PUSH_MESSAGE_INDEX, 0);
	}

	public static void savePushMessageIndex(Context context, int index) {
		prefs(context).edit().putInt(KEY_PUSH_MESSAGE_INDEX, index).commit();
	}
}
