// Stand-in for the Fabric SDK's DeviceIdentifierProvider, which the project's Beta kit implements.
// Nothing here asks for the identifiers.
package io.fabric.sdk.android.services.common;

import java.util.Map;

public interface DeviceIdentifierProvider {

    Map<IdManager.DeviceIdentifierType, String> getDeviceIdentifiers();
}
