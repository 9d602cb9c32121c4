/*
 * Reports changes in display rotation to an OrientationListener. Accelerometer events only act as
 * a trigger: each event rereads the display rotation and reports it in degrees when it differs
 * from the last rotation seen and is in the allowed list. start registers the sensor and stop
 * unregisters it. The allowed list is static and reset by every constructor, so all instances
 * share it.
 */
package com.cs.sensor;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import java.util.List;
import java.util.Vector;

public class RotationSensor implements SensorEventListener {

	private Sensor sensor = null;
	private SensorManager sensorManager = null;
	private Activity activity = null;
	private OrientationListener listener = null;
	/**
	 * Shared by all instances. A new RotationSensor clears the rotations that earlier instances
	 * allowed.
	 */
	private static List<Integer> allowedRotations;
	/**
	 * A value of -1 means no rotation has been seen yet, so the first event after start is
	 * compared against nothing.
	 */
	private int lastRotation = -1;

	public RotationSensor(Activity activity) {
		sensorManager = (SensorManager) activity
				.getSystemService(Context.SENSOR_SERVICE);
		// Use Accelerometer
		if (sensorManager != null) {
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		this.activity = activity;
		// create a list
		allowedRotations = new Vector<>();
	}

	public void stop() {
		// Stop checking
		if (sensorManager != null) {
			sensorManager.unregisterListener(this, sensor);
			// Cleared so that start fetches the service again. The listener stays set.
			sensorManager = null;
		}
	}

	/**
	 * rotation must be a Surface.ROTATION_* constant, because onSensorChanged compares against those.
	 * Duplicates are not filtered.
	 */
	public void allowRotation(int rotation) {
		// The check is at most 4, so five entries fit. After five calls the size is 5 and later
		// calls are ignored.
		if (allowedRotations.size() <= 4) {
			allowedRotations.add(rotation);
		}
	}

	public void start(OrientationListener listener) {
		// Reset so the current rotation is reported again after a restart.
		lastRotation = -1;
		// Check rotation events
		if (sensorManager == null) {
			sensorManager = (SensorManager) activity
					.getSystemService(Context.SENSOR_SERVICE);
		}
		sensorManager.registerListener(this, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
		// Events can arrive before this line, but onSensorChanged skips them while the listener is
		// null.
		this.listener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (listener != null) {
			WindowManager wm = (WindowManager) activity
					.getSystemService(Context.WINDOW_SERVICE);

			int currentRotation = wm.getDefaultDisplay().getRotation();
			
			if (lastRotation != currentRotation) {
				switch (currentRotation) {
					case (Surface.ROTATION_90):
						if (allowedRotations.contains(Surface.ROTATION_90)) {
							listener.onRotationChanged(90);
						}
						break;
					case (Surface.ROTATION_180):
						if (allowedRotations.contains(Surface.ROTATION_180)) {
							listener.onRotationChanged(180);
						}
						break;
					case (Surface.ROTATION_270):
						if (allowedRotations.contains(Surface.ROTATION_270)) {
							listener.onRotationChanged(270);
						}
						break;
					case (Surface.ROTATION_0):
						if (allowedRotations.contains(Surface.ROTATION_0)) {
							listener.onRotationChanged(0);
						}
						break;
				}
			}
			// Updated even when the rotation is not allowed, so that rotation is not reported on
			// later events either.
			lastRotation = currentRotation;
		}
	}
}
