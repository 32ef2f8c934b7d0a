/*
 * Posts the push message as a notification built by NotificationLevel11.builder, under the same
 * id, so a new push replaces the one still showing. On API 26 and up it first makes a channel
 * named after the app's label and points the builder at it, since the platform does not show
 * notifications without a channel there.
 */
package com.teltetec.sdk.alarm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Shows the push notification from API 16 on, in its own channel where the API has channels.
 */
public class NotifierMessageManager {
	private static final String CHANNEL_ID = "push";

	public static void showNotification(Context context, String message) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = NotificationLevel11.builder(context, message);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
			// Creating a channel whose id already exists does not add a second one, so this can
			// run on every push.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, label,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL_ID);
		}
		manager.notify(NotificationLevel11.NOTIFICATION_ID, builder.build());
	}
}
