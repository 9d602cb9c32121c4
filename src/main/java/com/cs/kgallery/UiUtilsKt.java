/*
 * Helper functions for Activity: ui runs a block on the main thread by wrapping it in UiRunnable,
 * and toast shows a Toast. toast$default fills in a duration that was omitted.
 */
package com.cs.kgallery;

import android.app.Activity;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class UiUtilsKt {
    public static final void ui(final Activity activity, Function0<Unit> run) {
        // Both parameters are checked first, and a null one throws before anything runs.
        Intrinsics.checkNotNullParameter(activity, "$this$ui");
        Intrinsics.checkNotNullParameter(run, "run");
        // runOnUiThread runs the block at once when called on the UI thread and otherwise posts
        // it.
        activity.runOnUiThread(new UiRunnable(run));
    }

    public static final void toast(Activity activity, CharSequence message, int duration) {
        Intrinsics.checkNotNullParameter(activity, "$this$toast");
        Intrinsics.checkNotNullParameter(message, "message");
        // The toast is shown at once, so call this on the UI thread.
        Toast.makeText(activity, message, duration).show();
    }

    public static void toast$default(Activity activity, CharSequence message, int duration, int mask, Object marker) {
        // Bit 2 marks duration as omitted. It then becomes Toast.LENGTH_SHORT, so mask 2 gives
        // toast(activity, text, Toast.LENGTH_SHORT).
        if ((mask & 2) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        toast(activity, message, duration);
    }
}
