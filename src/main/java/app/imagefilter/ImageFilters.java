package app.imagefilter;

import android.graphics.Bitmap;

public class ImageFilters {

    public enum FilterType {
        PIXELATE
    }

    // options[0] is the block size in pixels: each block takes the colour of its centre pixel;
    // 0 or 1 gives a copy. Returns a new bitmap and leaves the input as it is.
    public static Bitmap apply(Bitmap bitmap, FilterType type, Object... options) {
        int block = Math.max((Integer) options[0], 1);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += block) {
            for (int left = 0; left < width; left += block) {
                int bottom = Math.min(top + block, height);
                int right = Math.min(left + block, width);
                int colour = pixels[((top + bottom) / 2) * width + (left + right) / 2];
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = colour;
                    }
                }
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
