/*
 * Sends the install-referrer broadcast to the app's own package and checks, through the captured
 * log, that the referrer reaches the app's analytics logging together with the version string.
 */
package com.cs.csrefer;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    private static String logs() {
        // Joins every captured entry as a "tag: msg" line, so one contains() covers all entries
        // and a failure prints the whole log.
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            all.append(item.tag).append(": ").append(item.msg).append('\n');
        return all.toString();
    }

    /** The store's broadcast reaches the manifest receiver; the referrer (or "unknown") is logged with the version. */
    @Test
    public void referrerBroadcastIsLoggedWithTheAppVersion() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receiver.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        app.sendBroadcast(new Intent(intent).putExtra("referrer", "utm_source=x"));
        // Delivery runs on the main looper; idling it lets the receiver run before the log is
        // read.
        ShadowLooper.idleMainLooper();
        String logs = logs();
        // App made FirebaseLogger the shared ErrorLogger: the referrer goes out as an analytics event.
        assertTrue(logs, logs.contains("FirebaseAnalytics: event select_content"));
        assertTrue(logs, logs.contains("item_id=1.0_1"));
        assertTrue(logs, logs.contains("item_name=utm_source=x"));
        assertTrue(logs, logs.contains("Answers: logCustom Source {source=utm_source=x 1.0_1}"));

        // Cleared so the first broadcast's entries can't satisfy the checks below.
        ShadowLog.clear();
        // The same intent without the referrer extra is logged as unknown.
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        logs = logs();
        assertTrue(logs, logs.contains("item_name=unknown"));
        assertTrue(logs, logs.contains("Answers: logCustom Source {source=unknown 1.0_1}"));
    }
}
