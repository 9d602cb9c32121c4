/*
 * Runs the photo path end to end, from a tap on the camera sprite through the storage permission
 * request and answer and the camera's JPEG. It continues through the save on a background thread
 * to the saved file and the media-scan broadcast. The DeviceCamera shadow supplies the picture
 * asynchronously, and AsyncTask work is held in a PausedExecutorService so the test decides when
 * it runs. save() runs that work on a real thread while pumping the UI thread. A probe view in the
 * screen's layout records which thread draws, and the decoded file is checked for size and for the
 * photo's colour through the left lens.
 */
package com.cs.fieldglassesxx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Job 4: the camera sprite takes a photo, merged with the screen, saved under DCIM/<package>/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land", shadows = PhotoJobTest.DeviceCamera.class)
public class PhotoJobTest {
    /**
     * The uniform colour of every generated picture, which the test looks for in the saved file.
     */
    private static final int GREEN = Color.rgb(40, 160, 60);

    /**
     * The device's camera: takePicture hands over a JPEG of its picture size, all GREEN (or the
     * bytes in picture). It keeps CameraInfo.orientation (the mount) when the display orientation
     * is set, as a device does; Robolectric's camera overwrites it.
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Static, so it outlives a test; null means a generated picture, and it is reset at the
         * start of the test.
         */
        static byte[] picture;
        @RealObject
        private Camera real;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                Camera.PictureCallback jpeg) {
            // shutter and raw are ignored and only the JPEG callback is called, so it must not be
            // null.
            byte[] data = picture;
            if (data == null) {
                // The picture size the app set decides the JPEG's dimensions.
                Camera.Size size = real.getParameters().getPictureSize();
                Bitmap photo = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
                photo.eraseColor(GREEN);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                data = out.toByteArray();
            }
            byte[] taken = data;
            // Posted to the main looper, so the callback arrives after takePicture returns, as on
            // a device.
            new Handler(Looper.getMainLooper()).post(() -> jpeg.onPictureTaken(taken, real));
        }

        @Implementation
        protected void setDisplayOrientation(int degrees) {
        }
    }

    /** The save runs on its own thread while the UI thread goes on with its messages. */
    private static void save(PausedExecutorService background) throws InterruptedException {
        // runAll blocks until the queue is empty, so it gets its own thread.
        Thread saving = new Thread(background::runAll);
        saving.start();
        // Every 10 ms the UI thread runs its messages, so background work that waits on something
        // posted there can finish.
        while (saving.isAlive()) {
            ShadowLooper.idleMainLooper();
            saving.join(10);
        }
        // Runs what the background work posted as it ended.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cameraSpriteSavesThePhotoMergedWithTheScreen() throws Exception {
        // Reset because a picture set by an earlier run would survive in the static.
        DeviceCamera.picture = null;
        SensorManager sensors = AppHost.app().getSystemService(SensorManager.class);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        PausedExecutorService background = new PausedExecutorService();
        // AsyncTask work now queues here and runs only when save() runs it.
        ShadowPausedAsyncTask.overrideExecutor(background);
        FieldGlassesActivity activity = AppHost.startToCameraScreen().get();
        // The phone is held in landscape (display rotation 90).
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{9.8f, 0, 0}).build());
        FieldGlassesView view = AppHost.find(activity.getWindow().getDecorView(), FieldGlassesView.class);
        View layout = (View) view.getParent();
        SeekBar zoomBar = AppHost.find(layout, SeekBar.class);
        // Draws once so the sprites are placed before tapSprite looks for them.
        AppHost.screenshot(activity);
        // A view of the screen that notes where it is drawn: the screen is drawn on the UI thread only.
        List<Thread> drawnOn = new CopyOnWriteArrayList<>();
        View probe = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawnOn.add(Thread.currentThread());
            }
        };
        probe.setWillNotDraw(false);
        ((ViewGroup) layout).addView(probe, 10, 10);

        AppHost.tapSprite(activity, R.drawable.camera);
        // Without the storage permission, the tap asks for it under request code 11344 and queues
        // no save yet.
        assertEquals(11344, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(background.hasQueuedTasks());
        AppHost.allow(activity, 11344, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, the picture is taken and its callback is delivered, which queues the
        // save.
        ShadowLooper.idleMainLooper();
        assertTrue(background.hasQueuedTasks());
        // Draws before the save don't count; only those made during it are checked.
        drawnOn.clear();
        // While saving, the zoom bar is hidden and the camera and no-ads sprites are disabled.
        assertEquals(View.INVISIBLE, zoomBar.getVisibility());
        assertFalse(view.getReticleSprite(R.drawable.camera).isEnabled());
        assertFalse(view.getReticleSprite(R.drawable.noads).isEnabled());

        save(background);
        assertFalse(drawnOn.isEmpty());
        for (Thread thread : drawnOn)
            assertSame(Looper.getMainLooper().getThread(), thread);
        String prefix = activity.getString(R.string.file_saved) + ": ";
        // The toast is the file_saved text, then ": ", then the saved path.
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith(prefix));
        File saved = new File(toast.substring(prefix.length()));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/com.cs.fieldglassesxx"),
                saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg"));
        List<Intent> broadcasts = shadowOf(AppHost.app()).getBroadcastIntents();
        // The last broadcast asks the media scanner to index the new file.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        assertEquals(View.VISIBLE, zoomBar.getVisibility());
        assertTrue(view.getReticleSprite(R.drawable.camera).isEnabled());
        assertTrue(view.getReticleSprite(R.drawable.noads).isEnabled());
        Bitmap photo;
        try (FileInputStream in = new FileInputStream(saved)) {
            photo = BitmapFactory.decodeStream(in);
        }
        // The saved image has the layout's size, not the camera's picture size.
        assertEquals(layout.getWidth(), photo.getWidth());
        assertEquals(layout.getHeight(), photo.getHeight());
        // Through the left lens the photo shows.
        int lens = photo.getPixel(photo.getWidth() * 3 / 10, photo.getHeight() / 2);
        for (int shift : new int[]{0, 8, 16})
            assertEquals((GREEN >> shift) & 255, (lens >> shift) & 255, 10);

        // The permission is held now: the picture is taken at once; an undecodable one is reported.
        DeviceCamera.picture = new byte[]{1, 2, 3};
        AppHost.tapSprite(activity, R.drawable.camera);
        // The save is queued straight after the tap, with no permission request this time.
        assertTrue(background.hasQueuedTasks());
        save(background);
        // Three bytes that don't decode end with the error toast, and the controls still come
        // back.
        assertEquals(activity.getString(R.string.error_file_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, zoomBar.getVisibility());
        assertTrue(view.getReticleSprite(R.drawable.camera).isEnabled());
    }
}
