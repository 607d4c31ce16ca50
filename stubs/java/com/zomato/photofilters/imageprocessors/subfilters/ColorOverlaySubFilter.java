/* Stands in for the photo-filter library's ColorOverlaySubFilter: adds depth times each colour
 * factor to that channel. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter extends SubFilter {
    public final int depth;
    public final float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, clamp(((p >> 16) & 0xFF) + depth * red), clamp(((p >> 8) & 0xFF) + depth * green),
                    clamp((p & 0xFF) + depth * blue));
        }
    }
}
