// Stand-in for the Crashlytics SDK's ContentViewEvent: the app fills the content's name, type and
// id; Answers writes it to android.util.Log.
package com.crashlytics.android.answers;

public class ContentViewEvent {

    private String id;
    private String name;
    private String type;

    public ContentViewEvent() {
    }

    public ContentViewEvent putContentId(String id) {
        this.id = id;
        return this;
    }

    public ContentViewEvent putContentName(String name) {
        this.name = name;
        return this;
    }

    public ContentViewEvent putContentType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String toString() {
        return "name=" + name + " type=" + type + " id=" + id;
    }
}
