// Stand-in for the Crashlytics SDK's Crashlytics kit: it holds the project's Beta kit
// (com.crashlytics.android.beta.Beta), which Fabric.with initializes along with it; there is no
// crash reporting service here, so its log and exception calls write to android.util.Log.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.beta.Beta;

import java.util.Collection;
import java.util.Collections;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Boolean> {

    private static final String TAG = "Crashlytics";

    private final Collection<Kit<?>> kits = Collections.<Kit<?>>singletonList(new Beta());

    public Crashlytics() {
    }

    @Override
    public String getVersion() {
        // A fixed string, unlike the SDK, whose kit reports its own version number; Fabric prints
        // it when initializing.
        return "stand-in";
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    protected Boolean doInBackground() {
        return Boolean.TRUE;
    }

    /** The kits this kit holds; Fabric.with initializes them. */
    public Collection<Kit<?>> getKits() {
        return kits;
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "logException", throwable);
    }
}
