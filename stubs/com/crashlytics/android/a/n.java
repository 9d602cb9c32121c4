// Stand-in for the Crashlytics SDK's custom event under the code's short name
// (com.crashlytics.android.a.n): the CustomEvent stand-in, with a(key, value) adding an attribute;
// b_2 writes it to android.util.Log.
package com.crashlytics.android.a;

import com.crashlytics.android.answers.CustomEvent;

public class n extends CustomEvent {

    public n(String name) {
        super(name);
    }

    /** Adds an attribute. */
    public n a(String key, String value) {
        putCustomAttribute(key, value);
        return this;
    }
}
