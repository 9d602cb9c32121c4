/*
 * Tests BitmapLoader.loadBitmap under Robolectric with native graphics, so JPEG encoding, decoding
 * and EXIF reading act on real pixels. Each case writes a JPEG to a temporary folder and stamps an
 * EXIF orientation into it. It then loads the file through a file Uri and checks the size and
 * where the red half ends up.
 */
package com.cs.camera;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Loads a JPEG of width x height, red on its left half and blue on its right, with that EXIF orientation. */
    private Bitmap load(int width, int height, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawRect(0, 0, width / 2, height, red);
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
        // The file is rewritten only after the try block has closed the JPEG stream.
        exif.saveAttributes();
        return BitmapLoader.loadBitmap(RuntimeEnvironment.getApplication(), Uri.fromFile(file));
    }

    private static void assertRed(Bitmap bitmap, int x, int y) {
        int color = bitmap.getPixel(x, y);
        // The tolerance of 40 absorbs JPEG compression error, which is largest near the red-blue
        // edge.
        assertEquals(255, Color.red(color), 40);
        assertEquals(0, Color.blue(color), 40);
    }

    @Test
    public void largeImageIsSampledDown() throws Exception {
        // Ratios to 1024x1024 are 4 and 1; from the smaller, 1, the factor grows to 2, the first
        // leaving at most 2 x 1024 x 1024 pixels.
        Bitmap bitmap = load(4096, 1024, ExifInterface.ORIENTATION_NORMAL);
        assertEquals(2048, bitmap.getWidth());
        assertEquals(512, bitmap.getHeight());
    }

    @Test
    public void exifOrientationIsTurnedUpright() throws Exception {
        Bitmap normal = load(40, 20, ExifInterface.ORIENTATION_NORMAL);
        assertEquals(40, normal.getWidth());
        assertRed(normal, 5, 10);
        // Turned 90 degrees clockwise, 40x20 becomes 20x40, and the red left half moves to the
        // top, so (10,5) must be red.
        Bitmap turned90 = load(40, 20, ExifInterface.ORIENTATION_ROTATE_90);
        assertEquals(20, turned90.getWidth());
        assertRed(turned90, 10, 5);
        // After 180 degrees the red half sits on the right.
        Bitmap turned180 = load(40, 20, ExifInterface.ORIENTATION_ROTATE_180);
        assertEquals(40, turned180.getWidth());
        assertRed(turned180, 35, 10);
        // Turned 270 degrees, the red left half moves to the bottom, so (10,35) must be red.
        Bitmap turned270 = load(40, 20, ExifInterface.ORIENTATION_ROTATE_270);
        assertEquals(20, turned270.getWidth());
        assertRed(turned270, 10, 35);
    }
}
