package com.cs.kgallery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function0 to Runnable. run invokes the function and throws if its result is
 * null.
 */
final class UiRunnable implements Runnable {
    private final Function0 run;

    UiRunnable(Function0 run) {
        this.run = run;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(this.run.invoke(), "invoke(...)");
    }
}
