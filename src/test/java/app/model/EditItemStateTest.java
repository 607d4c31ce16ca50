/*
 * Checks that ItemState.processFilter applies the sub-filters in its subFilters list in the order
 * they were added, and that it returns the input bitmap itself when the list is empty.
 */
package app.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditItemStateTest {

    private static int rgb(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    private static int[] run(int width, int[] pixels, SubFilter... subFilters) {
        // Height is pixels.length / width, so pixels must hold whole rows.
        Bitmap bitmap = Bitmap.createBitmap(width, pixels.length / width, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, pixels.length / width);
        ItemState state = new ItemState();
        for (SubFilter subFilter : subFilters) {
            state.subFilters.add(subFilter);
        }
        Bitmap out = state.processFilter(bitmap);
        int[] result = new int[pixels.length];
        out.getPixels(result, 0, width, 0, 0, width, pixels.length / width);
        return result;
    }

    @Test
    public void subFiltersRunInTheOrderAdded() {
        // Grey 100 ends as 236 with brightness first and as 186 with contrast first; since the two
        // results differ, the output shows which order was applied.
        assertArrayEquals(new int[]{rgb(236, 236, 236)}, run(1, new int[]{rgb(100, 100, 100)},
                new BrightnessSubFilter(100), new ContrastSubFilter(1.5f)));
        assertArrayEquals(new int[]{rgb(186, 186, 186)}, run(1, new int[]{rgb(100, 100, 100)},
                new ContrastSubFilter(1.5f), new BrightnessSubFilter(100)));
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // With no sub-filters the very same object comes back, not a copy.
        assertSame(bitmap, new ItemState().processFilter(bitmap));
    }
}
