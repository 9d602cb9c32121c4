// Stand-in for the Fabric SDK's device-identifier provider interface (the code's short name
// a.a.a.a.a.b.n), which the project's Beta kit implements. Nothing here asks for the identifiers.
package a.a.a.a.a.b;

import java.util.Map;

public interface n {

    Map<s.a_2, String> e();
}
