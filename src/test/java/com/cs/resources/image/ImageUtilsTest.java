/*
 * Runs ImageUtils' photo steps in the order savePhoto calls them: file name, range analysis, level
 * stretch, merge with a screen capture, and save to JPEG. The saved file is then decoded to check
 * the result. Native graphics mode makes the bitmaps hold real pixels, so the colours drawn and
 * read back are actual values.
 */
package com.cs.resources.image;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /**
     * JPEG is lossy, so each colour channel may differ by up to 30; alpha is not compared.
     */
    private static void assertColor(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 30);
        assertEquals(Color.green(expected), Color.green(actual), 30);
        assertEquals(Color.blue(expected), Color.blue(actual), 30);
    }

    @Test
    public void photoStepsAsSavePhotoCallsThem() throws Exception {
        // The name must be photo_, then groups of eight, six and three digits joined by
        // underscores, then .jpg.
        assertTrue(ImageUtils.createFileName().matches("photo_\\d{8}_\\d{6}_\\d{3}\\.jpg"));

        // The scaled photo: dark grey left half, light grey right half.
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Two flat halves make the expected range exact: darkest level 50, brightest 150.
        photo.eraseColor(Color.rgb(50, 50, 50));
        new Canvas(photo).drawRect(20, 0, 40, 20, paint(Color.rgb(150, 150, 150)));
        int[] range = ImageUtils.analyzeBitmap(photo);
        assertArrayEquals(new int[]{50, 150}, range);
        // savePhoto keeps using photo: the levels are stretched on it.
        ImageUtils.processBitmap(photo, range);
        // Stretching works on the bitmap in place, mapping 50 to black and 150 to white.
        assertEquals(Color.BLACK, photo.getPixel(5, 5));
        assertEquals(Color.WHITE, photo.getPixel(35, 5));

        // The screen capture, clear but for a red bottom-right quarter, is drawn over the photo.
        Bitmap screen = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Only the bottom-right quarter is drawn; the rest stays transparent, so the photo shows
        // through after the merge.
        new Canvas(screen).drawRect(20, 10, 40, 20, paint(Color.RED));
        Bitmap merged = ImageUtils.mergeBitmaps(photo, screen);
        assertEquals(40, merged.getWidth());
        assertEquals(20, merged.getHeight());

        // saveBitmap returns the file it wrote. Decoding it shows the size kept, the two stretched
        // halves, and the capture's red over the photo.
        File file = ImageUtils.saveBitmap(merged, new File(folder.getRoot(), "photo.jpg").getPath());
        Bitmap saved;
        try (FileInputStream in = new FileInputStream(file)) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertEquals(40, saved.getWidth());
        assertColor(Color.BLACK, saved.getPixel(5, 5));
        assertColor(Color.WHITE, saved.getPixel(35, 5));
        assertColor(Color.RED, saved.getPixel(35, 15));
    }
}
