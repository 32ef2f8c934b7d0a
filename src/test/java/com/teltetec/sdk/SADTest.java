/*
 * Tests the SAD promotion dialog for one GameInfoItemVo over an MA activity: its cached image, its
 * close button and Back, and which store link a tap on the image opens. setUp writes an asset PNG
 * into the url's cache file, so the dialog finds an image without a network. Views are looked up
 * by the ids 9001 (close) and 9002 (image), so SAD has to keep those ids.
 */
package com.teltetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.teltetec.sdk.util.ImageCacheUtil;
import com.teltetec.sdk.vo.GameInfoItemVo;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SADTest {
    private Activity activity;
    private GameInfoItemVo item;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(MA.class).setup().get();
        item = new GameInfoItemVo();
        item.setImgUrl("https://cdn.test/promo/game.png");
        item.setPackageName("com.test.promoted");
        item.setGooglePlayUrl("market://details?id=com.test.promoted");
        item.setNoGooglePlayUrl("https://games.test/promoted.apk");
        // Any PNG stands for the cached promoted image.
        try (InputStream in = activity.getAssets().open("super_splash_btn_x.png");
                OutputStream out = new FileOutputStream(
                        ImageCacheUtil.getCacheFile(activity, item.getImgUrl()))) {
            // InputStream.transferTo needs Java 9 or later on the test JVM.
            in.transferTo(out);
        }
    }

    private SAD show() {
        SAD dialog = new SAD(activity, android.R.style.Theme_NoTitleBar_Fullscreen, item);
        dialog.show();
        return dialog;
    }

    /**
     * Adds the package to the shadow package manager, so lookups by that name find it installed.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Shows a new dialog, taps its image and returns the data of the VIEW intent that was started;
     * packages installed earlier in the same test stay installed.
     */
    private String tapImage() {
        show().findViewById(9002).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    @Test
    public void showsCachedImageAndTapOpensPlayStore() throws Exception {
        SAD dialog = show();
        ImageView image = dialog.findViewById(9002);
        // Up to 100 rounds of 50 ms with the main looper idled, so an image that is loaded off the
        // main thread has time to arrive.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
        assertNotNull(((ImageButton) dialog.findViewById(9001)).getDrawable());

        // With the Play Store package present, a tap opens googlePlayUrl.
        install("com.android.vending");
        image.performClick();
        assertEquals(item.getGooglePlayUrl(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void storeOrder() {
        // No store is installed, so the tap falls back to the direct download url.
        assertEquals(item.getNoGooglePlayUrl(), tapImage());

        install("com.sec.android.app.samsungapps");
        // With Samsung's store installed, the link is a samsungapps one ending in the package
        // name.
        assertEquals("samsungapps://ProductDetail/com.test.promoted", tapImage());

        // With UMENG_CHANNEL set to Amazon in the app's metadata, the Amazon link wins even with
        // Samsung's store and Play installed.
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", "Amazon");
        install("com.android.vending");
        assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.test.promoted", tapImage());
    }

    @Test
    public void closeButtonAndBackDismiss() {
        SAD dialog = show();
        // The close button, id 9001, dismisses the dialog.
        dialog.findViewById(9001).performClick();
        assertFalse(dialog.isShowing());

        dialog = show();
        // Back is consumed and dismisses the dialog.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isShowing());
    }
}
