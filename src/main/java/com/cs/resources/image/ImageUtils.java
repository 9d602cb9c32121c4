/*
 * Provides bitmap steps that can be chained. analyzeBitmap finds the luminance range,
 * processBitmap stretches the colours to fill that range, mergeBitmaps lays a second bitmap scaled
 * over the first, and saveBitmap writes a JPEG, named by createFileName. The array analyzeBitmap
 * returns is the range processBitmap expects. Both walk the image one row at a time through a
 * single row buffer rather than reading all pixels at once.
 */
package com.cs.resources.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Photo steps of CameraManager.savePhoto: file name, level stretch, merge with the screen capture
 * and JPEG writing.
 */
public class ImageUtils {

    /**
     * For example photo_20240131_154502_123.jpg; the milliseconds keep two photos taken in the
     * same second apart.
     */
    public static String createFileName() {
        return "photo_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".jpg";
    }

    private static int luminance(int color) {
        // Weights 0.299, 0.587 and 0.114 scaled by 1000, so the result stays in 0..255. Pure red
        // gives 299*255/1000 = 76, and white gives 255.
        return (299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)) / 1000;
    }

    /**
     * Returns {darkest, brightest} luminance (0..255) of the photo, read row by row.
     */
    public static int[] analyzeBitmap(Bitmap photo) {
        int width = photo.getWidth();
        int[] row = new int[width];
        // Starting at the opposite extremes lets the first pixel set both values.
        int darkest = 255;
        int brightest = 0;
        for (int y = 0; y < photo.getHeight(); y++) {
            photo.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int lum = luminance(row[x]);
                if (lum < darkest)
                    darkest = lum;
                if (lum > brightest)
                    brightest = lum;
            }
        }
        return new int[]{darkest, brightest};
    }

    /**
     * Stretches every channel so that range[0]..range[1] fills 0..255, alpha kept. A mutable photo
     * is changed in place and returned; an immutable one cannot be, so a stretched copy is
     * returned instead. A range that is empty or already 0..255 returns the photo unchanged.
     */
    public static Bitmap processBitmap(Bitmap photo, int[] range) {
        int low = range[0];
        int high = range[1];
        // Equal bounds, as for a single-tone image, would make stretch divide by zero, and
        // reversed bounds would invert the colours, so both cases are skipped.
        if (high <= low || (low == 0 && high == 255))
            return photo;
        Bitmap target = photo.isMutable() ? photo : photo.copy(Bitmap.Config.ARGB_8888, true);
        int width = target.getWidth();
        int[] row = new int[width];
        for (int y = 0; y < target.getHeight(); y++) {
            target.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int color = row[x];
                row[x] = Color.argb(Color.alpha(color), stretch(Color.red(color), low, high),
                        stretch(Color.green(color), low, high), stretch(Color.blue(color), low, high));
            }
            target.setPixels(row, 0, width, 0, y, width, 1);
        }
        return target;
    }

    private static int stretch(int value, int low, int high) {
        // The luminance range is applied to each channel. With low 50 and high 200, a value of 125
        // gives 75*255/150 = 127, 30 gives -34, clamped to 0, and 220 gives 289, clamped to 255.
        int result = (value - low) * 255 / (high - low);
        return Math.max(0, Math.min(255, result));
    }

    /**
     * A new bitmap of the photo's size: the photo, then the screen capture scaled over all of it.
     */
    public static Bitmap mergeBitmaps(Bitmap photo, Bitmap screen) {
        Bitmap merged = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(merged);
        canvas.drawBitmap(photo, 0, 0, null);
        // A null source rectangle takes the whole screen bitmap. Drawn second, its opaque pixels
        // hide the photo and its transparent ones let it show, so the drawing order matters.
        canvas.drawBitmap(screen, null, new Rect(0, 0, photo.getWidth(), photo.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return merged;
    }

    /**
     * Writes the bitmap as a JPEG (quality 95) to path, replacing any file there.
     */
    public static File saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // The stream is opened before try, so if opening throws there is nothing to close. The
        // finally block closes it even when compress fails.
        FileOutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out))
                throw new IOException("JPEG encoding failed: " + path);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }
}
