/*
 * Draws the field-glasses overlay and turns touch input into controller and recorder calls. Every
 * touch goes to a scale detector, whose pinch steps adjust scaleValue and forward it to
 * CameraZoomController, and to a gesture detector, whose confirmed single taps are matched against
 * the sprites placed in initPaints. Taps start or stop screen recording through the ScreenRecorder
 * singleton, take or dismiss a photo, open the gallery through the controller, cycle the lens
 * image or open the top-left button's link. setReticlesVisible and updateRecordingControls share
 * the job of enabling sprites, showing the ad and setting the bottom margin, and recording state
 * is read back from ScreenRecorder rather than kept here.
 */
package com.cs.fieldglassesxx;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.cs.layout.ReticleView;
import com.cs.logging.ErrorLogger;
import com.cs.resources.interfaces.ZoomSeekListener;
import com.google.android.gms.ads.AdView;

/**
 * Overlay with four tap sprites: pictures, camera, record and skin, and a top-left button. A pinch
 * maps onto a 0..100 value that goes to the controller as if it came from the seek bar, with a
 * null SeekBar.
 */
public class FieldGlassesView extends ReticleView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Used for permission checks, intents, the recorder singleton and error logging.
     */
    private final Activity activity;
    /**
     * The same listener given to the superclass, held with its concrete type for calls the
     * listener interface does not offer.
     */
    private CameraZoomController controller = null;
    /**
     * Optional and set by setAdView; every visibility or margin change skips it while null.
     */
    private AdView adView;

    protected ScaleGestureDetector scaleDetector = null;
    /**
     * Accumulated pinch value, clamped to 0..100 by onScale and kept between gestures, so a new
     * pinch continues from where the last one ended.
     */
    protected float scaleValue = 0;
    protected int pendingCount = 0;
    protected String overlayLabel = null;

    /**
     * Request codes that tell the photo and recording permission requests apart.
     */
    private final int photoRequestCode = 11344;
    private final int videoRequestCode = 11245;
    private long lastEventTime = 0L;
    /**
     * Drawable id and link of the top-left button; both stay null until setTopLeftButton, and the
     * tap handler skips the button while the id is null.
     */
    private Integer leftupId = null;
    private String leftupUrl = null;

    /**
     * zoomController must be a CameraZoomController, or the cast throws.
     */
    public FieldGlassesView(Activity activity, ZoomSeekListener zoomController, int columns, int rows, boolean reversed) {
        super(activity, zoomController, columns, rows, reversed);
        this.activity = activity;
        this.controller = (CameraZoomController)zoomController;
        this.scaleDetector = new ScaleGestureDetector(activity, this);
        // The field initializers, including gestureDetector = null, run before this body, so this
        // assignment is the one that sticks and gestureListener is already set.
        gestureDetector = new GestureDetector(activity, gestureListener);

    }

    /**
     * Runs the action at once only when storage write permission is already granted; otherwise it
     * requests the permission with requestCode, and the Runnable is not kept, so it does not run
     * after this call. Both branches of the rationale check make the same request.
     */
    private void requestPermissionThen(int requestCode, Runnable runnable) {
        int permissionCheck = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
            }
        } else {
            runnable.run();
        }
    }

    private GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            float loc_x = e.getX();
            float loc_y = e.getY();
            // Sprites are tested in a fixed order, record first, then camera, then the rest, and
            // only the first match acts.
            if(getReticleSprite(R.drawable.record_active).containsPoint(loc_x, loc_y)) {
                // Below Lollipop a tap on the record sprite does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    requestPermissionThen(videoRequestCode, new Runnable() {
                        public void run() {
                            startRecording();
                        }
                    });
                }
            } else if(getReticleSprite(R.drawable.camera).containsPoint(loc_x, loc_y)) {
                if (controller != null) {
                    // a captured still is shown: drop it and go back to the live preview
                    if (bmp != null) {
                            bmp = null;

                            // Clearing bmp before restarting the preview means the next camera tap
                            // takes a new picture instead of dismissing again.
                            controller.startPreviewSafely();
                            setReticlesVisible(true);
                    } else {
                        // With no captured still shown, the tap takes a picture once write
                        // permission is granted.
                        requestPermissionThen(photoRequestCode, new Runnable() {
                            public void run() {
                                takePicture();
                            }
                        });
                    }
                }

            } else {
                // Any tap outside the record and camera sprites turns drawing back on before the
                // remaining sprites are checked.
                drawEnabled = true;
                postInvalidate();
                if(getReticleSprite(R.drawable.pictures).containsPoint(loc_x, loc_y)) {
                    // handleBitmap does not read its argument, so null is passed; it opens the
                    // gallery or asks for storage permission.
                    controller.handleBitmap(null);
                } else if(getReticleSprite(R.drawable.skin).containsPoint(loc_x, loc_y)) {
                   cycleLens();
                    postInvalidate();
                } else if(leftupId != null && getReticleSprite(leftupId).containsPoint(loc_x, loc_y)) {
                    try {
                        // A failure to parse the link or start a viewer for it is logged instead
                        // of thrown.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(leftupUrl)));
                    } catch (Exception ex) {
                        ErrorLogger.getInstance().logException(activity, ex, false);
                    }
                } else {
                    if(controller != null) {
                        // A tap that hits no sprite refreshes the preview.
                        controller.refreshPreview();
                    }
                }
            }
            // SimpleOnGestureListener's default, false, is returned whichever branch ran.
            return super.onSingleTapConfirmed(e);
        }
    };

    private GestureDetector gestureDetector = null;

    /**
     * Current lens, 0..4, where 4 hides the main image; it starts at 0, so the first skin tap
     * moves to 1.
     */
    int effectIndex = 0;

    private void cycleLens() {
        // From 3 the next tap gives 4 and hides the main image, and the tap after wraps 5 % 5 to 0
        // and shows lente1 again.
        effectIndex += 1;
        effectIndex %= 5;
        switch(effectIndex) {

            case 0:
                setMainVisible(true);
                centerImage = createSprite(R.drawable.lente1);
                break;

            case 1:
                setMainVisible(true);
                centerImage = createSprite(R.drawable.lente2);
                break;

            case 2:
                setMainVisible(true);
                centerImage = createSprite(R.drawable.lente3);
                break;

            case 3:
                setMainVisible(true);
                centerImage = createSprite(R.drawable.lente4);
                break;

            case 4:
                // This step only hides the main image and leaves centerImage as it was, so the
                // next tap replaces it.
                setMainVisible(false);
                break;

        }
        postInvalidate();

    }

    @Override
    public void initPaints()
    {
        super.initPaints();
        // Each of the four tap sprites is placed with the same pair given twice, sharing the first
        // value 8 and differing in the second: 0, 3, 5 and 7.
        setReticleBounds(R.drawable.pictures, 8, 0, 8, 0);
        setReticleBounds(R.drawable.camera, 8, 3, 8, 3);
        setReticleBounds(R.drawable.record_active, 8, 5, 8, 5);
        setReticleBounds(R.drawable.skin, 8, 7, 8, 7);

        // Below Lollipop the record sprite is disabled from the start, matching the checks in the
        // tap handler and setReticlesVisible.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            getReticleSprite(R.drawable.record_active).setEnabled(false);
        }
    }

    public void stopRecordingIfActive(Activity activity) {
        // Does nothing below Lollipop or when no recording runs; the singleton is looked up with
        // this view's activity, while the argument receives the saved-file toast and media-scan
        // broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ScreenRecorder.getInstance(this.activity).isRecording()) {
                ScreenRecorder.getInstance(this.activity).stopRecording(activity);
            }
        }
    }

    /**
     * Called before every draw. The button sprite is placed in the grid's top-left cell on the
     * first call only; headerHeight is not needed, since setUpMargins moves the grid below the
     * header. A single tap on the button opens url.
     */
    public void setTopLeftButton(Integer id, int headerHeight, String url) {
        // The id and url are replaced on every call, so the latest link is opened even though the
        // sprite is placed only once.
        leftupId = id;
        leftupUrl = url;
        if (getReticleSprite(id) == null) {
            setReticleBounds(id, 0, 0, 0, 0);
        }
    }

    @Override
    public void setReticlesVisible(boolean visible) {

        // Hiding drops the bottom margin to 0. Showing does not restore it here;
        // updateRecordingControls sets it back to the ad height.
        if (!visible) {
            setDownMargins(0);
            invalidate();
        }

        // Each sprite is looked up and null-checked, so sprites not yet placed are skipped.
        if (getReticleSprite(R.drawable.camera) != null) {
            getReticleSprite(R.drawable.camera).setEnabled(visible);
        }

        if (getReticleSprite(R.drawable.record_active) != null) {
            boolean newVisible = visible;
            // Below Lollipop the record sprite stays disabled even when showing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                newVisible = false;
            }
            getReticleSprite(R.drawable.record_active).setEnabled(newVisible);
        }

        if (getReticleSprite(R.drawable.pictures) != null) {
            getReticleSprite(R.drawable.pictures).setEnabled(visible);
        }

        if (getReticleSprite(R.drawable.skin) != null) {
            getReticleSprite(R.drawable.skin).setEnabled(visible);
        }

        if (adView != null) {
            // GONE rather than INVISIBLE while hidden, so the ad gives up its layout space.
            adView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // drawEnabled follows visible; a tap outside the record and camera sprites sets it back to
        // true.
        drawEnabled = visible;
        postInvalidate();
    }

    public void updateRecordingControls() {

        // Below Lollipop nothing changes, not even a redraw.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (ScreenRecorder.getInstance(activity).isRecording()) {
                if (controller != null) {
                    // While recording, the pictures, camera and record sprites are disabled; the
                    // skin sprite is left as it was.
                    getReticleSprite(R.drawable.pictures).setEnabled(false);
                    getReticleSprite(R.drawable.camera).setEnabled(false);
                    getReticleSprite(R.drawable.record_active).setEnabled(false);
                }
                if (adView != null) {
                    adView.setVisibility(View.GONE);
                    // The bottom margin goes to 0 only when an ad view exists; with no ad the
                    // margin is left unchanged.
                    setDownMargins(0);
                }
            }
            else
            {
                if (controller != null) {
                    getReticleSprite(R.drawable.pictures).setEnabled(true);
                    getReticleSprite(R.drawable.camera).setEnabled(true);
                    getReticleSprite(R.drawable.record_active).setEnabled(true);
                }
                if (adView != null) {
                    adView.setVisibility(View.VISIBLE);
                    // The margin is restored to the ad's current height, which is 0 if the ad has
                    // not been laid out yet.
                    setDownMargins(adView.getHeight());
                }

            }

            invalidate();
        }
    }

    /**
     * On the first call with no projection, this only asks the user for capture consent and the
     * listener is not called. Tapping again after consent starts the capture. new Handler() needs
     * a Looper on the calling thread. The recorder starts 500 ms after updateRecordingControls has
     * hidden the controls.
     */
    public void startRecording() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ScreenRecorder.getInstance(activity).toggleRecording(activity, new RecorderReadyListener() {
                    @Override
                    public void onRecorderReady(final MediaRecorder recorder) {
                        // Called from startCapture once the recorder is prepared, so the controls
                        // are hidden before the delayed start.
                        updateRecordingControls();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // An IllegalStateException from start, for example when the
                                    // recorder was stopped during the delay, is logged rather than
                                    // thrown.
                                    recorder.start();
                                }
                                catch ( IllegalStateException e) {
                                    ErrorLogger.getInstance().logException(activity,e, false);
                                }
                            }
                        }, 500);
                    }
                });
            }
        }
        catch (Exception e) {
            // Any other failure while toggling, including one thrown by stopRecording, is logged
            // with false.
            ErrorLogger.getInstance().logException(activity,e, false);
        }
    }

    public void takePicture() {
        if (controller != null) {
            // The overlay is hidden before the controller captures, so sprites and ad are off
            // while the picture is taken; the controller then hides its own bars.
            setReticlesVisible(false);
            controller.takePicture();
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        // A factor of exactly 1 is no change and is not forwarded.
        if (scaleFactor == 1) {
            return true;
        }
        // The step is five times the factor, added when spreading and subtracted when pinching;
        // from 50, a factor of 1.1 gives 55.5 and forwards 55, and 0.9 gives 45.5 and forwards 45.
        float factor = 5 * scaleFactor;
        if (scaleGestureDetector.getScaleFactor() < 1) {
            // zooming in counts down
            scaleValue+= (factor * -1);
        }
        else
        {
            scaleValue+= (factor);
        }

        // Clamping keeps the value in the seek range, so 98 plus 5.5 becomes 100.
        scaleValue = Math.max(0, Math.min(scaleValue, 100));
        if (controller != null) {
            // A null SeekBar makes the controller skip its tag read.
            controller.onZoomSeekChanged(null, (int) scaleValue);
        }

        // Returning true makes the detector measure the next factor from this event.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // True is needed for the detector to go on sending onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // Only the end of a pinch sends the final value to onZoomSeekStopped, which applies it
        // through applyFocusLevel.
        if (controller != null) {
            controller.onZoomSeekStopped(null, (int) scaleValue);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale and gesture detectors see every event. The value returned comes from the
        // superclass alone.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setAdView(AdView adView) {
        // Does not change visibility or margins itself; those follow on the next
        // setReticlesVisible or updateRecordingControls call.
        this.adView = adView;
    }

    /**
     * Enables or disables (draw and tap) the top-left button, once setTopLeftButton has placed it.
     */
    public void setEnableLeftup(boolean enable) {
        if (leftupId != null && getReticleSprite(leftupId) != null) {
            getReticleSprite(leftupId).setEnabled(enable);
        }
    }

    @Override
    public void setImage(Bitmap bmp) {
        // When the scale factor level is 0, the overlay is cleared whatever bitmap is passed.
        if (centerOverlay != null) {
            if (controller.getScaleFactorLevel() == 0) {
                centerOverlay.setBitmap(null);
            }
            else {
                centerOverlay.setBitmap(bmp);
            }
            // A redraw is requested only when there is an overlay to change.
            postInvalidate();
        }
    }
}
