/*
 * Copies every pixel into one array, overwrites the array tile by tile with each tile's mean ARGB
 * value, then writes it into a new ARGB_8888 bitmap of the same size.
 */
package app.filter.effect;

import android.graphics.Bitmap;

// Square tiles of level pixels, each filled with its average colour; level 0 or 1 gives a copy
public class MosaicFilter extends ImageFilter {
    public int level;

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Negative levels also clamp to 1, where each tile is one pixel and keeps its own colour.
        int tile = Math.max(level, 1);
        for (int top = 0; top < height; top += tile) {
            for (int left = 0; left < width; left += tile) {
                // Edge tiles are clipped, so width 10 with tile 4 gives columns 0-3, 4-7 and 8-9.
                int bottom = Math.min(top + tile, height);
                int right = Math.min(left + tile, width);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int p = pixels[y * width + x];
                        // The unsigned shift keeps alpha in 0-255, and the other channels need the
                        // mask because >> carries the sign bit.
                        a += p >>> 24;
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                    }
                }
                int count = (bottom - top) * (right - left);
                // Integer division rounds down, so two pixels with red 255 and 0 average to 127.
                int colour = (int) ((a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count));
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
