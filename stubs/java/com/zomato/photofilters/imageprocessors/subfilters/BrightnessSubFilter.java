/* Stands in for the photo-filter library's BrightnessSubFilter: adds the value to red, green and blue. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter extends SubFilter {
    public final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = argb(p, clamp(((p >> 16) & 0xFF) + brightness), clamp(((p >> 8) & 0xFF) + brightness),
                    clamp((p & 0xFF) + brightness));
        }
    }
}
