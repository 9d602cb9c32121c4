// Stand-in for the Fabric SDK's Fabric: with(context, kits) initializes each kit at once, on the
// calling thread (a kit that holds kits, like Crashlytics, has its own kits initialized too),
// logging each to android.util.Log. Nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import a.a.a.a.i;

public final class Fabric {

    private static final String TAG = "Fabric";

    private Fabric() {
    }

    public static void with(Context context, i... kits) {
        for (i kit : kits) {
            initialize(kit);
        }
    }

    private static void initialize(i kit) {
        Log.d(TAG, "Initializing " + kit.b() + " [Version: " + kit.a() + "]");
        kit.initialize();
        if (kit instanceof Crashlytics) {
            for (i inner : ((Crashlytics) kit).getKits()) {
                initialize(inner);
            }
        }
    }
}
