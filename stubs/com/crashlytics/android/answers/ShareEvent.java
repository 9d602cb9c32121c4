// Stand-in for the Crashlytics SDK's ShareEvent: the app fills one value, the name of what was
// shared; Answers writes it to android.util.Log.
package com.crashlytics.android.answers;

public class ShareEvent {

    private String name;

    public ShareEvent() {
    }

    public ShareEvent putContentName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
