package com.cs.kgallery;

import b.b.a.a_2;
import b.b.b.f;

/**
 * Adapts the run callback to a Runnable for runOnUiThread.
 */
final class UiRunnable implements Runnable {
    private final a_2 $tmp0;

    UiRunnable(a_2 run) {
        this.$tmp0 = run;
    }

    @Override
    public final void run() {
        f.a(this.$tmp0.a(), "invoke(...)");
    }
}
