// Stand-in for the Crashlytics SDK's content-view event under the code's short name
// (com.crashlytics.android.a.m): the app fills b (content name), c (content type) and a (content
// id); b_2 writes it to android.util.Log.
package com.crashlytics.android.a;

public class m {

    private String id;
    private String name;
    private String type;

    public m() {
    }

    /** Content id. */
    public m a(String id) {
        this.id = id;
        return this;
    }

    /** Content name. */
    public m b(String name) {
        this.name = name;
        return this;
    }

    /** Content type. */
    public m c(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "name=" + name + " type=" + type + " id=" + id;
    }
}
