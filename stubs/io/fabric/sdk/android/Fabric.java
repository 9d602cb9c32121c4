// Stand-in for the Fabric SDK's Fabric: with(context, kits) initializes each kit at once, on the
// calling thread (a kit that holds kits, like Crashlytics, has its own kits initialized too),
// logging each to android.util.Log; getLogger() gives the logger kits write to, which writes to
// android.util.Log. Nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public final class Fabric {

    private static final String TAG = "Fabric";

    private static final Logger LOGGER = new Logger();

    private Fabric() {
    }

    public static void with(Context context, Kit<?>... kits) {
        // Runs again on every call, while the SDK's Fabric.with sets up only once per process.
        for (Kit<?> kit : kits) {
            initialize(kit);
        }
    }

    public static Logger getLogger() {
        return LOGGER;
    }

    private static void initialize(Kit<?> kit) {
        Log.d(TAG, "Initializing " + kit.getIdentifier() + " [Version: " + kit.getVersion() + "]");
        kit.initialize();
        if (kit instanceof Crashlytics) {
            for (Kit<?> inner : ((Crashlytics) kit).getKits()) {
                initialize(inner);
            }
        }
    }

    public static final class Logger {

        private Logger() {
        }

        public void d(String tag, String message) {
            Log.d(tag, message);
        }
    }
}
