/*
 * Runs four image effects through shared checks: BitmapBlur, ImageBlurEffect and MosaicFilter
 * through a FilterProcessor, and the PIXELATE type of ImageFilters. ALL holds them as (bitmap,
 * level) functions. uniformStaysUniform checks all four, blursSmoothAnEdge only the first two, and
 * the tile test only the last two. Bitmaps are built and read back as ARGB int arrays in row
 * order.
 */
package app.filter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import util.BitmapBlur;
import app.filter.effect.ImageBlurEffect;
import app.filter.effect.MosaicFilter;
import app.imagefilter.ImageFilters;
import java.util.Random;
import java.util.function.BiFunction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainBlurEffectsTest {
    static int[] px(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    static Bitmap make(int w, int h, int[] p) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.setPixels(p, 0, w, 0, 0, w, h);
        return b;
    }

    static Bitmap random(int w, int h) {
        // Fixed seed 7, so every run builds the same picture; alpha is forced to opaque.
        Random r = new Random(7);
        int[] p = new int[w * h];
        for (int i = 0; i < p.length; i++) p[i] = 0xff000000 | r.nextInt(0x1000000);
        return make(w, h, p);
    }

    static Bitmap blur(Bitmap b, int level) {
        return BitmapBlur.blur(b, level);
    }

    // the character-blur way: level set after setFilter, then applyFilter
    static Bitmap smooth(Bitmap b, int level) {
        FilterProcessor p = new FilterProcessor(null);
        ImageBlurEffect e = new ImageBlurEffect();
        p.setFilter(e);
        e.setBlurLevel(level);
        return p.applyFilter(b);
    }

    // the main-blur way: source, filter, renderer, process, result
    static Bitmap mosaic(Bitmap b, int level) {
        FilterProcessor p = new FilterProcessor(null);
        p.setSourceBitmap(b);
        MosaicFilter m = new MosaicFilter();
        m.setLevel(level);
        p.filter = m;
        p.renderer.setFilter(p.filter);
        p.process();
        return p.getResult();
    }

    static Bitmap pixelate(Bitmap b, int level) {
        return ImageFilters.apply(b, ImageFilters.FilterType.PIXELATE, Integer.valueOf(level));
    }

    @SuppressWarnings("unchecked")
    static final BiFunction<Bitmap, Integer, Bitmap>[] ALL = new BiFunction[] {
            (BiFunction<Bitmap, Integer, Bitmap>) MainBlurEffectsTest::blur,
            (BiFunction<Bitmap, Integer, Bitmap>) MainBlurEffectsTest::smooth,
            (BiFunction<Bitmap, Integer, Bitmap>) MainBlurEffectsTest::mosaic,
            (BiFunction<Bitmap, Integer, Bitmap>) MainBlurEffectsTest::pixelate};

    @Test
    public void uniformStaysUniform() {
        int[] p = new int[30 * 20];
        java.util.Arrays.fill(p, 0xff336699);
        for (BiFunction<Bitmap, Integer, Bitmap> f : ALL) {
            // Any average or sample of equal pixels is that pixel, so level 7 must leave all 600
            // values and the 30 x 20 size unchanged.
            Bitmap out = f.apply(make(30, 20, p), 7);
            assertEquals(30, out.getWidth());
            assertEquals(20, out.getHeight());
            assertArrayEquals(p, px(out));
        }
    }

    @Test
    public void blursSmoothAnEdge() {
        int[] p = new int[40 * 10];
        // Columns 0 to 19 are black and columns 20 to 39 are white, in every row.
        for (int i = 0; i < p.length; i++) p[i] = i % 40 < 20 ? 0xff000000 : 0xffffffff;
        for (BiFunction<Bitmap, Integer, Bitmap> f : new BiFunction[] {ALL[0], ALL[1]}) {
            int[] out = px(f.apply(make(40, 10, p), 3));
            for (int y = 0; y < 10; y++) {
                int row = y * 40;
                // Column 0's radius-3 window, clamped at the edge, holds only black, so it stays
                // pure; column 39 stays white in the same way.
                assertEquals(0xff000000, out[row]);
                assertEquals(0xffffffff, out[row + 39]);
                // Columns 17 to 22 are the ones whose window reaches both colours. For BitmapBlur,
                // column 17 averages 1 white pixel of 7, 255 / 7 = 36, while column 16 is still 0.
                for (int x = 17; x < 23; x++) {
                    // Only the blue byte is read, since black and white have equal channels.
                    int grey = out[row + x] & 0xff;
                    assertTrue(grey > 0 && grey < 255);
                    assertTrue(grey > (out[row + x - 1] & 0xff));
                }
            }
        }
    }

    @Test
    public void mosaicAndPixelateTilesAreUniform() {
        Bitmap in = random(10, 7);
        int[] src = px(in);
        int[] m = px(mosaic(in, 4));
        int[] q = px(pixelate(in, 4));
        for (int y = 0; y < 7; y++) {
            for (int x = 0; x < 10; x++) {
                // Index of the top-left pixel of the 4 x 4 tile that holds (x, y). At the right
                // and bottom edges the tiles are cut to 2 columns and 3 rows.
                int tile = (y / 4 * 4) * 10 + x / 4 * 4;
                assertEquals(m[tile], m[y * 10 + x]);
                assertEquals(q[tile], q[y * 10 + x]);
            }
        }
        long red = 0;
        for (int y = 4; y < 7; y++) for (int x = 8; x < 10; x++) red += (src[y * 10 + x] >> 16) & 0xff;
        // The cut bottom-right tile covers columns 8 to 9 and rows 4 to 6, 6 pixels. Mosaic's red
        // must be their integer mean, so only pixels inside the image count.
        assertEquals(red / 6, (m[4 * 10 + 8] >> 16) & 0xff);
        // Pixelate instead fills that tile with the single source pixel at column 9, row 5.
        assertEquals(src[5 * 10 + 9], q[4 * 10 + 8]);
    }
}
