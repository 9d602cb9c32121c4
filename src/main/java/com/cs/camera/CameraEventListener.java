/*
 * Callbacks for surface readiness, captured preview JPEGs, saved photos (null on failure), stops
 * and finished focus, plus a Context.
 */
package com.cs.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * Provides interface to receive Camera events.
 */
public interface CameraEventListener {
  void onSurfaceReady(SurfaceHolder holder);

  void onFrameCaptured(byte[] jpegFrame);

  void onPhotoSaved(File savedFile);

  void onStopped();

  void onFocusDone();

  public Context getContext();
}
