// Stand-in for the Fabric SDK's IdManager: only its nested DeviceIdentifierType, which the
// project's Beta kit names as a map key type. No identifier is ever collected here, so the type
// has no values.
package io.fabric.sdk.android.services.common;

public final class IdManager {

    private IdManager() {
    }

    public enum DeviceIdentifierType {
    }
}
