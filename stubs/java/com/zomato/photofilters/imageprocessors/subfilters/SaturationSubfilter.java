/* Stands in for the photo-filter library's SaturationSubfilter: multiplies the HSL saturation by the
 * level (kept within 0..1), keeping hue and lightness; a level of 0 or below gives grey. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class SaturationSubfilter extends SubFilter {
    public final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
            float lightness = (max + min) / 2f;
            float saturation = max == min ? 0 : (max - min) / (255f - Math.abs(max + min - 255f));
            float newSaturation = Math.max(0f, Math.min(1f, saturation * level));
            // At fixed hue and lightness each channel lies on a line through the lightness.
            float factor = saturation == 0 ? 0 : newSaturation / saturation;
            pixels[i] = argb(p, clamp(lightness + (r - lightness) * factor), clamp(lightness + (g - lightness) * factor),
                    clamp(lightness + (b - lightness) * factor));
        }
    }
}
