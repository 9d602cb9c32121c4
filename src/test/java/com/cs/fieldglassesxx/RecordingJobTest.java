/*
 * Drives the record sprite end to end under Robolectric. The Robolectric shadow DeviceRecorder
 * replaces MediaRecorder.prepare and keeps the recorder that reaches prepare in the static
 * DeviceRecorder.prepared field; the test clears that field first because a static outlives the
 * test. The single test first cancels the consent screen, then grants consent while storage is
 * unmounted, then remounts and taps again, checking prepared at each step. consentGiven builds the
 * result Intent that carries the projection. Once a recorder is prepared, the test advances the
 * main looper past the start delay, presses back, and checks the release, the saved-file toast,
 * the media-scanner broadcast, and that sprites and banner return.
 */
package com.cs.fieldglassesxx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.compat.Compatibility;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Job 5: the record sprite records the screen to DCIM/<package>/capture_*.mp4 until back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land", shadows = RecordingJobTest.DeviceRecorder.class)
public class RecordingJobTest {
    /**
     * The device's encoder (Robolectric's), kept when prepared for the run to look at. Like a
     * device's, it refuses to prepare without an output file.
     */
    @Implements(MediaRecorder.class)
    public static class DeviceRecorder extends ShadowMediaRecorder {
        /**
         * Static so the test body can reach the shadow instance the app created; nothing here
         * resets it, so the test sets it to null before it starts.
         */
        static DeviceRecorder prepared;

        /**
         * With no output path it throws an IOException before touching the field, so a recorder
         * whose prepare fails never shows up in prepared; otherwise the base shadow moves to the
         * prepared state.
         */
        @Implementation
        protected void prepare() {
            if (getOutputPath() == null)
                DeviceRecorder.<RuntimeException>raise(new IOException("No valid output file"));
            prepared = this;
            super.prepare();
        }

        /**
         * Throws a checked exception from a method that declares none: the cast to the type
         * parameter is unchecked, so the IOException passes through unchanged, and calling it with
         * RuntimeException as T keeps prepare from having to declare it.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> void raise(Throwable failure) throws T {
            throw (T) failure;
        }
    }

    /** The consent screen's "Start now": the system's projection (a binder) in the result. */
    private static Intent consentGiven() {
        // attachInterface makes queryLocalInterface return the proxy for that descriptor, so code
        // reading the extra gets an IMediaProjection without any remote call.
        Binder token = new Binder();
        // Every proxy method returns null, so only methods with object or void returns can be
        // called on it without a NullPointerException from unboxing.
        token.attachInterface((IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> null),
                "android.media.projection.IMediaProjection");
        Bundle extras = new Bundle();
        // This is the key MediaProjectionManager.getMediaProjection reads the projection binder
        // from in the result data.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token);
        return new Intent().putExtras(extras);
    }

    @Test
    public void recordSpriteRecordsTheScreenUntilBack() throws Exception {
        // Cleared so a recorder left by an earlier test cannot satisfy the asserts below.
        DeviceRecorder.prepared = null;
        // Mounted storage with an existing DCIM folder is what the app needs to build an output
        // path, so the cancelled-consent step fails only for lack of consent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        FieldGlassesActivity activity = AppHost.startToCameraScreen().get();
        FieldGlassesView view = AppHost.find(activity.getWindow().getDecorView(), FieldGlassesView.class);
        AdView banner = AppHost.find(activity.getWindow().getDecorView(), AdView.class);
        AppHost.screenshot(activity);
        // Taken from the real MediaProjectionManager so the component the app starts can be
        // compared with the system's own consent screen.
        Intent consentScreen = activity.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();

        AppHost.tapSprite(activity, R.drawable.record_active);
        // The permission dialog comes first (the last thing started), not the consent screen.
        assertEquals(11245, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // With storage granted the app goes on to start the consent screen under request code
        // 45588.
        AppHost.allow(activity, 11245, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(45588, consent.requestCode);
        assertEquals(consentScreen.getComponent(), consent.intent.getComponent());
        // A cancelled consent must prepare nothing and leave the record sprite enabled; a second
        // of looper time lets any delayed start fire before the checks.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(DeviceRecorder.prepared);
        assertTrue(view.getReticleSprite(R.drawable.record_active).isEnabled());

        // Second attempt: the permission is already granted, so the consent screen is the next
        // thing started.
        AppHost.tapSprite(activity, R.drawable.record_active);
        consent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(45588, consent.requestCode);
        // The app targets SDK 28: a device does not apply the projection-callback rule of SDK 34 to
        // it, which Robolectric applies to every app.
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(),
                Collections.singleton(269849258L)));
        // The override is cleared in finally so it does not outlive this block even when an assert
        // inside fails.
        try {
            // No storage to record to: the user is told and nothing starts; once it is back, a tap records.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, consentGiven());
            assertEquals("Failed to get External Storage", ShadowToast.getTextOfLatestToast());
            assertNull(DeviceRecorder.prepared);
            assertTrue(view.getReticleSprite(R.drawable.record_active).isEnabled());
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // No new consent result is delivered after this tap, yet a recorder is prepared below,
            // so the app reuses the projection from the last result.
            AppHost.tapSprite(activity, R.drawable.record_active);
        } finally {
            Compatibility.clearOverrides();
        }
        // The recorder prepared on the last tap; its output path and video size come from the
        // calls the shadow recorded.
        DeviceRecorder recorder = DeviceRecorder.prepared;
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, recorder.getState());
        File video = new File(recorder.getOutputPath());
        // Output lands under the external storage root in DCIM/<package>, named capture_ followed
        // by eight digits, an underscore, six digits and .mp4.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/com.cs.fieldglassesxx"),
                video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("capture_\\d{8}_\\d{6}\\.mp4"));
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        // The video size is the display's real size, in the landscape orientation set by the
        // config qualifier.
        assertEquals(real.x, recorder.getVideoWidth());
        assertEquals(real.y, recorder.getVideoHeight());
        // While a recorder is prepared, the pictures, camera and record sprites are all disabled
        // and the ad banner is gone.
        for (int sprite : new int[]{R.drawable.pictures, R.drawable.camera, R.drawable.record_active})
            assertFalse(view.getReticleSprite(sprite).isEnabled());
        assertEquals(View.GONE, banner.getVisibility());
        // Recording starts 500 ms after prepare on the main looper: after 499 ms the state is
        // still prepared, one more millisecond starts it.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaRecorder.STATE_PREPARED, recorder.getState());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

        // Back while recording stops and releases the recorder instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.file_saved) + ": " + video.getAbsolutePath(),
                ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(AppHost.app()).getBroadcastIntents();
        // The last broadcast sent is the media-scanner request, carrying the saved file's URI.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(video), scan.getData());
        // Afterwards the sprites are enabled again and the banner is visible.
        for (int sprite : new int[]{R.drawable.pictures, R.drawable.camera, R.drawable.record_active})
            assertTrue(view.getReticleSprite(sprite).isEnabled());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
