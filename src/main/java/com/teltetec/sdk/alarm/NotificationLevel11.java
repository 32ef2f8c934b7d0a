package com.teltetec.sdk.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Shows the push notification with what API 11 to 15 offer.
 */
public class NotificationLevel11 {
	/**
	 * Both notifiers post under this one id, so a new push replaces the one shown instead of
	 * stacking.
	 */
	static final int NOTIFICATION_ID = 1;

	public static void showNotification(Context context, String message) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// getNotification() because build() only arrives in API 16.
		manager.notify(NOTIFICATION_ID, builder(context, message).getNotification());
	}

	/**
	 * The app's label as title, the message as text, and a tap that opens the app's launcher
	 * activity.
	 */
	static Notification.Builder builder(Context context, String message) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Android 12 on requires a PendingIntent to state its mutability; FLAG_IMMUTABLE exists
		// from API 23 (M), so older versions pass no flag.
		int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
		return new Notification.Builder(context)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(message)
				.setSmallIcon(android.R.drawable.ic_dialog_info)
				.setContentIntent(PendingIntent.getActivity(context, 0, launch, flags))
				.setAutoCancel(true);
	}
}
