package com.cs.kgallery;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class UiUtilsKt {
    public static final void ui(final Activity receiver$0, Function0<Unit> run) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$ui");
        Intrinsics.checkNotNullParameter(run, "run");
        // Posts run to the activity's UI thread through UiRunnable.
        receiver$0.runOnUiThread((Runnable) new UiRunnable(run));
    }

    public static final void toast(Activity receiver$0, CharSequence message, int duration) {
        Intrinsics.checkNotNullParameter(receiver$0, "$this$toast");
        Intrinsics.checkNotNullParameter(message, "message");
        Toast.makeText((Context) receiver$0, message, duration).show();
    }

    public static void toast$default(Activity activity, CharSequence charSequence, int i, int i2, Object obj) {
        // Bit 2 marks duration as omitted. It then becomes 0 (Toast.LENGTH_SHORT), so mask 2 gives
        // toast(activity, text, 0).
        if ((i2 & 2) != 0) {
            i = 0;
        }
        toast(activity, charSequence, i);
    }
}
