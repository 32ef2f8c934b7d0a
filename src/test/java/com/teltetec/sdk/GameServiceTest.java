/*
 * Runs GameService one start command at a time, and reads back what it posted through
 * Robolectric's shadow NotificationManager and what it stored through SharedPreferencesUtil. The
 * push action posts the message at the stored index, moves the index on, going from 2 back to 0,
 * and saves the push time. A null intent does the same unless the last push was under eight hours
 * ago. Another action posts and stores nothing.
 */
package com.teltetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.teltetec.sdk.util.SharedPreferencesUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * The action is built from the package name, so it follows the applicationId.
     */
    private final String push = app.getPackageName() + ".action.PUSH";

    /**
     * cancelAll first, so the list holds only what this start posted; onStartCommand is called by
     * hand because create() alone does not deliver the intent.
     */
    private List<Notification> start(Intent intent) {
        manager.cancelAll();
        Robolectric.buildService(GameService.class, intent).create().get()
                .onStartCommand(intent, 0, 1);
        return shadowOf(manager).getAllNotifications();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void pushActionPostsFirstMessageAndRecordsIndexAndTime() {
        Intent intent = new Intent(push).setPackage(app.getPackageName());
        // The manifest has to declare a service filter for this action, or resolveService returns
        // null here.
        assertNotNull(app.getPackageManager().resolveService(intent, 0));
        long before = System.currentTimeMillis();

        List<Notification> posted = start(intent);

        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Across the cool dreamworld!", text(notification));
        // The title is the app's label, here Game.
        assertEquals("Game", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The channel only exists because NotifierMessageManager created it, which it does only on
        // API 26 and up.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
        // A tap opens the launcher activity, LoadingActivity.
        assertEquals(LoadingActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The message at index 0 was shown, so index 1 is stored for the next push.
        assertEquals(1, SharedPreferencesUtil.getPushMessageIndex(app));
        assertTrue(SharedPreferencesUtil.getLastPushTimeStamp(app) >= before);
    }

    @Test
    public void nullIntentPushesUnlessLastPushWasUnderEightHoursAgo() {
        assertEquals(1, start(null).size());
        assertEquals(1, SharedPreferencesUtil.getPushMessageIndex(app));

        // The second start follows at once, well inside eight hours, so nothing is posted and the
        // index stays 1.
        assertEquals(0, start(null).size());
        assertEquals(1, SharedPreferencesUtil.getPushMessageIndex(app));
    }

    @Test
    public void otherActionPostsAndStoresNothing() {
        assertEquals(0, start(new Intent(app.getPackageName() + ".action.OTHER")).size());
        assertEquals(0, SharedPreferencesUtil.getPushMessageIndex(app));
        assertEquals(0, SharedPreferencesUtil.getLastPushTimeStamp(app));
    }

    @Test
    public void messageIndexWrapsFromTwoToZero() {
        // Index 2 holds the last of three messages; after it the index wraps to 0.
        SharedPreferencesUtil.savePushMessageIndex(app, 2);
        assertEquals("The ice's jewel has released", text(start(new Intent(push)).get(0)));
        assertEquals(0, SharedPreferencesUtil.getPushMessageIndex(app));
    }
}
