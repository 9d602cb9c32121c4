/*
 * Owns one android.hardware.Camera and drives its preview, frame streaming, focus, zoom and still
 * capture for a CameraEventListener. open() obtains the camera. onSurfaceChanged then stops the
 * preview, applies sizes and focus mode through configureCamera, attaches the surface with this
 * object as preview callback, and restarts the preview. While preview processing is enabled,
 * onPreviewFrame keeps the newest NV21 frame and starts one worker thread that turns it into a
 * cropped JPEG for onFrameCaptured until processing is cleared. takePhoto captures a JPEG and
 * hands it to SavePictureTask, whose background savePhoto merges, rotates and stores it. The
 * ready, processing and preview flags and the frame fields are shared between the camera callback
 * and the worker, mostly through accessors synchronized on this object.
 */
package com.cs.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.cs.logging.ErrorLogger;
import com.cs.resources.image.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Class controls camera I/O operations
 */
public class CameraManager implements Camera.AutoFocusCallback, Camera.PreviewCallback {

  /**
   * When true, a failed setParameters in setZoom is retried once after clearing this flag; being
   * static, that single retry is shared by every instance.
   */
  static boolean sizeLogging = true;
  private Camera camera = null;
  private CameraEventListener listener = null;
  private boolean zoomActive = false;
  /**
   * Set by configureCamera once a focus mode is chosen and never cleared in this class; being
   * static, it carries over to later instances. Gates autofocus in onSurfaceChanged and
   * restartAutoFocus.
   */
  private static boolean autoFocusSupported = false;
  /**
   * Last level passed to setZoom, stored before any camera check.
   */
  private static double zoomLevel = 0;
  /**
   * A single Rect rewritten by the frame worker on every pass; getCropRect hands out this same
   * object.
   */
  private Rect cropRect = null;
  /**
   * processing tells the frame worker to keep looping; ready is true only when no worker is
   * running. onPreviewFrame flips both before starting a worker, and the worker restores ready
   * when it exits.
   */
  private boolean processing = false;
  private boolean ready = true;
  private boolean frameReceived = false;
  /**
   * Crop strength used by the frame worker; 0 keeps the full frame.
   */
  protected double scaleFactor = 0;
  private boolean previewEnabled = false;
  private int frameWidth = 0;
  private int frameHeight = 0;
  /**
   * Newest NV21 preview buffer, replaced on each preview callback; the worker reads whatever is
   * current at each pass.
   */
  private byte[] frameData = null;
  /**
   * True until open() runs and again after stopCamera or releaseCamera; the guarded entry points
   * skip the camera while it is set.
   */
  private boolean released = true;
  /**
   * Degrees passed to rotateBitmap when a photo is saved.
   */
  int rotation = 0;
  /**
   * Counts exceptions from autoFocus calls in triggerAutoFocus for the debug log.
   */
  private Integer autoFocusFailures = 0;

  public CameraManager(CameraEventListener listener) {
    this.listener = listener;
    released = true;
    cropRect = new Rect();
  }

  /**
   * Adds the sensor orientation of camera id 0 to angle, with an orientation of 0 treated as 180.
   * It then swaps the 0 and 180 results and keeps 90, 270 and any other value. For angle 0 and
   * orientation 90 the result is 90; for angle 270 and orientation 90, (270 + 90) % 360 = 0
   * becomes 180. Unlike BitmapLoader's version, src is not recycled.
   */
  public static Bitmap rotateBitmap(Bitmap src, float angle) {
    Matrix matrix = new Matrix();
    CameraInfo info = new CameraInfo();
    Camera.getCameraInfo(0, info);

    if (info.orientation == 0)
      info.orientation += 180;

    float target_angle = (angle + info.orientation) % 360;
    if (Math.round(target_angle) == 0)
      target_angle = 180;
    else if (Math.round(target_angle) == 90)
      target_angle = 90;
    else if (Math.round(target_angle) == 180)
      target_angle = 0;
    else if (Math.round(target_angle) == 270)
      target_angle = 270;
    matrix.postRotate(target_angle);

    return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
  }

  private int area(int width, int height) {
    return width * height;
  }

  /**
   * Expects a list sorted largest area first, as configureCamera passes it, and skips sizes
   * smaller than the current pick. With more than five distinct-area sizes, index 0 triggers a
   * jump to index recPos, and every later size is smaller, so sizes.get(recPos) is returned. With
   * five or fewer, the largest wins. Later entries of equal area replace the pick.
   */
  private Size pickSize(ArrayList<Size> sizes, int recPos) {
    Size selectedSize = sizes.get(0);
    try {

      for (int idx = 0; idx < sizes.size(); idx++) {
        Size size = sizes.get(idx);
        double selectedSquare = area(selectedSize.height, selectedSize.width);
        double curSquare = area(size.height, size.width);

        if (curSquare < selectedSquare)
          // size with decreased square
          continue;
        if (sizes.size() > 5 && idx < 4) {
          // among the first sizes jump ahead by the recommended offset
          idx += recPos;
          selectedSize = sizes.get(idx);
        } else
          selectedSize = size;
      }
    } catch (Exception e) {
      ErrorLogger.getInstance().logException(getContext(), e, false);
      selectedSize = sizes.get(0);
    }
    return selectedSize;
  }

  /**
   * Runs on the SavePictureTask thread. It merges the JPEG with a screenshot of view, taken on the
   * UI thread while this thread waits, rotates the result, saves it, then reloads it through
   * BitmapLoader and overwrites it. Apart from screenshot failures, every path restarts the
   * preview, which takePicture leaves stopped.
   */
  private void savePhoto(byte[] data, CameraEventListener listener, View view, int width, int height,
          String directory) {
    try {
      // View calls belong on the UI thread, so the capture runs in a FutureTask posted to the main
      // looper. get() blocks this background thread until it finishes, and rethrows any exception
      // raised inside it.
      FutureTask<Bitmap> screenshot = new FutureTask<>(() -> {
        view.setDrawingCacheEnabled(true); // very important!
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        // /Now Bitmap is your screen shot
        Rect rectangle = new Rect();

        view.getWindowVisibleDisplayFrame(rectangle);
        // The visible frame's top is taken as the status bar height. The shot keeps the region
        // below it, width wide and height minus that top tall, and this region must fit inside the
        // cached bitmap.
        int statusBarHeight = rectangle.top;

        // cut the status bar off the screen shot
        Bitmap shot = Bitmap.createBitmap(bitmap, 0, statusBarHeight, width, height - statusBarHeight);

        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return shot;
      });
      new Handler(Looper.getMainLooper()).post(screenshot);
      Bitmap screen = screenshot.get();

      Bitmap photo = null;

      String name = ImageUtils.createFileName();

      try {
        File mediaStorageDir = new File(directory);

        // Creates missing folders; an existing directory is fine since the result is not checked.
        mediaStorageDir.mkdirs();
        photo = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Undecodable JPEG data yields null; this path restarts the preview itself because the
        // return skips the restart further down.
        if (photo == null) {
          if (listener != null)
            listener.onPhotoSaved(null);
          camera.startPreview();
          return;
        }

        // Scales to exactly width by height without filtering, whatever the JPEG's own aspect
        // ratio.
        photo = Bitmap.createScaledBitmap(photo, width, height, false);

        String path = mediaStorageDir + File.separator + name;
        ImageUtils.processBitmap(photo, ImageUtils.analyzeBitmap(photo));

        Bitmap merged = ImageUtils.mergeBitmaps(photo, screen);

        // Adds the rotation field to the sensor orientation, as worked out in rotateBitmap.
        merged = rotateBitmap(merged, rotation);
        File saved = ImageUtils.saveBitmap(merged, path);

        Uri savedUri = Uri.fromFile(saved);
        // Reloads the file just written through BitmapLoader, which downsamples it and applies its
        // EXIF orientation, and writes the result to the same path; the listener receives the File
        // from this second save.
        File file = ImageUtils.saveBitmap(BitmapLoader.loadBitmap(getContext(), savedUri), path);

        if (listener != null)
          listener.onPhotoSaved(file);

      } catch (Exception e) {
        // Any failure from decoding to saving reports null to the listener, then falls through to
        // the preview restart.
        if (listener != null)
          listener.onPhotoSaved(null);
        ErrorLogger.getInstance().logException(getContext(), e, false);
      }
      try {
        if (camera != null)
          camera.startPreview();
      } catch (Exception e) {
        // If restarting fails, the camera is reconnected and the preview stopped and started
        // again; an exception here reaches the outer catch.
        ErrorLogger.getInstance().logTagged("try_reconnect", "MCamera", "save", "reconnect");
        camera.reconnect(); // reconnect to camera and try again
        camera.stopPreview();
        camera.startPreview();

      }
    } catch (Exception e) {
      ErrorLogger.getInstance().logException(getContext(), e, false);
      ErrorLogger.getInstance().logTagged("screen frozen", "MCamera", "save", "unknow2");
    }
  }

  public static boolean isZoomSupported(Camera camera) {
    boolean bZoomSupported = false;
    Camera.Parameters camParams = camera.getParameters();
    if (camParams != null && camParams.isZoomSupported() && camParams.getMaxZoom() > 0)
      bZoomSupported = true;

    return bZoomSupported;
  }

  /**
   * Reads the preview size on every frame; if the parameters cannot be read, 800x600 is used so
   * the worker still sees nonzero dimensions.
   */
  private void updateFrameSize() {
    int sizeWidth = 0;
    int sizeHeight = 0;
    try {
      Camera.Parameters params = camera.getParameters();
      sizeWidth = params.getPreviewSize().width;
      sizeHeight = params.getPreviewSize().height;

    } catch (Exception e) {
      sizeWidth = 800;
      sizeHeight = 600;
      ErrorLogger.getInstance().logTagged("wh_default", "MCamera", "onPreviewFrame", "ok");
    }

    setFrameHeight(sizeHeight);
    setFrameWidth(sizeWidth);
  }

  private void triggerAutoFocus() {
    try {
      if (camera != null) {
        // Completion arrives in onAutoFocus, which forwards to the listener's onFocusDone.
        camera.autoFocus(this);
      }
    } catch (Exception e) {
      autoFocusFailures++;
      ErrorLogger.getInstance().logDebug(Log.ERROR, "try_autofoucs", "try_autofoucs_exception: " + autoFocusFailures.toString());
    }
  }

  /**
   * Saves off the UI thread. Only data[0] is used and the result is always null.
   */
  public class SavePictureTask extends AsyncTask<byte[], String, String> {
    private CameraEventListener listener;
    private CameraManager manager = null;
    private View view;
    private int width;
    private int height;
    private String directory;

    SavePictureTask(CameraEventListener listener, CameraManager manager, View view, int width, int height,
            String directory) {
      this.listener = listener;
      this.manager = manager;
      this.view = view;
      this.width = width;
      this.height = height;
      this.directory = directory;
    }

    @Override
    protected String doInBackground(byte[]... data) {
      manager.savePhoto(data[0], listener, view, width, height, directory);
      return null;
    }

  }

  // region Public API

  public synchronized void setScaleFactor(double scaleFactor) {
    this.scaleFactor = scaleFactor;
  }

  public synchronized void setFrameWidth(int frameWidth) {
    this.frameWidth = frameWidth;
  }

  /**
   * Without a camera this only opens one and returns, so the surface is not attached on this call.
   * Otherwise the preview is stopped first, since the Camera API expects that before preview sizes
   * change. A configuration failure is logged and the old settings stay.
   */
  public void onSurfaceChanged(SurfaceHolder surfaceHolder) {
    if (camera == null) {
      ErrorLogger.getInstance().logTagged("camera_null", "MCamera", "surfaceChanged", "frozen screen");
      open();
      return;
    }
    try {
      camera.stopPreview();
    } catch (Exception e) {
      ErrorLogger.getInstance().logException(getContext(), e, false);
    }
    // start preview with new settings
    try {
      configureCamera();
    } catch (Exception e) {
      ErrorLogger.getInstance().logTagged("surface_changed", "MCamera", "surfaceChanged", "recoverable");
      ErrorLogger.getInstance().logException(getContext(), e, false);
    }

    try {
      camera.setPreviewCallback(this);
      camera.setPreviewDisplay(surfaceHolder);
      try {
        camera.startPreview();

        // Focus still running from before is cancelled so the new autoFocus starts fresh; its
        // result reaches onAutoFocus.
        if (autoFocusSupported) {
          camera.cancelAutoFocus();
          camera.autoFocus(CameraManager.this);
        }
      } catch (Exception e) {
        ErrorLogger.getInstance().logTagged("surface_changed2", "MCamera", "surfaceChanged",
                "recoverable2_focus_starpreview");
      }

    } catch (Exception e) {
      // A failure to attach the callback or surface is logged as not recoverable, leaving the
      // preview stopped.
      ErrorLogger.getInstance().logTagged("surface_changed3", "MCamera", "surfaceChanged", "not_recoverable");
      ErrorLogger.getInstance().logException(getContext(), e, true);
    }
  }

  /**
   * Returns silently without a usable camera. The lock on this object blocks the synchronized
   * accessors while the capture is requested. takePicture is asynchronous, so the callback and the
   * save run later, outside the lock.
   */
  public void takePhoto(CameraEventListener listener, View view, int width, int height, String directory) {
    if (camera == null || released)
      return;

    synchronized (this) {
      try {
        camera.cancelAutoFocus();
      } catch (Exception e) {
        ErrorLogger.getInstance().logException(getContext(), e, false);
      }
      try {
        camera.takePicture(null, null, new PictureCallback() {
          @Override
          public void onPictureTaken(byte[] data, Camera camera) {
            SavePictureTask task = new SavePictureTask(listener, CameraManager.this, view, width, height, directory);
            task.execute(data);
          }
        });
      } catch (Exception e) {
        // When takePicture throws, the preview is restarted and the capture tried once more; a
        // second failure propagates to the caller.
        ErrorLogger.getInstance().logTagged("take_photo", "MCamera", "takePhoto", "stopsartPreview");
        camera.stopPreview();
        camera.startPreview();
        camera.takePicture(null, null, new PictureCallback() {
          @Override
          public void onPictureTaken(byte[] data, Camera camera) {
            SavePictureTask task = new SavePictureTask(listener, CameraManager.this, view, width, height, directory);
            task.execute(data);
          }
        });
      }
    }
  }

  /**
   * level is treated as a percentage of the maximum zoom index and truncated: with maxZoom 30,
   * level 50 gives 15 and level 33.3 gives 9. Width and height only travel into the retry call.
   */
  public void setZoom(Double level, int width, int height) {
    zoomLevel = level;
    if (camera == null || isReleased())
      return;
    Camera.Parameters camParams = camera.getParameters();
    if (camParams != null && camParams.isZoomSupported() && camParams.getMaxZoom() > 0) {
      zoomActive = true;
      int maxZoom = camParams.getMaxZoom();
      if (maxZoom > 0) {
        camParams.setZoom((int) (maxZoom * (level / 100)));

        if (sizeLogging) {
          ArrayList<Size> sizes = (ArrayList<Size>) camParams.getSupportedPreviewSizes();
          if (sizes != null)
            sizes.size();
        }

        // Parameters reach the camera only while preview processing is off. A first failure with
        // sizeLogging set clears it and retries once. A later failure is logged and sets
        // previewEnabled, after which this branch no longer applies.
        if (!isPreviewEnabled())
          try {
            camera.setParameters(camParams);
          } catch (Exception e) {
            if (sizeLogging) {
              sizeLogging = false;
              setZoom(level, width, height);
            } else {
              ErrorLogger.getInstance().logException(getContext(), e, false);
              if (e.getMessage() != null)
                e.getMessage();
              ErrorLogger.getInstance().logTagged("set_zoom", "MCamera", "setZoom", "change_to_pv");
              setPreviewEnabled(true);
            }
          }
      }
    }
  }

  public synchronized void setReady(boolean ready) {
    this.ready = ready;
  }

  public void setFrameData(byte[] frameData) {
    this.frameData = frameData;
  }

  public synchronized boolean isReady() {
    return ready;
  }

  public synchronized void setFrameHeight(int frameHeight) {
    this.frameHeight = frameHeight;
  }

  public synchronized void setProcessing(boolean processing) {
    this.processing = processing;
  }

  public synchronized boolean isProcessing() {
    return processing;
  }

  public synchronized CameraEventListener getListener() {
    return listener;
  }

  public void setRotation(int rotation) {
    this.rotation = rotation;
  }

  public synchronized void setPreviewEnabled(boolean previewEnabled) {
    this.previewEnabled = previewEnabled;
  }

  /**
   * Returns the live Rect that the frame worker keeps rewriting.
   */
  public synchronized Rect getCropRect() {
    return cropRect;
  }

  public void setDisplayOrientation(int cameraOrientation) {
    if (camera == null || isReleased())
      return;
    camera.setDisplayOrientation(cameraOrientation);
  }

  // endregion

  // region Getters/setters

  public synchronized double getScaleFactor() {
    return scaleFactor;
  }

  public synchronized boolean isPreviewEnabled() {
    return previewEnabled;
  }

  public synchronized int getFrameWidth() {
    return frameWidth;
  }

  public synchronized int getFrameHeight() {
    return frameHeight;
  }

  public synchronized byte[] getFrameData() {
    return frameData;
  }

  public boolean isReleased() {
    return this.released;
  }

  // endregion

  // region Camera API

  public void open() {
    // released is cleared even if the opener returns null; the entry points that use the camera
    // check it for null as well.
    camera = CameraOpener.open();
    released = false;
  }

  public Camera getCamera() {
    return camera;
  }

  /**
   * Clearing processing first makes a running frame worker exit at its next check and call
   * onStopped. The callback is removed before stopping and releasing so no frame arrives for a
   * released camera. The reference is kept, so onSurfaceChanged will not reopen it.
   */
  public void stopCamera() {
    setProcessing(false);
    if (camera != null) {
      if (!released) {
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        released = true;
      }
    }
  }

  /**
   * Releases without stopping the preview or removing the callback, and drops the reference so the
   * next onSurfaceChanged opens a new camera.
   */
  public void releaseCamera() {
    if (camera != null) {
      if (!released) {
        camera.release();
        released = true;
      }
      camera = null;
    }
  }

  public String getDeviceName() {
    String manufacturer = android.os.Build.MANUFACTURER;
    String model = android.os.Build.MODEL;
    // For manufacturer Maker and model Phone 2 this gives Maker_Phone_2.
    return (manufacturer + "_" + model).replaceAll(" ", "_");
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (this.listener != null)
      try {
        this.listener.onFocusDone();

      } catch (Exception e) {
        ErrorLogger.getInstance().logException(getContext(), e, false);
        ErrorLogger.getInstance().logTagged("focus_restored", "MCamera", "onAutoFocus", "ok");
      }
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    if (isPreviewEnabled()) {
      try {
        updateFrameSize();

        setFrameData(data);

        frameReceived = true;
        if (isReady()) {
          setProcessing(true);
          setReady(false);
          Thread processFrameThread = new Thread() {
            public void run() {
              // The loop does not wait for a new frame, so the same buffer can be encoded and
              // delivered more than once. It ends when processing is cleared, restoring ready so a
              // later frame can start a new worker.
              while (true) {
                try {
                  if (!isProcessing()) {
                    setReady(true);
                    setProcessing(false);
                    getListener().onStopped();
                    return;
                  }
                  if (isPreviewEnabled() && getFrameWidth() > 0 && getFrameHeight() > 0 && getFrameData() != null) {

                    YuvImage yuvimage = new YuvImage(getFrameData(), ImageFormat.NV21, getFrameWidth(),
                            getFrameHeight(), null);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    // crop the frame symmetrically depending on the scale factor
                    double scalePercent = (180.0 - getScaleFactor()) / 100.0;

                    // Each side loses dimension/200 × (180 − s)/100 × s, a fraction s(180 −
                    // s)/20000 that peaks at 0.405 when s is 90, so the rect stays non-empty for s
                    // from 0 to 180. With s 20 and width 800, left is 128 and right 672.
                    Double left = (getFrameWidth() / 200.0) * scalePercent * getScaleFactor();
                    Double top = (getFrameHeight() / 200.0) * scalePercent * getScaleFactor();

                    Double right = getFrameWidth() - (getFrameWidth() / 200.0) * scalePercent * getScaleFactor();
                    Double bottom = getFrameHeight() - (getFrameHeight() / 200.0) * scalePercent * getScaleFactor();

                    if (getCropRect() != null) {
                      getCropRect().set(left.intValue(), top.intValue(), right.intValue(), bottom.intValue());

                      yuvimage.compressToJpeg(getCropRect(), 100, baos);
                    }

                    // Processing is checked again so no frame is delivered after a stop was
                    // requested during encoding.
                    if (isProcessing())
                      getListener().onFrameCaptured(baos.toByteArray());
                  }
                } catch (Exception e) {
                  // Any exception ends the worker the same way a stop does, resetting the flags
                  // and calling onStopped.
                  ErrorLogger.getInstance().logException(getContext(), e, true);
                  ErrorLogger.getInstance().logTagged("preview_frame2", "MCamera2", "onPreviewFrame2", "error2");

                  ErrorLogger.getInstance().logDebug(Log.ERROR, "---", "Exception in thread");
                  setReady(true);
                  setProcessing(false);
                  getListener().onStopped();
                  return;
                }
              }
            }
          };
          processFrameThread.start();
        }
      } catch (Exception e) {
        ErrorLogger.getInstance().logException(getContext(), e, true);
        ErrorLogger.getInstance().logTagged("preview_frame", "MCamera", "onPreviewFrame", "error");

      }
    } else {
      setReady(true);
      setProcessing(false);
      getListener().onStopped();
      return;
    }
  }

  // endregion

  // region Configure Camera
  public void configureCamera() {
    if (camera == null)
      return;
    Camera.Parameters settings = camera.getParameters();
    if (settings == null)
      return;
    ArrayList<Camera.Size> pictureSizes = (ArrayList<Camera.Size>) settings.getSupportedPictureSizes();

    ArrayList<Camera.Size> listPreviewSizes = (ArrayList<Camera.Size>) settings.getSupportedPreviewSizes();

    // Both lists are sorted largest area first, the order pickSize relies on; the comparator
    // subtracts areas, so it is negative when lhs is larger.
    Collections.sort(pictureSizes, new Comparator<Size>() {
      @Override
      public int compare(Size lhs, Size rhs) {
        return compareSizes(lhs, rhs);
      }

      private int compareSizes(final Size lhs, final Size rhs) {
        return (area(rhs.height, rhs.width) - area(lhs.height, lhs.width));
      }
    });
    Collections.sort(listPreviewSizes, new Comparator<Size>() {
      @Override
      public int compare(Size lhs, Size rhs) {
        return compareSizes(lhs, rhs);
      }

      private int compareSizes(final Size lhs, final Size rhs) {
        return (area(rhs.height, rhs.width) - area(lhs.height, lhs.width));
      }
    });

    int recommendedSizeIdx = 1;

    // An empty preview list falls back to the picture sizes; with no picture sizes nothing is
    // changed.
    if (listPreviewSizes == null || listPreviewSizes.size() == 0)
      listPreviewSizes = pictureSizes;

    if (pictureSizes == null || pictureSizes.size() <= 0)
      return;

    // By pickSize's rule, with more than five sizes this yields the third largest picture size and
    // the second largest preview size; otherwise the largest of each.
    Size picSize = pickSize(pictureSizes, 2);
    try {
      Size pvSize = pickSize(listPreviewSizes, recommendedSizeIdx);

      String sizeInfo = pvSize.width + "x" + pvSize.height + "__"
              + picSize.width + "x" + picSize.height;

      try {
        ErrorLogger.getInstance().logTagged("mcamera_optsize", "MCamera", getDeviceName(), sizeInfo);
      } catch (Exception e) {

      }
      settings.setPreviewSize(pvSize.width, pvSize.height);
    } catch (Exception e) {
      ErrorLogger.getInstance().logTagged("configure_camera", "MCamera", "configureCamera", "setPreviewSize");
    }

    settings.setPictureSize(picSize.width, picSize.height);

    settings.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

    // != compares object references, not width and height, so this branch runs whenever
    // getPictureSize returns a different Size object than picSize. Focus modes are tried in the
    // order auto, continuous video, continuous picture, macro.
    if (settings.getPictureSize() != picSize) {
      List<String> supportedFocusModes = settings.getSupportedFocusModes();
      if (supportedFocusModes != null) {
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
          settings.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
          autoFocusSupported = true;
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
          settings.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
          autoFocusSupported = true;
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
          settings.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
          autoFocusSupported = true;
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_MACRO)) {
          settings.setFocusMode(Camera.Parameters.FOCUS_MODE_MACRO);
          autoFocusSupported = true;
        }
      }
      // The preview size, picture size, flash and focus changes reach the camera only through this
      // call.
      camera.setParameters(settings);
    }
  }

  /**
   * Does nothing until configureCamera has set a focus mode, or when the camera is missing or
   * released.
   */
  public void restartAutoFocus() {
    if (!autoFocusSupported || camera == null)
      return;
    if (!isReleased())
      triggerAutoFocus();

  }

  // endregion

  public Context getContext() {
    // Null when there is no listener; the error logger receives this value.
    return this.listener != null ? this.listener.getContext() : null;
  }
}
