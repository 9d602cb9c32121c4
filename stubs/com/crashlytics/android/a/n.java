// Stand-in for the Crashlytics SDK's custom event under the code's short name
// (com.crashlytics.android.a.n): a named event with string attributes (a(key, value)), which
// b_2 writes to android.util.Log.
package com.crashlytics.android.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class n {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public n(String name) {
        this.name = name;
    }

    /** Adds an attribute. */
    public n a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}
