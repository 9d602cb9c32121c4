// Stand-in for the Fabric SDK's kit base class (the code's short name a.a.a.a.i), which the project's
// Beta kit (com.crashlytics.android.b.a_2) extends. A kit names its version (a) and identifier (b);
// f() is its init hook, which Fabric.with runs through initialize().
package a.a.a.a;

public abstract class i {

    /** Version. */
    public abstract String a();

    /** Identifier. */
    public abstract String b();

    /** Init hook. */
    protected abstract Object f();

    /** Runs the init hook; called by io.fabric.sdk.android.Fabric.with. */
    public final Object initialize() {
        return f();
    }
}
