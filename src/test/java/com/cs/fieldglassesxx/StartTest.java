/*
 * Checks what the Application does at start and what the first launch opens. Robolectric's
 * captured log shows the Beta kit started and that a tagged ErrorLogger event came out as an
 * analytics event; then the main activity is launched in a fresh process and the splash must be
 * the next activity started.
 */
package com.cs.fieldglassesxx;

import static org.junit.Assert.*;

import com.cs.analytics.FirebaseLogger;
import com.cs.cssplash.ScreenActivity;
import com.cs.logging.ErrorLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Job 1: the Application starts the crash kits and analytics; the first launch opens the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartTest {
    /**
     * True when any line logged under the tag contains the text; ShadowLog keeps lines from the
     * whole test, including those from the Application's start.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.contains(text))
                return true;
        return false;
    }

    @Test
    public void appStartsKitsAndAnalyticsThenLauncherOpensSplash() throws Exception {
        // Robolectric created the manifest's Application and ran its onCreate before the test.
        assertTrue(AppHost.app() instanceof App);
        assertTrue(logged("Beta", "Beta kit initializing..."));
        assertTrue(ErrorLogger.getInstance() instanceof FirebaseLogger);
        // Logged with tag start.check, it must appear as event start_check, so the dot becomes an
        // underscore on its way to analytics.
        ErrorLogger.getInstance().logTagged("start.check", "StartTest", "run", "id");
        assertTrue(logged("FirebaseAnalytics", "event start_check"));

        AppHost.newProcess();
        AppHost.addBackCamera();
        Robolectric.buildActivity(FieldGlassesActivity.class, AppHost.launcherIntent()).setup();
        assertEquals(ScreenActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
