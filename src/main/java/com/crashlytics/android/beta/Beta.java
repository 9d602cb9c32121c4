/*
 * Registers a Fabric kit that does no work of its own: its background initialization logs one
 * debug line and yields true, and the device identifier map it offers is always empty.
 */
package com.crashlytics.android.beta;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.DeviceIdentifierProvider;
import io.fabric.sdk.android.services.common.IdManager;

import java.util.Collections;
import java.util.Map;

public class Beta extends Kit<Boolean> implements DeviceIdentifierProvider {

	public Beta() {
	}

	@Override
	public String getVersion() {
		return "1.2.10.27";
	}

	@Override
	public String getIdentifier() {
		return "com.crashlytics.sdk.android:beta";
	}

	/**
	 * Initialization only logs one message and always reports true.
	 */
	@Override
	protected Boolean doInBackground() {
		Fabric.getLogger().d("Beta", "Beta kit initializing...");
		return Boolean.valueOf(true);
	}

	@Override
	public Map<IdManager.DeviceIdentifierType, String> getDeviceIdentifiers() {
		return Collections.<IdManager.DeviceIdentifierType, String>emptyMap();
	}

}
