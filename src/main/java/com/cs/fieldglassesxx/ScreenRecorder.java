/*
 * Records the device screen to an MP4 file in a DCIM subfolder named after the package, through
 * one shared instance. toggleRecording either asks the user for capture consent, whose result
 * onProjectionResult turns into a MediaProjection, or calls startCapture, which configures and
 * prepares a MediaRecorder, mirrors the screen into its surface through a virtual display and
 * hands the recorder to the listener, whose caller starts it. A toggle while recording calls
 * stopRecording, which tears down the recorder and the display and announces the file. As an
 * ImageReader listener it also turns frames into bitmaps for a FrameListener.
 */
package com.cs.fieldglassesxx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.cs.logging.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenRecorder implements ImageReader.OnImageAvailableListener {
    /**
     * Created on the first getInstance call and kept afterwards; later calls ignore their context.
     */
    private static ScreenRecorder instance;

    private boolean capturing = false;
    private Context context;
    private MediaProjectionManager projectionManager;
    /**
     * True from a successful startCapture until stopRecording; toggleRecording and isRecording
     * read it.
     */
    private boolean recordingActive = false;
    /**
     * Null until onProjectionResult; while null, toggleRecording asks for consent.
     */
    private MediaProjection projection;
    /**
     * Built by configureRecorder and released and nulled by stopRecording or a failed prepare, so
     * each recording gets a new one.
     */
    private MediaRecorder recorder;
    private VirtualDisplay virtualDisplay;
    /**
     * Gate for onImageAvailable, set by startCapture.
     */
    private boolean acceptingFrames = false;
    /**
     * Forces startCapture to build a new virtual display; only startCapture reads and clears it.
     */
    private boolean recreateDisplay = false;
    private FrameListener frameListener;

    /**
     * Path of the latest output file, set by buildOutputPath and used by stopRecording for the
     * toast and the media scan.
     */
    private String outputPath = "";

    private ScreenRecorder(Context context) {
        this.context = context;
        // projectionManager is looked up once from the stored context.
        projectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    private Bitmap toBitmap(Image image) {
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows of the first plane can be padded past width * pixelStride, so the bitmap is widened
        // by rowPadding / pixelStride pixels to copy the buffer in one go; width 1080, pixelStride
        // 4 and rowStride 4352 give rowPadding 32 and a bitmap 1088 wide.
        int rowPadding = rowStride - pixelStride * image.getWidth();

        try {
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth() + rowPadding / pixelStride,
                    image.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            return bitmap;
        } finally {
            // The image is closed even if creating or filling the bitmap throws, returning its
            // buffer to the reader.
            image.close();
        }
    }

    /**
     * synchronized so two threads cannot each create an instance.
     */
    public static synchronized ScreenRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenRecorder(context);
        }

        return instance;
    }


    private void configureRecorder() {
        // Does nothing while a recorder exists, so its settings and output file are fixed when it
        // is created.
        if(recorder == null) {
            // An Answers custom event is logged once for each new recorder.
            Answers.getInstance().logCustom(new CustomEvent("Record").putCustomAttribute("record", "record"));
            recorder = new MediaRecorder();
            // MediaRecorder needs the source before the output format and the format before the
            // encoder and its settings; reordering these calls throws IllegalStateException.
            recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 1024 * 1024 * 16 = 16,777,216 bits per second, at 60 frames per second.
            recorder.setVideoEncodingBitRate(1024 * 1024 * 16);
            recorder.setVideoFrameRate(60);

            Point size = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            // getRealSize gives the full display including system bars, the same size startCapture
            // uses for the virtual display.
            windowManager.getDefaultDisplay().getRealSize(size);
            recorder.setVideoSize(size.x, size.y);

            // buildOutputPath also stores the path in outputPath for stopRecording.
            recorder.setOutputFile(buildOutputPath());
        }
    }

    /**
     * A failed prepare (no output file, for example) is printed and the recorder released, so the
     * next start builds a new one.
     */
    private void prepareRecorder() {
        try {
            recorder.prepare();
        } catch (IllegalStateException | IOException ex) {
            ex.printStackTrace();
            recorder.release();
            recorder = null;
        }
    }




    public void onProjectionResult(int resultCode, Intent intent) {
        // getMediaProjection returns null when the consent result is not RESULT_OK, leaving
        // toggleRecording to ask again.
        projection = projectionManager.getMediaProjection(resultCode, intent);
    }


    public void stopRecording(Activity activity) {
        // The recorder is stopped before reset and release, then the display is released; nulling
        // both and clearing recordingActive lets the next toggle build fresh ones.
        recorder.stop();
        recorder.reset();
        recorder.release();
        recorder = null;
        virtualDisplay.release();
        virtualDisplay = null;
        recordingActive = false;
        // The media-scan broadcast lets gallery apps see the new video, and the toast shows its
        // absolute path.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(outputPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        Toast.makeText(activity, activity.getString(R.string.file_saved) + ": " + f.getAbsolutePath(), Toast.LENGTH_SHORT).show();
        activity.sendBroadcast(mediaScanIntent);
    }

    public void toggleRecording(Activity activity, RecorderReadyListener listener) {
        if (!recordingActive) {
            // With no projection manager nothing happens.
            if (projectionManager != null) {
                if (projection == null) {
                    // The consent result returns to the activity with request code 45588, and the
                    // listener is not called on this path.
                    activity.startActivityForResult(projectionManager.createScreenCaptureIntent(), 45588);
                } else {
                    startCapture(listener);
                }
            }
        } else {
            stopRecording(activity);
        }
    }

    public boolean isRecording() {
        return recordingActive;
    }

    /**
     * prepare must come before getSurface, since a surface-source MediaRecorder has no surface
     * until prepared. An existing display is reused unless recreateDisplay is set. This returns
     * false when there is no projection, but the listener is still called. When the recorder
     * cannot be prepared it returns false at once, and the listener is not called.
     */
    public boolean startCapture(RecorderReadyListener listener) {
        configureRecorder();
        prepareRecorder();
        if (recorder == null)
            return false;
        Point size = new Point();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);

        boolean started = true;
        // Frames are accepted from here on, even when no display is created.
        acceptingFrames = true;
        if (virtualDisplay == null || recreateDisplay) {
            recreateDisplay = false;
            if (projection == null) {
                started = false;
            } else {
                // The display mirrors the screen at its real size and density straight into the
                // recorder's input surface.
                virtualDisplay =  projection.createVirtualDisplay("ScreenCapture",
                        size.x,
                        size.y,
                        displayMetrics.densityDpi,
                        DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                        recorder.getSurface(), null /*Callbacks*/, null /*Handler*/);
                recordingActive = true;
                capturing = true;
            }
        }
        else
        {
            recordingActive = true;
            capturing = true;
        }

        if (listener != null) {
            listener.onRecorderReady(recorder);
        }

        return started;
    }

    public String buildOutputPath() {

        String directoryPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + context.getPackageName();
        // Storage state is checked after the path string is built; when not mounted a toast is
        // shown and null returned.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(context, "Failed to get External Storage", Toast.LENGTH_SHORT).show();
            return null;
        }
        File storageDirectory = new File(directoryPath);
        boolean success = true;
        if (!storageDirectory.exists()) {
            // mkdir creates only the last folder, so it fails when DCIM itself is missing.
            success = storageDirectory.mkdir();
        }
        if (!success) {
            Toast.makeText(context, "Failed to create Recordings directory", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Names have second resolution, so two calls in the same second give the same file name.
        String fileName = "capture_"+ createTimestamp() +".mp4";
        this.outputPath = directoryPath + File.separator + fileName;
        return this.outputPath;
    }

    public  String createTimestamp() {
        // Uses the default locale and time zone.
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
    }


    interface FrameListener {
        /**
         * Receives each converted frame from onImageAvailable.
         */
        void onFrame(Bitmap bitmap);
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // Frames are taken only while acceptingFrames is set, and any failure in acquiring or
        // converting is logged rather than thrown.
        if (acceptingFrames && reader != null)
        {
            try {
                Image image = reader.acquireNextImage();
                if (image != null) {
                    Bitmap bitmap = toBitmap(image);
                    // Without a frameListener the bitmap is built and then dropped.
                    if (bitmap != null && frameListener != null) {
                        frameListener.onFrame(bitmap);
                    }
                }
            }
            catch (Exception e) {
                ErrorLogger.getInstance().logException(context, e, false);
            }
        }
    }
}
