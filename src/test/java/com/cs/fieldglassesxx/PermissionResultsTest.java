/*
 * Checks that the camera screen treats an empty grant array, which a cancelled request delivers,
 * as a denial for each storage request code. Where the code shows one, a toast appears, no
 * activity is started and the controls stay enabled.
 */
package com.cs.fieldglassesxx;

import static org.junit.Assert.*;

import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** FieldGlassesActivity.onRequestPermissionsResult: an empty answer (a cancelled request) is a denial. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class PermissionResultsTest {
    @Test
    public void emptyResultsAreDenials() throws Exception {
        FieldGlassesActivity activity = AppHost.startToCameraScreen().get();
        FieldGlassesView view = AppHost.find(activity.getWindow().getDecorView(), FieldGlassesView.class);
        // getNextStartedActivity removes what it returns, so this loop drains every start made
        // during launch.
        while (AppHost.nextStarted() != null) {
        }
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int toasts = ShadowToast.shownToastCount();

        // Each request code is answered with the permission listed but no results.
        activity.onRequestPermissionsResult(11344, storage, new int[0]);
        assertEquals("We need permissions for take photo", ShadowToast.getTextOfLatestToast());
        // No picture is being taken: the controls stay.
        assertTrue(view.getReticleSprite(R.drawable.camera).isEnabled());
        activity.onRequestPermissionsResult(11245, storage, new int[0]);
        assertEquals("We need permissions for record video", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(15344, storage, new int[0]);
        // Only two toasts appear for three answers: the third request code shows none.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        // Neither the capture consent nor the gallery opened.
        assertNull(AppHost.nextStarted());
    }
}
