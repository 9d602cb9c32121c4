/*
 * Opens the default camera, retrying camera index 0 when that returns null on Gingerbread or
 * later.
 */
package com.cs.camera;

import android.hardware.Camera;
import android.os.Build;

public class CameraOpener {
  public static Camera open() {
    Camera camera = Camera.open();
    if (camera == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
      camera = Camera.open(0);
    return camera;
  }
}
