package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import c.g.a.a.a_2;
import c.g.a.b.a.SubFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EditItemStateTest {

    private static int rgb(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static int[] run(int width, int[] pixels, SubFilter... subFilters) {
        Bitmap bitmap = Bitmap.createBitmap(width, pixels.length / width, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, pixels.length / width);
        ItemState state = new ItemState();
        for (SubFilter subFilter : subFilters) {
            state.a.add(subFilter);
        }
        Bitmap out = state.a(bitmap);
        int[] result = new int[pixels.length];
        out.getPixels(result, 0, width, 0, 0, width, pixels.length / width);
        return result;
    }

    private static a_2[] curve(float... xy) {
        a_2[] points = new a_2[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new a_2(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }

    @Test
    public void channelFiltersDoTheirMathsAndClampKeepingAlpha() {
        assertArrayEquals(new int[]{rgb(255, 30, 20), 0x80000000 | 0x3C3C3C},
                run(2, new int[]{rgb(250, 10, 0), 0x80282828}, new c.g.a.b.a.a_2(20)));
        assertArrayEquals(new int[]{rgb(0, 0, 5)}, run(1, new int[]{rgb(20, 30, 35)}, new c.g.a.b.a.a_2(-30)));
        assertArrayEquals(new int[]{rgb(255, 236, 0)}, run(1, new int[]{rgb(255, 200, 0)}, new c.g.a.b.a.c_2(1.5f)));
        assertArrayEquals(new int[]{rgb(30, 220, 255)},
                run(1, new int[]{rgb(10, 200, 250)}, new c.g.a.b.a.b_2(100, 0.2f, 0.2f, 0.1f)));
    }

    @Test
    public void saturationScalesTowardsLightnessAndBelowZeroGivesGrey() {
        assertArrayEquals(new int[]{rgb(150, 100, 50)}, run(1, new int[]{rgb(200, 100, 0)}, new c.g.a.b.a.d_2(0.5f)));
        assertArrayEquals(new int[]{rgb(100, 100, 100)}, run(1, new int[]{rgb(200, 100, 0)}, new c.g.a.b.a.d_2(-100f)));
        assertArrayEquals(new int[]{rgb(200, 100, 0)}, run(1, new int[]{rgb(150, 100, 50)}, new c.g.a.b.a.d_2(3f)));
    }

    @Test
    public void vignetteDarkensTowardsTheCorners() {
        int w = rgb(255, 255, 255);
        int[] out = run(3, new int[]{w, w, w, w, w, w, w, w, w}, new c.g.a.b.a.f_2(RuntimeEnvironment.getApplication(), 255));
        assertArrayEquals(new int[]{rgb(142, 142, 142), rgb(198, 198, 198), w}, new int[]{out[0], out[1], out[4]});
    }

    @Test
    public void toneCurvePassesThroughItsPointsRgbFirstThenChannel() {
        a_2[] rgbCurve = curve(0, 0, 128, 64, 255, 255);
        assertArrayEquals(new int[]{rgb(64, 0, 255)}, run(1, new int[]{rgb(128, 0, 255)},
                new c.g.a.b.a.e_2(rgbCurve, null, null, null)));
        assertArrayEquals(new int[]{rgb(200, 64, 255)}, run(1, new int[]{rgb(128, 128, 255)},
                new c.g.a.b.a.e_2(rgbCurve, curve(0, 0, 64, 200, 255, 255), null, null)));
        int[] between = run(3, new int[]{rgb(32, 32, 32), rgb(96, 96, 96), rgb(192, 192, 192)},
                new c.g.a.b.a.e_2(rgbCurve, null, null, null));
        int previous = 0;
        for (int p : between) {
            assertTrue((p & 0xFF) > previous && (p & 0xFF) < 255);
            previous = p & 0xFF;
        }
    }

    @Test
    public void subFiltersRunInTheOrderAdded() {
        assertArrayEquals(new int[]{rgb(236, 236, 236)}, run(1, new int[]{rgb(100, 100, 100)},
                new c.g.a.b.a.a_2(100), new c.g.a.b.a.c_2(1.5f)));
        assertArrayEquals(new int[]{rgb(186, 186, 186)}, run(1, new int[]{rgb(100, 100, 100)},
                new c.g.a.b.a.c_2(1.5f), new c.g.a.b.a.a_2(100)));
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertSame(bitmap, new ItemState().a(bitmap));
    }
}
