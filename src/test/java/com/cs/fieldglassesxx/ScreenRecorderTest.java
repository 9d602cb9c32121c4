/*
 * Checks ScreenRecorder.buildOutputPath on its own: with mounted storage it creates the
 * DCIM/<package> folder and returns a capture_ file path of eight digits, underscore and six
 * digits with .mp4; with storage unmounted it returns null and shows a toast.
 */
package com.cs.fieldglassesxx;

import static org.junit.Assert.*;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecorderTest {
    @Test
    public void outputPathIsATimestampedCaptureInTheAppsDcimFolder() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        ScreenRecorder recorder = ScreenRecorder.getInstance(AppHost.app());
        File video = new File(recorder.buildOutputPath());
        assertEquals(new File(dcim, "com.cs.fieldglassesxx"), video.getParentFile());
        // Only DCIM was created above, so an existing package folder shows buildOutputPath makes
        // it.
        assertTrue(video.getParentFile().isDirectory());
        assertTrue(video.getName(), video.getName().matches("capture_\\d{8}_\\d{6}\\.mp4"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Null is what callers get instead of a path; the toast text matches the one the recording
        // flow shows.
        assertNull(recorder.buildOutputPath());
        assertEquals("Failed to get External Storage", ShadowToast.getTextOfLatestToast());
    }
}
