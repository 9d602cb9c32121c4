// Stand-in for the Crashlytics SDK's share event under the code's short name
// (com.crashlytics.android.a.ai): the app fills one value, a(...) (what was shared); b_2 writes it
// to android.util.Log.
package com.crashlytics.android.a;

public class ai {

    private String value;

    public ai() {
    }

    public ai a(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
