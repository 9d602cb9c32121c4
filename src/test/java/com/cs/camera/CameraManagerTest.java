/*
 * Checks CameraManager against a Robolectric camera shadow that records the last parameters it
 * accepted and can throw a chosen number of times. Each test opens the manager on a fresh camera
 * and writes capabilities straight into the shadow's parameters. It then calls the manager and
 * reads back, through applied(), what the device last accepted.
 */
package com.cs.camera;

import static org.junit.Assert.*;

import android.hardware.Camera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraManagerTest.Device.class)
public class CameraManagerTest {
    /** The device's camera: keeps the parameters it was given, and can refuse some. */
    @Implements(Camera.class)
    public static class Device extends ShadowCamera {
        /**
         * How many of the next setParameters calls throw before one is accepted; each refusal uses
         * one up.
         */
        int refusals;
        String applied;

        @Implementation
        protected void setParameters(Camera.Parameters parameters) {
            if (refusals > 0) {
                refusals--;
                throw new RuntimeException("setParameters failed");
            }
            // Flattened before the real shadow stores them, so applied() sees exactly what the
            // last successful call passed.
            applied = parameters.flatten();
            super.setParameters(parameters);
        }
    }

    private CameraManager manager;
    private Device device;

    @Before
    public void open() {
        manager = new CameraManager(null);
        manager.open();
        device = Shadow.extract(manager.getCamera());
    }

    /**
     * Rebuilds the parameters the device last accepted from their flattened form; device.applied
     * is only set after a successful setParameters, so call this only after one.
     */
    private Camera.Parameters applied() {
        Camera.Parameters parameters = manager.getCamera().getParameters();
        parameters.unflatten(device.applied);
        return parameters;
    }

    @Test
    public void zoomIsAPercentageOfMaxZoomAndOneRefusalIsRetried() {
        Camera.Parameters parameters = manager.getCamera().getParameters();
        parameters.set("zoom-supported", "true");
        // The zoom level is the percentage of max-zoom rounded down: 50% of 30 gives 15, and 33%
        // of 30 gives 9.9, read back as 9.
        parameters.set("max-zoom", "30");
        CameraManager.sizeLogging = true; // as in a new process

        manager.setZoom(50.0, 0, 0);
        assertEquals(15, applied().getZoom());
        manager.setZoom(33.0, 0, 0);
        assertEquals(9, applied().getZoom());

        // With one refusal, the manager's single retry still applies 100% of 30, so 30 is read
        // back.
        device.refusals = 1;
        manager.setZoom(100.0, 0, 0);
        assertEquals(30, applied().getZoom());
        // After a refused set, the flag is expected to be off and preview frames still disabled.
        assertFalse(CameraManager.sizeLogging);
        assertFalse(manager.isPreviewEnabled());

        device.refusals = 1; // refused again, after the one retry is spent: frames take over
        manager.setZoom(50.0, 0, 0);
        assertEquals(30, applied().getZoom());
        assertTrue(manager.isPreviewEnabled());
        manager.setZoom(10.0, 0, 0); // while frames are processed, zoom is not applied
        assertEquals(30, applied().getZoom());
    }

    @Test
    public void configurePicksSizesByOffsetAmongMoreThanFive() {
        Camera.Parameters parameters = manager.getCamera().getParameters();
        parameters.set("picture-size-values", "640x480,4000x3000,1280x720,3264x2448,800x600,1920x1080,2592x1944,320x240");
        parameters.set("preview-size-values", "640x480,1920x1080,1280x720,800x600,320x240,176x144");
        manager.configureCamera();
        // Sorted by area, the picture sizes run 4000x3000, 3264x2448, 2592x1944 and so on, and the
        // third is expected; among the six preview sizes, 1920x1080 comes first and 1280x720
        // second.
        assertEquals("2592x1944", applied().get("picture-size")); // third largest
        assertEquals("1280x720", applied().get("preview-size"));  // second largest
    }
}
