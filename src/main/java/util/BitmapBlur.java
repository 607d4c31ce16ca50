package util;

import android.graphics.Bitmap;

public class BitmapBlur {
    // The app's blur: a box blur of the given radius in pixels, across then down. Returns a new
    // bitmap and leaves the input as it is; radius 0 gives a copy.
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius > 0) {
            int[] turned = new int[width * height];
            blurRows(pixels, turned, width, height, radius);
            blurRows(turned, pixels, height, width, radius);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    // Averages each row of in (width x height) over 2 * radius + 1 pixels, edges repeated, and
    // writes the rows as columns of out (height x width)
    public static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        int size = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                int next = in[row + Math.min(x + radius + 1, width - 1)];
                int last = in[row + Math.max(x - radius, 0)];
                a += (next >>> 24) - (last >>> 24);
                r += ((next >> 16) & 0xff) - ((last >> 16) & 0xff);
                g += ((next >> 8) & 0xff) - ((last >> 8) & 0xff);
                b += (next & 0xff) - (last & 0xff);
            }
        }
    }
}
