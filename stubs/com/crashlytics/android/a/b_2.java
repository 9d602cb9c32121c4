// Stand-in for the Crashlytics SDK's Answers under the code's short names (com.crashlytics.android.a.b_2):
// c() gives the shared instance, a(event) logs an event. There is no analytics service here, so
// each event is written to android.util.Log (tag "Answers") instead of being sent.
package com.crashlytics.android.a;

import android.util.Log;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private b_2() {
    }

    public static b_2 c() {
        return INSTANCE;
    }

    /** Logs a custom event. */
    public void a(n event) {
        Log.i("Answers", "custom " + event);
    }

    /** Logs a screen (content view) event. */
    public void a(m event) {
        Log.i("Answers", "contentView " + event);
    }

    /** Logs a share event. */
    public void a(ai event) {
        Log.i("Answers", "share " + event);
    }
}
