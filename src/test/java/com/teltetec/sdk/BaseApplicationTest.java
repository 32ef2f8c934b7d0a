/*
 * Checks that starting the application class ends the process with status 1 when the package's
 * only signature is not one it accepts.
 */
package com.teltetec.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void certificateNotInTheListEndsTheProcessWithStatusOne() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // The package's signatures are replaced before onCreate runs, so the check sees only this
        // five-byte one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .signatures = new Signature[] {new Signature(new byte[] {1, 2, 3, 4, 5})};

        final List<Integer> exits = new ArrayList<>();
        SecurityManager previous = System.getSecurityManager();
        // The SecurityManager records the exit status and throws instead of letting System.exit
        // stop the test JVM; checkPermission is left empty so that other checks, and putting the
        // old manager back, still pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status + " intercepted");
            }
        });
        try {
            app.onCreate();
        } finally {
            // Restored in finally, so later tests run with the usual exit behaviour even if
            // onCreate throws.
            System.setSecurityManager(previous);
        }
        // Exactly one exit, with status 1; no exit, a second exit or another status fails here.
        assertEquals(Collections.singletonList(1), exits);
    }
}
