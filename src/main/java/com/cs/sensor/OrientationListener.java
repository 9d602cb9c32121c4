package com.cs.sensor;

/**
 * Receives the display rotation as 0, 90, 180 or 270 degrees.
 */
public interface OrientationListener {
	// Called with the new screen rotation in degrees
	void onRotationChanged(int degrees);
}
