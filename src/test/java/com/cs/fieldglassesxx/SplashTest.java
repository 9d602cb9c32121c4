/*
 * Tests the first-launch path through the splash ScreenActivity. Each test starts a fresh process
 * with a back camera and sets up FieldGlassesActivity from the launcher intent, which starts the
 * splash. splash() builds that started activity and moves the main one through pause and stop
 * around it, as one activity covering another would. The tests check that granting camera
 * permission ends the splash after its wait so the main screen builds its preview on return, that
 * denial opens the app settings, and that a second launch in the same process skips the splash.
 */
package com.cs.fieldglassesxx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.cs.camera.PreviewSurface;
import com.cs.cssplash.CsSplashIds;
import com.cs.cssplash.ScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

/** Job 2: the splash asks for the camera; allowed, it gives way to the camera screen; denied, to the app settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SplashTest {
    /**
     * Set up in launch; splash() pauses and stops it, and the allowed test brings it back.
     */
    private ActivityController<FieldGlassesActivity> main;

    @Before
    public void launch() throws Exception {
        AppHost.newProcess();
        AppHost.addBackCamera();
        main = Robolectric.buildActivity(FieldGlassesActivity.class, AppHost.launcherIntent()).setup();
    }

    private ActivityController<ScreenActivity> splash() {
        // Uses the intent the main activity started, so nothing may consume nextStarted before
        // this call.
        ActivityController<ScreenActivity> splash = Robolectric.buildActivity(ScreenActivity.class, AppHost.nextStarted());
        // Pause before setting up the splash and stop after, the order in which a new activity
        // covers the old one.
        main.pause();
        splash.setup();
        main.stop();
        return splash;
    }

    private static PreviewSurface preview(Activity activity) {
        return AppHost.find(activity.getWindow().getDecorView(), PreviewSurface.class);
    }

    @Test
    public void allowedSplashWaitsThenCameraScreenIsBuilt() {
        ActivityController<ScreenActivity> splash = splash();
        ScreenActivity screen = splash.get();
        assertEquals("Field Glasses", ((TextView) screen.findViewById(CsSplashIds.ViewIds.txtview)).getText().toString());
        assertEquals("Loading...", ((TextView) screen.findViewById(CsSplashIds.ViewIds.txtLoading)).getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(12344, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        // No preview yet: the main activity builds its camera view only once the splash is gone.
        assertNull(preview(main.get()));

        AppHost.allow(screen, 12344, Manifest.permission.CAMERA);
        // The splash is still up 9500 ms after permission and finishing by 10500 ms, so its wait
        // lies between the two.
        ShadowLooper.idleMainLooper(9500, TimeUnit.MILLISECONDS);
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
        splash.pause().stop().destroy();
        // Back in the main activity the preview is built, now that the splash has finished.
        main.restart().start().resume().visible();
        assertNotNull(preview(main.get()));
    }

    @Test
    public void deniedSplashOpensAppSettingsWithToast() {
        ScreenActivity screen = splash().get();
        // Denied in the shadow app as well, so any permission check after the result agrees with
        // the denied grant results passed in.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(12344, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        Intent settings = AppHost.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent opens this app's own details page through a package: URI.
        assertEquals("package:com.cs.fieldglassesxx", settings.getDataString());
        assertTrue(screen.isFinishing());
        assertEquals("This app requires camera permission, please enable it permission", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondActivityInTheProcessBuildsCameraScreenAtOnce() {
        // Consumes the splash intent from the setup in launch, so the null check below sees only
        // what the second activity starts.
        assertNotNull(AppHost.nextStarted());
        Activity second = Robolectric.buildActivity(FieldGlassesActivity.class, AppHost.launcherIntent()).setup().get();
        // Nothing started means no splash, yet the second activity still built its preview at
        // once.
        assertNull(AppHost.nextStarted());
        assertNotNull(preview(second));
    }
}
