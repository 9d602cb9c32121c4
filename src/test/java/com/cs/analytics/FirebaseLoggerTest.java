/*
 * Checks, under Robolectric, how the installed ErrorLogger singleton turns each kind of call into
 * log lines, which ShadowLog captures per tag. The FirebaseAnalytics and Crashlytics tags show
 * which calls reached which sink. The list indices assume the calls run in the order written.
 */
package com.cs.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.cs.logging.ErrorLogger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseLoggerTest {

    /** The logger App installs sends tagged calls and messages to analytics, debug and exceptions to crash reporting. */
    @Test
    public void routesEachCallToAnalyticsOrCrashReporting() {
        ErrorLogger logger = ErrorLogger.getInstance();
        assertTrue(logger instanceof FirebaseLogger);
        // Clearing first drops anything logged earlier, so index 0 below is this test's first
        // entry.
        ShadowLog.clear();

        logger.logTagged("app.menu.start", "Menu", "onStart", "7");
        String event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
        // The dots in the tag become underscores in the event name.
        assertTrue(event, event.startsWith("event app_menu_start "));
        assertTrue(event, event.contains("class=Menu") && event.contains("function=onStart") && event.contains("id=7"));
        assertEquals("app.menu.start", ShadowLog.getLogsForTag("Crashlytics").get(0).msg);

        logger.logMessage("1.0_1", "hello");
        event = ShadowLog.getLogsForTag("FirebaseAnalytics").get(1).msg;
        assertTrue(event, event.startsWith("event select_content ") && event.contains("item_id=1.0_1")
                && event.contains("item_name=hello") && event.contains("content_type=refer"));

        logger.logDebug(Log.WARN, "Zoom", "level 3");
        ShadowLog.LogItem debug = ShadowLog.getLogsForTag("Zoom").get(0);
        assertEquals(Log.WARN, debug.type);
        assertEquals("level 3", debug.msg);

        IllegalStateException failure = new IllegalStateException("boom");
        logger.logException(null, failure, false);
        // Crashlytics then holds two entries: the tagged call's and the first exception. The call
        // with a null throwable adds none, which the size check proves.
        logger.logException(null, null, true);
        List<ShadowLog.LogItem> crashes = ShadowLog.getLogsForTag("Crashlytics");
        assertEquals(2, crashes.size());
        assertSame(failure, crashes.get(1).throwable);
    }
}
