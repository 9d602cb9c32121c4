/*
 * Tests the gallery, both reached from the camera screen and started on its own. Static helpers
 * create the app's DCIM folder, write small real images, and register empty files with
 * Robolectric's metadata retriever so they decode as 320x240 videos; ImagePagerAdapterTest reuses
 * them. openFromCamera finds the pictures sprite by scanning the camera view, taps it, grants
 * storage and sets up the gallery from the intent the app started. awaitBitmap polls until Picasso
 * has put a bitmap in a view. The tests cover the grid of saved files, the empty view and refresh
 * on return, and closing on denied permission.
 */
package com.cs.kgallery.ui.views;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cs.fieldglassesxx.AppHost;
import com.cs.fieldglassesxx.FieldGlassesView;
import com.cs.fieldglassesxx.R;
import com.cs.kgallery.ui.adapter.PathAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class GalleryActivityTest {

    public static File folder() {
        // The folder the recorder writes to; mkdirs returns false when it already exists, which is
        // ignored.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/com.cs.fieldglassesxx");
        dir.mkdirs();
        return dir;
    }

    public static String image(File dir, String name) throws Exception {
        // 40x30 pixels, so any larger size seen in a view comes from scaling.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Names ending in png get PNG, all others JPEG, so .jpg and .jpeg files both hold JPEG
            // data.
            bitmap.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    /** A video the device decodes: 320x240, 2 s, its frame at 1 s. */
    public static String video(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // The file is empty; only the metadata registered for its path lets the retriever report a
        // size, duration and frame.
        new FileOutputStream(file).close();
        String path = file.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The time is in microseconds, 1_000_000 being 1 s, the unit
        // MediaMetadataRetriever.getFrameAtTime takes.
        ShadowMediaMetadataRetriever.addFrame(path, 1_000_000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        return "file://" + path;
    }

    /** Camera screen → tap on the pictures sprite → "Allow" → the gallery the app started. */
    static ActivityController<GalleryActivity> openFromCamera() throws Exception {
        Activity camera = AppHost.startToCameraScreen().get();
        AppHost.screenshot(camera);
        FieldGlassesView view = AppHost.find(camera.getWindow().getDecorView(), FieldGlassesView.class);
        // Scans in 4-pixel steps, row by row, for the first point inside the sprite; the assert
        // ends the loop with a message once y passes the bottom.
        int x = 0, y = 0;
        while (!view.getReticleSprite(R.drawable.pictures).containsPoint(x, y)) {
            if ((x += 4) >= view.getWidth()) {
                x = 0;
                y += 4;
            }
            assertTrue("pictures sprite on screen", y < view.getHeight());
        }
        // Down and up at the same point 50 ms apart, sharing one down time, make a tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A second of looper time lets delayed handling of the tap run before the permission
        // request is checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(15344, shadowOf(camera).getLastRequestedPermission().requestCode);
        AppHost.allow(camera, 15344, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent started = AppHost.nextStarted();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        // Built from the app's own intent so whatever extras it set reach the gallery.
        ActivityController<GalleryActivity> gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().visible();
        // Runs posted work so the loaded file list reaches the grid before the caller looks.
        ShadowLooper.idleMainLooper();
        return gallery;
    }

    /** Picasso decodes on its own threads; its batches wait on the clock, then land on the main looper. */
    public static BitmapDrawable awaitBitmap(ImageView view) throws InterruptedException {
        // At most 200 rounds, about 10 s of real sleep and 20 s of looper time: sleeping lets
        // Picasso's threads decode, advancing the clock delivers their batches.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // After the last round this returns whatever is there: null if nothing was set, a
        // ClassCastException if some other drawable is.
        return (BitmapDrawable) view.getDrawable();
    }

    @Test
    public void picturesSpriteOpensTheGalleryOfSavedFiles() throws Exception {
        File dir = folder();
        String jpg = image(dir, "IMG_1.jpg"), jpeg = image(dir, "IMG_2.jpeg"), png = image(dir, "IMG_3.png");
        String mp4 = video(dir, "capture_4.mp4");
        // A text file in the folder that must not appear in the grid.
        new FileOutputStream(new File(dir, "notes.txt")).close();

        RecyclerView grid = openFromCamera().get().findViewById(R.id.recyclerview);
        // Landscape gives three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Ordered by name from last to first: capture_4 before IMG_3, IMG_2 and IMG_1, with
        // notes.txt absent.
        assertEquals(Arrays.asList(mp4, png, jpeg, jpg), ((PathAdapter) grid.getAdapter()).getItems());
        assertEquals(4, grid.getChildCount());
        ImageView videoThumb = grid.getChildAt(0).findViewById(R.id.listImageView);
        // The video cell shows the 320-pixel frame with no waiting, while image cells load through
        // Picasso and come out 150 pixels wide from 40-pixel sources.
        assertEquals(320, ((BitmapDrawable) videoThumb.getDrawable()).getBitmap().getWidth());
        for (int i = 1; i < 4; i++)
            assertEquals(150, awaitBitmap(grid.getChildAt(i).findViewById(R.id.listImageView)).getBitmap().getWidth());
    }

    /** Started without a path, the gallery shows the app's DCIM folder. */
    @Test
    public void emptyFolderShowsEmptyViewReturnListsNewFilesAndUpCloses() throws Exception {
        File dir = folder();
        // Granted up front so the gallery loads the folder without asking.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(AppHost.app(), GalleryActivity.class)).setup();
        GalleryActivity gallery = controller.get();
        PathAdapter adapter = (PathAdapter) ((RecyclerView) gallery.findViewById(R.id.recyclerview)).getAdapter();
        assertEquals(Collections.emptyList(), adapter.getItems());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.layoutEmpty).getVisibility());

        // Stopped while a new image is written, then brought back: the gallery reloads the folder
        // on return and hides the empty view.
        controller.pause().stop();
        String png = image(dir, "IMG_5.png");
        controller.restart().start().resume();
        assertEquals(Collections.singletonList(png), adapter.getItems());
        assertEquals(View.GONE, gallery.findViewById(R.id.layoutEmpty).getVisibility());

        // The up button finishes the gallery.
        shadowOf(gallery).clickMenuItem(android.R.id.home);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void deniedPermissionClosesTheGallery() {
        // With PATH set and no permission granted, the gallery asks for storage under the same
        // request code the camera screen uses.
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(AppHost.app(), GalleryActivity.class).putExtra("PATH", folder().getAbsolutePath())).setup().get();
        assertEquals(15344, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // Denial finishes the gallery instead of showing the folder.
        gallery.onRequestPermissionsResult(15344, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(gallery.isFinishing());
    }
}
