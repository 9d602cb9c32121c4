/*
 * Extends the shared camera controller for the field-glasses screen, turning seek-bar and pinch
 * zoom input into preview, reticle and control updates. FieldGlassesView calls onZoomSeekChanged
 * while a pinch moves and onZoomSeekStopped when it ends, both with a null SeekBar, and each
 * stores the value in zoomProgress. takePicture hides the bars and the top-left button before the
 * inherited capture, and onPhotoSaved shows them again on the UI thread. The seek, photo-saved,
 * zoom-UI, capture and reset handlers catch exceptions and pass them to ErrorLogger instead of
 * throwing.
 */
package com.cs.fieldglassesxx;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;

import com.cs.camera.CameraManager;
import com.cs.layout.CameraController;
import com.cs.logging.ErrorLogger;
import com.cs.overlay.OverlayHost;
import com.cs.permission.PermissionChecker;
import com.cs.resources.interfaces.CameraControls;
import com.cs.sensor.RotationSensor;

import java.io.File;

/**
 * Camera controller for the field-glasses screen. It keeps its own zoom value in zoomProgress, which
 * is separate from the inherited zoomLevel and focusLevel. getZoomLevel returns zoomProgress.
 */
public class CameraZoomController extends CameraController  {
    /**
     * Kept with its concrete type so handleBitmap can pass it to PermissionChecker in both the
     * activity and the callback positions.
     */
    private FieldGlassesActivity glassesActivity;
    /**
     * Last value received by either seek handler; starts at 0 and is read only by getZoomLevel.
     */
    private int zoomProgress = 0;
    /**
     * Set around the save request in handleBitmap; a call that arrives while it is set does
     * nothing.
     */
    boolean saving = false;

    public CameraZoomController(FieldGlassesActivity activity, CameraControls controls, OverlayHost host, RotationSensor rotationSensor ) {
        super(activity, controls, host, rotationSensor);
        glassesActivity = activity;
    }

    @Override
    public void handleBitmap(Bitmap bitmap) {
        if(!saving) {
            saving = true;

            // Before Lollipop, the image gallery is opened with an ACTION_VIEW intent on the
            // external media store; if starting it throws, the camera preview is restarted
            // instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                try
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(intent, 1234);
                }
                catch (Exception e)
                {
                    camera.getCamera().startPreview();
                }
            } else {
                // From Lollipop on, storage write permission is requested; the bitmap argument is
                // not read on either path, which is why FieldGlassesView can pass null.
                PermissionChecker.requestPermission(glassesActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 15344, glassesActivity);
            }
            saving = false;
        }

    }


    @Override
    public void onZoomSeekStopped(SeekBar seekBar, int progress) {
            try {
                this.zoomProgress = progress;
                if (seekBar != null) {
                    int index = (Integer) seekBar.getTag();
                }

                // zoomProgress is updated even when the camera is missing or released, so
                // getZoomLevel still reports the last seek value.
                if (camera != null && !camera.isReleased()) {
                    // The final value goes to the inherited applyFocusLevel and then to the
                    // reticle as a double; a pinch ending at 40 gives applyFocusLevel(40, true)
                    // and setZoom(40.0).
                    applyFocusLevel(progress, true);
                    if (reticleView != null) {
                        reticleView.setZoom((double) progress);
                    }
                }
            } catch (Exception e) {
                // Any failure, including a ClassCastException or NullPointerException from a
                // SeekBar whose tag is not an Integer, is logged with the flag true instead of
                // propagating.
                ErrorLogger.getInstance().logException(activity, e, true);
            }

    }

    @Override
    public void onPhotoSaved(File f) {
        super.onPhotoSaved(f);
        try {
            // The view changes are posted to the UI thread, whichever thread reports the save, and
            // undo what takePicture hid: the three bars, the top-left button and the reticles.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getControls().getFirstBar() != null) {
                            getControls().getFirstBar().setVisibility(View.VISIBLE);
                        }

                        if (getControls().getSecondBar() != null) {
                            getControls().getSecondBar().setVisibility(View.VISIBLE);
                        }

                        if (getControls().getThirdBar() != null) {
                            if (getControls().getThirdBar() != null) {
                                getControls().getThirdBar().setVisibility(View.VISIBLE);
                            }
                        }

                        // reticleView is cast to FieldGlassesView for the top-left button, so this
                        // controller expects that view type.
                        if (reticleView != null) {
                            ((FieldGlassesView) reticleView).setEnableLeftup(true);
                            reticleView.setReticlesVisible(true);
                        }
                    } catch (Exception e) {
                        ErrorLogger.getInstance().logException(activity, e, true);
                    }
                }
            });
        }
        catch (Exception e)
        {
            // Only a failure to post the Runnable lands here; failures inside it are logged by the
            // inner catch.
            ErrorLogger.getInstance().logException(activity, e, true);

        }
    }

    @Override
    public void updateZoomUi(boolean isZoomSupported) {
        try {
            if (getControls() != null) {
                // The seek bar is built from the inherited focusLevel, not zoomProgress, and both
                // its track and thumb are tinted white.
                getControls().addSeekBar(focusLevel, isZoomSupported);
                getControls().getFirstBar().getProgressDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                getControls().getFirstBar().getThumb().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                if (camera != null) {
                    if (getControls() != null) {
                        // The controls receive the focus level only when a camera is attached.
                        getControls().setZoomLevel(getFocusLevel());
                    }
                }
            }
        }
        catch (Exception e) {
            // Logged with false, unlike the seek handlers, which pass true.
            ErrorLogger.getInstance().logException(activity, e, false);
        }
    }


    /**
     * Acts only when a camera with zoom support is present, otherwise leaves everything unchanged;
     * the preview is turned off and the reticle image cleared before the zoom is applied with the
     * stored width and height, and reticleView must be non-null here since it is used without a
     * check.
     */
    public void setZoomLevel(int zoom) {
            if (camera != null && camera.getCamera() != null) {
                if (CameraManager.isZoomSupported(camera.getCamera())) {
                    camera.setPreviewEnabled(false);
                    reticleView.setImage(null);
                    camera.setZoom(Double.valueOf(zoom), width, height);
                    // zoomLevel is written only after setZoom returns, so if that throws the old
                    // value remains.
                    zoomLevel = zoom;
                    camera.restartAutoFocus();
                    getControls();
                }
            }
    }

    @Override
    public void onZoomSeekChanged(SeekBar seekBar, int progress) {
        try {
            this.zoomProgress = progress;
            if (seekBar != null) {
                int index = (Integer) seekBar.getTag();
            }
            if (camera != null && !camera.isReleased()) {
                // Progress 0 turns the preview off and clears the reticle image, and any other
                // value turns it back on; a pinch clamped to 0 blanks the view, and the next step
                // to 5 restores it.
                if (progress == 0) {
                    getCamera().setPreviewEnabled(false);
                    reticleView.setImage(null);
                } else {
                    getCamera().setPreviewEnabled(true);
                }
                reticleView.setZoom((double) progress);
                // focusLevel mirrors the live value so later reads, such as addSeekBar in
                // updateZoomUi, see it, and the first bar is moved to match so a pinch and the
                // seek bar stay in step.
                focusLevel = progress;
                if (getControls() != null) {
                    getControls().setFirstBarProgress(focusLevel);
                }
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().logException(activity, e, true);
        }
    }

    public void setCameraEnabled(boolean enable) {
        if (getCamera() != null) {
            getCamera().setPreviewEnabled(enable);
        }
    }

    @Override
    public void takePicture() {
        try {
            // The bars and the top-left button are hidden before capture, and postInvalidate lets
            // the redraw be requested from any thread; onPhotoSaved shows them again.
            if (getControls().getFirstBar() != null) {
                getControls().getFirstBar().setVisibility(View.INVISIBLE);
            }

            if (getControls().getSecondBar() != null) {
                getControls().getSecondBar().setVisibility(View.INVISIBLE);
            }

            if (getControls().getThirdBar() != null) {
                if (getControls().getThirdBar() != null) {
                    getControls().getThirdBar().setVisibility(View.INVISIBLE);
                }
            }

            if (reticleView != null) {
                ((FieldGlassesView) reticleView).setEnableLeftup(false);
                reticleView.postInvalidate();
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().logException(activity, e, false);
        }
        // The inherited capture runs even if hiding the controls failed, since it sits outside the
        // try.
        super.takePicture();
    }

    public int getZoomLevel() {
        // After resetZoom this still reports the last seek value, not the 100 that setZoomLevel
        // stored in zoomLevel.
        return zoomProgress;
    }

    /**
     * Shows or hides the zoom level text on the glasses view; the view draws it only while zoomed.
     */
    public void showZoomLevel(boolean show) {
        if (reticleView != null) {
            reticleView.setZoomVisible(show);
        }
    }

    public void resetZoom() {
        try {
            // 100 goes straight to setZoomLevel, so the camera zoom and zoomLevel change while
            // zoomProgress and focusLevel keep their values; the current focus level is then
            // reapplied only when the first bar exists.
            setZoomLevel(100);
            if (getControls() != null) {
                if (getControls().getFirstBar() != null) {
                    applyFocusLevel(getFocusLevel(), true);
                }
            }
        } catch (Exception e) {
            ErrorLogger.getInstance().logException(activity, e, false);
        }
    }
}
