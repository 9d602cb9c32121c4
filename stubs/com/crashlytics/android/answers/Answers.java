// Stand-in for the Crashlytics SDK's Answers: there is no analytics service here, so each event
// is written to android.util.Log (tag "Answers") instead of being sent.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    private Answers() {
    }

    /**
     * Ready at once here, while the SDK's fails before Fabric.with.
     */
    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "logCustom " + event);
    }

    public void logContentView(ContentViewEvent event) {
        Log.i("Answers", "logContentView " + event);
    }

    public void logShare(ShareEvent event) {
        Log.i("Answers", "logShare " + event);
    }
}
