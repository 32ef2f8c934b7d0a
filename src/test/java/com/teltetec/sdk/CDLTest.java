/*
 * Starts the CDL activity and checks the values it writes to the Cocos2dxPrefsFile preferences.
 */
package com.teltetec.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CDLTest {

    @Test
    public void unlocksAllLevelsInCocosPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the writes have to be done by the time it
        // returns.
        Robolectric.buildActivity(CDL.class, new Intent(app, CDL.class)).setup();

        SharedPreferences prefs = app.getSharedPreferences("Cocos2dxPrefsFile", 0);
        // Levels 1 to 210 each need score 16800, 3 stars and newLevel 3; any key that is missing
        // reads as 0 and fails.
        for (int level = 1; level <= 210; level++) {
            assertEquals(16800, prefs.getInt("highScore" + level, 0));
            assertEquals(3, prefs.getInt("star" + level, 0));
            assertEquals(3, prefs.getInt("newLevel" + level, 0));
        }
        assertEquals(210, prefs.getInt("maxLevel", 0));
    }
}
