package com.cs.layout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.cs.sensor.RotationSensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraControllerTest {
    private CameraController controller;

    /** The display orientation the controller gives camera 0, mounted at 270 degrees, for a rotation. */
    private int displayOrientation(int facing, int rotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = 270;
        ShadowCamera.addCameraInfo(0, info);
        controller.onRotationChanged(rotation);
        return shadowOf(CameraController.getCamera().getCamera()).getDisplayOrientation();
    }

    @Test
    public void displayOrientationForFrontAndBackCameras() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new CameraController(activity, new CameraControlsView(activity), new CameraState(activity),
                new RotationSensor(activity));
        controller.openCamera();

        // Front cameras are mirrored: (360 - (orientation + rotation) % 360) % 360.
        assertEquals(0, displayOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT, 90));
        assertEquals(180, displayOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        assertEquals(90, displayOrientation(Camera.CameraInfo.CAMERA_FACING_FRONT, 0));
        // Back cameras: (orientation - rotation + 360) % 360.
        assertEquals(180, displayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        assertEquals(0, displayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, 270));
        assertEquals(270, displayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, 0));
    }
}
