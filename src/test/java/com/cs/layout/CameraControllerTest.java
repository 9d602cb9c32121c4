/*
 * Checks two things CameraController does with the Robolectric camera shadow: the display
 * orientation it sets for a rotation, given the camera's facing and mount angle, and what a zoom
 * request does on a camera with zoom support of its own. Before each test a fresh controller is
 * built for a plain activity with controls, state and a rotation sensor, and the camera is opened,
 * so the static CameraController.getCamera() has a camera to return.
 */
package com.cs.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.cs.camera.CameraManager;
import com.cs.sensor.RotationSensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    private Activity activity;
    private CameraController controller;

    @Before
    public void openCamera() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new CameraController(activity, new CameraControlsView(activity), new CameraState(activity),
                new RotationSensor(activity));
        controller.openCamera();
    }

    /** The display orientation the controller gives camera 0, mounted at 270 degrees, for a rotation. */
    private int displayOrientation(int facing, int rotation) {
        // The info for camera 0 is registered again on each call so one opened camera can be tried
        // with both facings; the rotation change makes the controller set the orientation, which
        // the shadow then reports.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
        controller.onRotationChanged(rotation);
        return shadowOf(CameraController.getCamera().getCamera()).getDisplayOrientation();
    }

    @Test
    public void displayOrientationForFrontAndBackCameras() {
        // Front cameras are mirrored: (360 - (orientation + rotation) % 360) % 360.
        assertEquals(0, displayOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT, 90));
        // For 270: (270 + 270) % 360 = 180 and (360 - 180) % 360 = 180; for 0: (360 - 270) % 360 =
        // 90.
        assertEquals(180, displayOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        assertEquals(90, displayOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT, 0));
        // Back cameras: (orientation - rotation + 360) % 360.
        assertEquals(180, displayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        // For 270: (270 - 270 + 360) % 360 = 0; for 0: (270 - 0 + 360) % 360 = 270.
        assertEquals(0, displayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, 270));
        assertEquals(270, displayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, 0));
    }

    /** A camera with zoom of its own and no second bar: after a zoom the frames are processed again. */
    @Test
    public void nativeZoomTurnsFramesBackOn() {
        // The controller is given a reticle on a 9 by 9 grid before the zoom.
        controller.setReticle(new ReticleView(activity, controller, 9, 9, false));
        CameraManager camera = CameraController.getCamera();
        Camera.Parameters parameters = camera.getCamera().getParameters();
        // These parameters make the shadow camera report zoom support with a maximum index of 30.
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", "30");
        camera.setScaleFactor(50);
        controller.setZoom(40, true);
        // A zoom of 40 with scale factor 50 comes out as index 12 of 30, and preview processing is
        // on again afterwards.
        assertEquals(12, parameters.getZoom());
        assertTrue(camera.isPreviewEnabled());
    }
}
