/*
 * Decodes an image from a content Uri at reduced resolution and turns it upright according to its
 * EXIF orientation tag. loadBitmap opens the Uri three times. The first pass decodes bounds only,
 * to learn the raw size. The second does a full decode with a sample size from
 * calculateSampleSize. The third reads the EXIF data in applyExifRotation. When a turn is needed,
 * rotateBitmap recycles the decoded bitmap, so only the returned one may be used.
 */
package com.cs.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
  /**
   * Returns 1 when the raw image already fits. Otherwise it starts from the smaller rounded axis
   * ratio and raises it until the sampled pixel count is at most twice the requested area. For
   * 4000x3000 against 1024x1024, the ratios round to 3 and 4, giving 3; 12,000,000 / 9 is about
   * 1,333,333, under the 2,097,152 cap, so 3 is returned.
   */
  private static int calculateSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
    int rawHeight = options.outHeight;
    int rawWidth = options.outWidth;
    int inSampleSize = 1;

    if (rawHeight > requestedHeight || rawWidth > requestedWidth) {
      int heightRatio = Math.round((float) rawHeight / requestedHeight);
      int widthRatio = Math.round((float) rawWidth / requestedWidth);

      // Start from the smaller of the height and width ratios.
      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

      // Keep increasing the inSampleSize until the sampled image has
      // no more than twice the requested pixel count.
      final float totalPixels = rawWidth * rawHeight;

      // Anything more than 2x the requested pixels we'll sample down
      // further
      final float totalReqPixelsCap = requestedWidth * requestedHeight * 2;

      while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
        inSampleSize++;
      }
    }

    return inSampleSize;
  }

  /**
   * Reads the orientation tag from the stream on versions above M and from the Uri's path
   * otherwise, defaulting to normal when the tag is missing. Only the 90, 180 and 270 tags rotate;
   * normal, flipped and unknown values return the bitmap unchanged.
   */
  private static Bitmap applyExifRotation(Context context, Bitmap bitmap, Uri uri) throws IOException {
    int targetRotationAngle = 0;

    InputStream inputStream = context.getContentResolver().openInputStream(uri);

    ExifInterface exif = null;
    // automatically handle rotation
    int orientation;
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
      exif = new ExifInterface(inputStream);
    else
      exif = new ExifInterface(uri.getPath());
    orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    inputStream.close();

    switch (orientation) {
      case ExifInterface.ORIENTATION_ROTATE_90:
        targetRotationAngle = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        targetRotationAngle = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        targetRotationAngle = 270;
        break;
      case ExifInterface.ORIENTATION_NORMAL:
      default:
        return bitmap;
    }

    return rotateBitmap(bitmap, targetRotationAngle);
  }

  public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
    final int MAX_REQ_WIDTH = 1024;
    final int MAX_REQ_HEIGHT = 1024;
    Bitmap bitmap = null;

    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;

    // try to read out bitmap options
    InputStream inputStream = context.getContentResolver().openInputStream(uri);
    BitmapFactory.decodeStream(inputStream, null, options);
    inputStream.close();

    options.inSampleSize = calculateSampleSize(options, MAX_REQ_WIDTH, MAX_REQ_HEIGHT);

    // The flag must be cleared, or the second decode would again return only bounds and no pixels.
    options.inJustDecodeBounds = false;

    InputStream bitmapDataInputStream = null;

    bitmapDataInputStream = context.getContentResolver().openInputStream(uri);

    bitmap = BitmapFactory.decodeStream(bitmapDataInputStream, null, options);
    bitmapDataInputStream.close();

    bitmap = applyExifRotation(context, bitmap, uri);

    return bitmap;
  }

  /**
   * Recycles src after copying it into the rotated result, so callers must drop their reference to
   * the source.
   */
  private static Bitmap rotateBitmap(Bitmap src, int angle) {
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    Bitmap rotated_bm = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    src.recycle();
    return rotated_bm;
  }
}
