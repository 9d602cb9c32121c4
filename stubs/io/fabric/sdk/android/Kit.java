// Stand-in for the Fabric SDK's Kit, the base class of the Crashlytics stand-in and the project's
// Beta kit: a kit names its version and identifier; doInBackground() is its init hook, which
// Fabric.with runs through initialize().
package io.fabric.sdk.android;

public abstract class Kit<Result> {

    public abstract String getVersion();

    public abstract String getIdentifier();

    protected abstract Result doInBackground();

    /** Runs the init hook; called by Fabric.with. */
    final Result initialize() {
        return doInBackground();
    }
}
