// Stand-in for the Crashlytics SDK's Crashlytics kit: it holds the project's Beta kit
// (com.crashlytics.android.b.a_2), which Fabric.with initializes along with it; there is no crash
// reporting service here, so its log and exception calls write to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.b.a_2;

import java.util.Collection;
import java.util.Collections;

import a.a.a.a.i;

public class Crashlytics extends i {

    private static final String TAG = "Crashlytics";

    private final Collection<i> kits = Collections.<i>singletonList(new a_2());

    public Crashlytics() {
    }

    @Override
    public String a() {
        return "stand-in";
    }

    @Override
    public String b() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    protected Object f() {
        return Boolean.TRUE;
    }

    /** The kits this kit holds; Fabric.with initializes them. */
    public Collection<i> getKits() {
        return kits;
    }

    /** Logs a message with a priority and tag. */
    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    /** Logs a message. */
    public static void a(String message) {
        Log.d(TAG, message);
    }

    /** Logs a caught exception. */
    public static void a(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
