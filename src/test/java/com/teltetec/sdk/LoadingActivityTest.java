/*
 * Runs the launch from splash to MA in real time. It checks the loading text and that Back is
 * swallowed, then sleeps and idles the main looper every 100 ms, for up to 20 s, until the splash
 * starts an activity. It then requires that at least 7.5 s have passed, that MA is the target,
 * that the splash is finishing and that the loaded interstitial was shown.
 */
package com.teltetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mopub.mobileads.MoPubInterstitial;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity under its
 * application class, run until MA opens. The README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void launcherShowsSplashThenAdThenOpensMA() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the launch intent, so the test follows whatever the
        // manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        System.out.println("start: " + launcher.getName() + " under " + app.getClass().getName());
        long started = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        // The content view's first child is the splash layout, and that layout's first child has
        // to be a TextView, or the casts fail.
        ViewGroup layout = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content))
                .getChildAt(0);
        String shown = ((TextView) layout.getChildAt(0)).getText().toString();
        System.out.println("shows: " + shown);
        assertEquals(app.getString(R.string.loading), shown);

        // Back has to be consumed on key down, and must neither finish the splash nor start
        // anything.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent next = null;
        // Real sleeps plus idle() let work posted to the main looper run; the loop stops at the
        // first started activity or after 20 s.
        while (next == null && System.currentTimeMillis() - started < 20000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        System.out.println("started after " + (System.currentTimeMillis() - started) + " ms: "
                + next.getComponent().getClassName());
        // At least 7.5 s must pass, so a splash that opens MA early fails.
        assertTrue(System.currentTimeMillis() - started >= 7500);
        assertEquals(MA.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Read by reflection, so renaming the field mLoopInterstitialAd breaks this test.
        Field ad = LoadingActivity.class.getDeclaredField("mLoopInterstitialAd");
        ad.setAccessible(true);
        MoPubInterstitial interstitial = (MoPubInterstitial) ad.get(splash);
        assertNotNull(interstitial);
        // The interstitial's show() clears isReady after load() set it, so false here means the ad
        // was shown.
        assertFalse("the loaded ad was shown", interstitial.isReady());
    }
}
