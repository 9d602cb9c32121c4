// Stand-in for the Fabric SDK's id manager (the code's short name a.a.a.a.a.b.s): only its nested
// device-identifier type a_2, which the project's Beta kit names as a map key type. No identifier
// is ever collected here, so the type has no values.
package a.a.a.a.a.b;

public final class s {

    private s() {
    }

    public enum a_2 {
    }
}
