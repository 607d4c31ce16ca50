/*
 * Static fields hold bitmaps, a source string and selection indexes that any screen can read or
 * change. The two helpers load a photo file: loadScaledBitmap decodes it at a reduced size, and
 * adjustBitmap then reads the same file's EXIF tag and rotates that bitmap to match.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

public class BlurSettings {
    public static String source;
    public static Bitmap selectedBitmap;
    public static Bitmap originalBitmap;
    public static Bitmap sourceBitmap;
    public static int shapeIndex = 1;

    public static String assetFolder = "characters";
    public static String[] characterItems = {"characters/thumb_1.png", "characters/thumb_2.png", "characters/thumb_3.png"};
    public static int characterIndex = 1;

    // Decodes the file with a power-of-two sample size, so the result is not much larger than reqWidth x reqHeight
    public static Bitmap loadScaledBitmap(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
        // loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Example: a 4000x3000 file with a request of 1000x750 doubles the sample size 1→2→4 and
        // stops before 8, so the decoded bitmap is 1000x750.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    // Turns the bitmap upright as the file's EXIF orientation says
    public static Bitmap adjustBitmap(File file, Bitmap bitmap) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees;
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    // Normal, missing and mirrored orientations return the bitmap unchanged.
                    return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 and 270 degrees the new bitmap has its width and height swapped.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return bitmap;
        }
    }
}
