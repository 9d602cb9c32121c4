/*
 * Drives the camera screen after a full launch in landscape, with a surface view shadow that gives
 * the preview a Surface. Tests act as the user through window-level touch events built by
 * fingers(), and as the device through sensor events and display rotation changes. They read the
 * results back from the camera shadow, the CameraManager the layout holds, the zoom bar and the
 * texts the glasses view draws. Sprite taps aim at the centre each sprite covered in its last
 * draw, so the screen must be drawn before sprites are tapped.
 */
package com.cs.fieldglassesxx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.graphics.*;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.*;
import android.widget.SeekBar;

import com.cs.camera.CameraManager;
import com.cs.layout.CameraController;
import com.cs.layout.ReticleSprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.TimeUnit;

/** Job 3: the camera screen reached from the launcher: preview, zoom, frames, rotation, taps and menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land", shadows = DeviceSurfaceView.class)
public class CameraScreenTest {
    private final SensorManager sensors = (SensorManager) AppHost.app().getSystemService(Context.SENSOR_SERVICE);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    /**
     * The top-left corner of the glasses view in window coordinates; every tap on the glasses adds
     * it, since touches are dispatched to the activity.
     */
    private final int[] origin = new int[2];
    private ActivityController<FieldGlassesActivity> main;
    private FieldGlassesActivity activity;
    private FieldGlassesView glasses;
    private SeekBar bar;

    @Before
    public void toCameraScreen() throws Exception {
        // Added before launch, so the sensor exists when the screen starts.
        shadowOf(sensors).addSensor(accelerometer);
        main = AppHost.startToCameraScreen();
        activity = main.get();
        glasses = AppHost.find(activity.getWindow().getDecorView(), FieldGlassesView.class);
        glasses.getLocationInWindow(origin);
        bar = AppHost.find(activity.getWindow().getDecorView(), SeekBar.class);
    }

    /** The texts the glasses view draws. */
    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Draws into a throwaway bitmap on a canvas that records each drawText call, so the list
        // holds the texts in draw order.
        glasses.draw(new Canvas(Bitmap.createBitmap(glasses.getWidth(), glasses.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    /** Fingers at x0 (and x1), height y, in window coordinates. */
    private void fingers(long down, int action, int count, float x0, float x1, float y) {
        // Pointer ids follow the indices: 0 for the first finger at x0 and 1 for the second at x1,
        // all at height y with full pressure.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = i == 0 ? x0 : x1;
            at[i].y = y;
            at[i].pressure = 1;
        }
        // The down time stays at the gesture's start while the event time follows the clock, as in
        // a real gesture.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, count, ids, at,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private void tap(float x, float y) {
        long down = SystemClock.uptimeMillis();
        fingers(down, MotionEvent.ACTION_DOWN, 1, x, x, y);
        fingers(down, MotionEvent.ACTION_UP, 1, x, x, y);
        // Idles 400 ms so any delayed tap handling has run.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Taps the middle of a sprite as the display drew it. */
    private void tap(int sprite) {
        ReticleSprite button = glasses.getReticleSprite(sprite);
        // The mean of the whole pixels the sprite contains, in view coordinates; adding origin
        // moves it to window coordinates.
        float x = 0, y = 0, n = 0;
        for (int i = 0; i < glasses.getWidth(); i++)
            for (int j = 0; j < glasses.getHeight(); j++)
                if (button.containsPoint(i, j)) {
                    x += i;
                    y += j;
                    n++;
                }
        tap(origin[0] + x / n, origin[1] + y / n);
    }

    /** Two fingers on the middle of the glasses, their distance going from one span to another. */
    private void pinch(float from, float to) {
        float x = origin[0] + glasses.getWidth() / 2f, y = origin[1] + glasses.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Encodes pointer index 1 in the action, so the down and up steps name the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // Step 0 puts both fingers down, steps 1 to 16 move, step 17 lifts the second finger, and
        // then the first finger lifts alone.
        for (int step = 0; step <= 17; step++) {
            // The span moves linearly over 16 steps and holds at step 17; for pinch(100, 220),
            // step 8 gives half = (100 + 120 * 8 / 16) / 2 = 80.
            float half = (from + (to - from) * Math.min(step, 16) / 16) / 2;
            if (step == 0)
                fingers(down, MotionEvent.ACTION_DOWN, 1, x - half, 0, y);
            // Each step comes 16 ms after the last, so the 18 steps span 288 ms of clock time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | second
                    : step == 17 ? MotionEvent.ACTION_POINTER_UP | second : MotionEvent.ACTION_MOVE;
            fingers(down, action, 2, x - half, x + half, y);
        }
        // The last finger lifts where it stood at the final span.
        fingers(down, MotionEvent.ACTION_UP, 1, x - to / 2, 0, y);
        ShadowLooper.idleMainLooper();
    }

    private void rotate(int rotation) {
        AppHost.addBackCamera(); // the device's camera info is fixed (ShadowCamera writes the display orientation into it)
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation);
        // Sends gravity along y after the display rotation is set, so the screen's sensor listener
        // sees the new rotation.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 9.8f, 0}).build());
    }

    @Test
    public void previewZoomFramesAndRotationOnTheCameraScreen() throws Exception {
        CameraManager manager = CameraController.getCamera();
        Camera camera = manager.getCamera();
        ShadowCamera device = shadowOf(camera);
        // After launch, the preview runs on the surface that DeviceSurfaceView provides.
        assertTrue(device.isPreviewing());
        assertNotNull(device.getPreviewDisplay());
        // These are the sizes the manager chose from the shadow camera's default lists.
        assertEquals("640x480", camera.getParameters().get("preview-size"));
        assertEquals("800x600", camera.getParameters().get("picture-size"));

        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // Taps the middle of the bar's track, between its paddings, which sets the progress to 50.
        tap(at[0] + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2f,
                at[1] + bar.getHeight() / 2f);
        // The bar's 50 becomes the manager's scale factor, frames are processed, and the glasses
        // draw the level as 50%.
        assertEquals(50, bar.getProgress());
        assertEquals(50.0, manager.getScaleFactor(), 0);
        assertTrue(manager.isPreviewEnabled());
        assertTrue(texts().contains("50%"));

        rotate(Surface.ROTATION_270);
        // With the camera mounted at 90, rotation 270 gives (90 - 270 + 360) % 360 = 180 and
        // rotation 90 gives 90 - 90 = 0; rotation 0 is expected to give 180 as well, the value it
        // had before.
        assertEquals(180, device.getDisplayOrientation());
        rotate(Surface.ROTATION_0);
        assertEquals(180, device.getDisplayOrientation());
        rotate(Surface.ROTATION_90);
        assertEquals(0, device.getDisplayOrientation());

        // A 640x480 preview frame at 1.5 bytes per pixel, 460800 bytes, the size of a 4:2:0 frame.
        device.invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        // Frames are handled on another thread, so this polls up to 250 times at 20 ms, five
        // seconds in all, until a crop appears.
        for (int i = 0; i < 250 && manager.getCropRect().isEmpty(); i++)
            Thread.sleep(20);
        // Copied before pausing, because the crop is read after the camera stops.
        Rect crop = new Rect(manager.getCropRect());
        main.pause().stop(); // the frame worker ends with the camera
        // The crop is centred on the 640x480 frame at (320, 240) and measures 224x168, which is
        // 35% of each side at zoom 50.
        assertEquals(new Rect(208, 156, 432, 324), crop);
    }

    @Test
    public void pinchZoomsAndTheZoomTextFollowsPauseAndResume() {
        CameraManager manager = CameraController.getCamera();
        // Spreading the fingers from 100 to 220 px raises the zoom above 0, and the bar, the
        // manager and the drawn text must all agree on it.
        pinch(100, 220);
        int level = bar.getProgress();
        assertTrue(level > 0);
        assertEquals(level, manager.getScaleFactor(), 0);
        assertTrue(manager.isPreviewEnabled());
        assertTrue(texts().contains(level + "%"));

        main.pause();
        // While paused, the glasses draw no zoom text; resuming brings the same level back.
        assertTrue(texts().isEmpty());
        main.resume();
        assertTrue(texts().contains(level + "%"));

        // Closing the fingers from 300 to 100 px is expected to take the zoom to 0, which turns
        // frame processing off and hides the text.
        pinch(300, 100);
        assertEquals(0, bar.getProgress());
        assertFalse(manager.isPreviewEnabled());
        assertTrue(texts().isEmpty());
    }

    private int lens() {
        // The pixel 3 px in from the glasses' left edge at mid-height, read from a full
        // screenshot.
        return AppHost.screenshot(activity).getPixel(origin[0] + 3, origin[1] + glasses.getHeight() / 2);
    }

    private int lens(int image) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), image);
        // The drawable's own pixel at x = 1 and mid-height, to compare with the lens on screen.
        return bitmap.getPixel(1, bitmap.getHeight() / 2);
    }

    @Test
    public void skinCyclesNoAdsButtonAndOptionsMenuOpenTheirLinks() {
        AppHost.screenshot(activity); // the display draws the screen, laying the sprites out
        int[] lenses = {R.drawable.lente1, R.drawable.lente2, R.drawable.lente3, R.drawable.lente4};
        for (int tap = 1; tap <= 5; tap++) { // lente2, lente3, lente4, none, lente1
            tap(R.drawable.skin);
            // lenses[tap % 5] picks the expected lens: tap 1 gives lente2 and tap 5 wraps to index
            // 0, lente1; tap 4 would index past the array, so it only checks that no lens shows.
            if (tap == 4)
                for (int other : lenses)
                    assertNotEquals(lens(other), lens());
            else
                assertEquals(lens(lenses[tap % 5]), lens());
        }

        ReticleSprite noAds = glasses.getReticleSprite(R.drawable.noads);
        // The glasses are nine cells wide, and row lies half a cell below the zoom bar, at the
        // centre of the first row of cells.
        float cell = glasses.getWidth() / 9f, row = bar.getHeight() + cell / 2;
        assertTrue(noAds.containsPoint(cell / 2, row)); // the top-left cell, under the zoom bar
        assertFalse(noAds.containsPoint(cell * 1.5f, row));
        // Clears the earlier starts so the tap's intent is the next one.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        tap(R.drawable.noads);
        Intent pro = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, pro.getAction());
        // %3D is '=' URL-encoded in the referrer value.
        assertEquals(activity.getString(R.string.url_pro) + "&referrer=utm_source%3Dfieldglasses_xx_02noads", pro.getDataString());

        shadowOf(activity).clickMenuItem(R.id.rate);
        // Rate first tries the market scheme.
        assertEquals("market://details?id=com.cs.fieldglassesxx", AppHost.nextStarted().getDataString());
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.cs.fieldglassesxx", share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper", AppHost.nextStarted().getDataString());

        // A device with a browser and no store: rate falls back to the web page.
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browser");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // Robolectric now throws for an intent that no activity resolves; only http has a handler,
        // so the market link can't start and rate falls back to the web page.
        shadowOf(AppHost.app()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals("http://play.google.com/store/apps/details?id=com.cs.fieldglassesxx", AppHost.nextStarted().getDataString());
    }
}
