/* Stands in for the photo-filter library's ContrastSubFilter: stretches each channel away from the
 * middle grey by the factor. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter extends SubFilter {
    public final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, stretch((p >> 16) & 0xFF), stretch((p >> 8) & 0xFF), stretch(p & 0xFF));
        }
    }

    private int stretch(int channel) {
        return clamp(((channel / 255f - 0.5f) * contrast + 0.5f) * 255f);
    }
}
