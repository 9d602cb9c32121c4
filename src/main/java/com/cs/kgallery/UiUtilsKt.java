package com.cs.kgallery;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import b.b.a.a_2;
import b.b.b.f;
import b.d_2;

public final class UiUtilsKt {
    public static final void ui(final Activity receiver$0, a_2<d_2> run) {
        f.b(receiver$0, "$this$ui");
        f.b(run, "run");
        // Posts run to the activity's UI thread through UiRunnable.
        receiver$0.runOnUiThread((Runnable) new UiRunnable(run));
    }

    public static final void toast(Activity receiver$0, CharSequence message, int duration) {
        f.b(receiver$0, "$this$toast");
        f.b(message, "message");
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
