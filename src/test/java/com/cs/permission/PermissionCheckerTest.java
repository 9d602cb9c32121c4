/*
 * Checks that PermissionChecker.requestPermission runs its callback at once when the permission is
 * already held, and otherwise asks the activity's platform for it with the given request code. The
 * callback counts its calls in a one-element array, because the anonymous class may only capture
 * effectively final locals.
 */
package com.cs.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionCheckerTest {

    /** onGranted runs at once only when the permission is held; otherwise the platform is asked for it. */
    @Test
    public void grantsAtOnceOnlyWhenHeld() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final int[] granted = {0};
        PermissionChecker.OnPermissionGranted callback = new PermissionChecker.OnPermissionGranted() {
            @Override
            public void onGranted() {
                granted[0]++;
            }
        };

        PermissionChecker.requestPermission(activity, Manifest.permission.CAMERA, 12, callback);
        // Not held yet, so the callback is not run; a platform request goes out with code 12 for
        // CAMERA alone.
        assertEquals(0, granted[0]);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(12, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // Once the application shadow grants CAMERA, a call with code 13 runs the callback once
        // and makes no new request, so the last request still carries code 12.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionChecker.requestPermission(activity, Manifest.permission.CAMERA, 13, callback);
        assertEquals(1, granted[0]);
        assertEquals(12, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
