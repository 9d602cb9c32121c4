/*
 * Runs the app from the launcher to the camera screen as a JUnit test, prints the shown activity's
 * class and title, and writes a full-quality PNG of its window to target/screenshot.png, with
 * DeviceSurfaceView installed as a shadow.
 */
package com.cs.fieldglassesxx;

import android.app.Activity;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (README: the start command): from the launcher to the camera
 * screen, printing which screen shows and writing a screenshot to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land", shadows = DeviceSurfaceView.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity shown = AppHost.startToCameraScreen().get();
        System.out.println("Showing: " + shown.getClass().getSimpleName() + " (" + shown.getTitle() + ")");
        // Relative to the working directory; FileOutputStream fails if target/ does not already
        // exist there.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            AppHost.screenshot(shown).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
