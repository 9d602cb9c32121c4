/*
 * Forwards the surface of a SurfaceView to a CameraEventListener. surfaceChanged hands the holder
 * to onSurfaceReady unless the view's surface or listener is missing, and surfaceDestroyed
 * unregisters this callback.
 */
package com.cs.camera;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class PreviewSurface extends SurfaceView implements SurfaceHolder.Callback {
  private SurfaceHolder holder;
  private CameraEventListener listener;

  public PreviewSurface(Context context, CameraEventListener listener) {
    super(context);

    this.listener = listener;
    holder = getHolder();

    if (holder != null) {
      holder.addCallback(this);
      // Push buffers are needed for camera preview on older Android versions and ignored on newer
      // ones.
      holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    // The early return applies only when the constructor obtained a holder.
    if (this.holder != null)
      if (this.holder.getSurface() == null || this.listener == null) {
        // preview surface does not exist or nobody listens
        return;
      }

    // hand the surface to the listener to start the preview
    if (holder == null)
      holder = this.holder;

    if (this.listener != null)
      this.listener.onSurfaceReady(holder);
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    if (this.holder != null)
      this.holder.removeCallback(this);
  }
}
