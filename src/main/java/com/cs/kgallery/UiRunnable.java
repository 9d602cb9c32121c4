package com.cs.kgallery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts the run callback to a Runnable for runOnUiThread.
 */
final class UiRunnable implements Runnable {
    private final Function0 $tmp0;

    UiRunnable(Function0 run) {
        this.$tmp0 = run;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.$tmp0.invoke(), "invoke(...)");
    }
}
