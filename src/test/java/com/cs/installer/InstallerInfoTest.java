/*
 * Checks InstallerInfo.getInstallerName against Robolectric's package manager, changing the
 * installer recorded for the app's own package between calls; the strings "null" and "empty" tell
 * an unset installer from a blank one.
 */
package com.cs.installer;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallerInfoTest {

    /** No installer gives "null", an empty one "empty", a store its package name. */
    @Test
    public void namesTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("null", InstallerInfo.getInstallerName(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "");
        assertEquals("empty", InstallerInfo.getInstallerName(app));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertEquals("com.android.vending", InstallerInfo.getInstallerName(app));
    }
}
