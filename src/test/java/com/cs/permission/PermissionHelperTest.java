/*
 * Checks PermissionHelper.requestPermissions on its two paths. From API 23, a static interceptor
 * may take the request; if it doesn't, the activity hears the request code before the platform is
 * asked. Below API 23 the platform is not asked, and each permission's install-time state is
 * posted back to the activity. The tests set the interceptor field and Build.VERSION.SDK_INT by
 * reflection and restore both after each test, so later tests see the real values.
 */
package com.cs.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    /** An activity that wants to hear of its requests, and of their results below API 23. */
    public static class Requester extends Activity
            implements PermissionHelper.PermissionRequestAware, PermissionHelper.PermissionResultCallback {
        /**
         * -1 and the marker string tell "never called" apart from a call. requestedWhenHeard
         * records the last platform request at the moment the code arrived, so null there proves
         * the activity heard the code first.
         */
        int heardCode = -1;
        Object requestedWhenHeard = "not heard";
        int resultCode = -1;
        int[] grantResults;

        @Override
        public void onPermissionRequest(int requestCode) {
            heardCode = requestCode;
            requestedWhenHeard = shadowOf(this).getLastRequestedPermission();
        }

        @Override
        public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
            resultCode = requestCode;
            this.grantResults = grantResults;
        }
    }

    /**
     * Read when the test instance is created, before any test lowers it, so that restore can put
     * it back.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(PermissionHelper.class, "interceptor", null);
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * Installs an interceptor that records the request code in seen[0] and returns consume, which
     * decides whether PermissionHelper goes any further.
     */
    private static void intercept(final boolean consume, final int[] seen) {
        ReflectionHelpers.setStaticField(PermissionHelper.class, "interceptor", new PermissionHelper.PermissionInterceptor() {
            @Override
            public boolean intercept(Activity activity, String[] permissions, int requestCode) {
                seen[0] = requestCode;
                return consume;
            }
        });
    }

    /** A consuming interceptor stops the request; otherwise the activity hears the code, then the platform is asked. */
    @Test
    public void interceptorConsumesElseActivityHearsCodeBeforeRequest() {
        Requester activity = Robolectric.setupActivity(Requester.class);
        String[] camera = {Manifest.permission.CAMERA};
        int[] seen = {-1};

        // A consuming interceptor sees code 7, and neither the activity nor the platform hears of
        // it.
        intercept(true, seen);
        PermissionHelper.requestPermissions(activity, camera, 7);
        assertEquals(7, seen[0]);
        assertEquals(-1, activity.heardCode);
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // A passing interceptor sees code 8, the activity hears 8 with no request made yet, and
        // then the platform is asked for CAMERA with 8.
        intercept(false, seen);
        PermissionHelper.requestPermissions(activity, camera, 8);
        assertEquals(8, seen[0]);
        assertEquals(8, activity.heardCode);
        assertNull(activity.requestedWhenHeard);
        assertEquals(8, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(camera, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    /** Below API 23 nothing is asked: the install-time state of each permission is posted to the activity. */
    @Test
    public void belowApi23TheInstalledStateIsPosted() {
        Requester activity = Robolectric.setupActivity(Requester.class);
        // The SDK level is lowered after the activity is set up, so only the request takes the old
        // path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        PermissionHelper.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 9);
        // The results are posted, not delivered directly: nothing arrives until the main looper
        // runs, and code 9 arrives after it.
        assertEquals(-1, activity.resultCode);
        ShadowLooper.idleMainLooper();
        assertEquals(9, activity.resultCode);
        // CAMERA is in the manifest, RECORD_AUDIO is not.
        assertArrayEquals(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED},
                activity.grantResults);
        // On this path neither the request hook nor the platform is used.
        assertEquals(-1, activity.heardCode);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
