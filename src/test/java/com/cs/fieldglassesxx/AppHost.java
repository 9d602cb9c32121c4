/*
 * Stands in for the device, the user and the clock in Robolectric tests, while the app's own code
 * runs from the launcher intent onward. startToCameraScreen() chains the pieces. newProcess()
 * resets statics and creates the providers, and addBackCamera() installs a camera. The splash is
 * then allowed the camera permission and its wait is run out, and surfaceReady() hands the preview
 * its surface. The other helpers let tests find views by type, read which activity the app
 * started, answer permission requests, draw the screen and tap sprites where they were drawn.
 */
package com.cs.fieldglassesxx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.FileProvider;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.cs.camera.PreviewSurface;
import com.cs.cssplash.ScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;


/** The host's part only (device, user, clock): the app itself runs from the launcher intent on. */
public final class AppHost {
    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device has one back camera, mounted at 90 degrees. */
    public static void addBackCamera() {
        // Registered as camera id 0; calling this again replaces the info under the same id, which
        // is how tests restore the mount after the shadow overwrites it.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    public static Intent launcherIntent() {
        // Null if the package declares no launcher activity.
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent it returns from the queue of started activities, so
        // repeated calls walk through every start in order.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A new process: launcher → splash → "Allow" → the splash's wait passes → back on the camera screen. */
    public static ActivityController<FieldGlassesActivity> startToCameraScreen() throws Exception {
        newProcess();
        addBackCamera();
        ActivityController<FieldGlassesActivity> main =
                Robolectric.buildActivity(FieldGlassesActivity.class, launcherIntent()).setup();
        // The camera screen starts the splash while it is being set up, and the splash is built
        // from that very intent.
        ActivityController<ScreenActivity> splash = Robolectric.buildActivity(ScreenActivity.class, nextStarted());
        // Pause, create, then stop: the order a device uses when the splash covers the camera
        // screen.
        main.pause();
        splash.setup();
        main.stop();
        // Answers the splash's camera request under request code 12344.
        allow(splash.get(), 12344, Manifest.permission.CAMERA);
        // Eleven seconds runs out the splash's wait.
        ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
        // The splash is torn down only if it finished itself.
        if (splash.get().isFinishing())
            splash.pause().stop().destroy();
        // The camera screen comes back from stopped; visible() attaches its window so its views
        // get laid out.
        main.restart().start().postCreate(null).resume().visible();
        surfaceReady(main.get());
        return main;
    }

    /** The user answers "Allow" to the request the activity made. */
    public static void allow(android.app.Activity activity, int requestCode, String permission) {
        // Granted before the callback, so a permission check inside the callback sees it held.
        shadowOf(app()).grantPermissions(permission);
        activity.onRequestPermissionsResult(requestCode, new String[]{permission},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The display hands the preview its surface. */
    public static void surfaceReady(android.app.Activity activity) {
        PreviewSurface surface = find(activity.getWindow().getDecorView(), PreviewSurface.class);
        // Screens without a camera preview are left as they are.
        if (surface == null)
            return;
        SurfaceHolder holder = surface.getHolder();
        // Every callback the preview registered is told the size the view is laid out at; format 0
        // is passed as is.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceChanged(holder, 0, surface.getWidth(), surface.getHeight());
        // Runs whatever the callbacks posted.
        ShadowLooper.idleMainLooper();
    }

    public static <T extends View> T find(View root, Class<T> type) {
        // Searches depth-first with the root checked first; the first match in child order wins,
        // and null means there is none.
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    public static Bitmap screenshot(android.app.Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A new process of the app: the statics start over (Robolectric keeps them between tests, so
     * the first-launch flag, the screen recorder and FileProvider's roots are reset) and the
     * device creates the content providers the manifest declares.
     */
    public static void newProcess() throws Exception {
        ReflectionHelpers.setStaticField(FieldGlassesActivity.class, "firstLaunch", true);
        ReflectionHelpers.setStaticField(ScreenRecorder.class, "instance", null);
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Each provider the manifest declares is created with its ProviderInfo, so it gets its
        // authority as on a device; a class that can't be found makes the call throw.
        for (ProviderInfo info : app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
    }

    /** The user taps the middle of a sprite of the glasses view (placed by its last draw); the tap counts once the double-tap wait passes. */
    public static void tapSprite(android.app.Activity activity, int drawable) {
        FieldGlassesView view = find(activity.getWindow().getDecorView(), FieldGlassesView.class);
        int n = 0;
        float sumX = 0, sumY = 0;
        // The tap point is the centre of the sprite, the mean of every whole pixel it contains;
        // the sprite needs at least one pixel, or n stays 0 and the point is NaN.
        for (int x = 0; x < view.getWidth(); x++)
            for (int y = 0; y < view.getHeight(); y++)
                if (view.getReticleSprite(drawable).containsPoint(x, y)) {
                    n++;
                    sumX += x;
                    sumY += y;
                }
        long now = android.os.SystemClock.uptimeMillis();
        // The coordinates are the view's own, since the events go to the view and not the window;
        // down and up share one time.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, sumX / n, sumY / n, 0));
        // Waits out the double-tap timeout so the single tap is confirmed.
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getDoubleTapTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
