/*
 * Checks that RotationSensor reports a display rotation only when it is allowed and has changed,
 * reports nothing after stop, and on a new start reports the current rotation with the first
 * event. Every event sends the same accelerometer reading through the sensor-manager shadow, and
 * only the shadow display's rotation, set just before, differs between events.
 */
package com.cs.sensor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RotationSensorTest {
    /**
     * Made once per test instance and added to the activity's sensor manager before the sensor
     * starts, so the sensor has an accelerometer to listen to.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private SensorManager sensors;

    private void event(int displayRotation) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(displayRotation);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{9.8f, 0, 0}).build());
    }

    @Test
    public void reportsAllowedRotationsOnChangeAndTheFirstEventAfterStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accelerometer);
        List<Integer> reported = new ArrayList<>();
        RotationSensor sensor = new RotationSensor(activity);
        sensor.allowRotation(Surface.ROTATION_90);
        sensor.allowRotation(Surface.ROTATION_270);
        // allowRotation takes Surface constants, while the listener receives degrees such as 90
        // and 270.
        sensor.start(reported::add);

        event(Surface.ROTATION_90);
        event(Surface.ROTATION_90);   // unchanged: not reported again
        event(Surface.ROTATION_0);    // not allowed
        event(Surface.ROTATION_180);  // not allowed
        event(Surface.ROTATION_270);
        // Only the two allowed changes are reported, each once.
        assertEquals(Arrays.asList(90, 270), reported);

        sensor.stop();
        event(Surface.ROTATION_90);   // stopped: nothing arrives
        // After a restart, 90 is reported even though it equals the last value reported before
        // stop.
        sensor.start(reported::add);
        event(Surface.ROTATION_90);   // the first event after start reports the current rotation
        assertEquals(Arrays.asList(90, 270, 90), reported);
    }
}
