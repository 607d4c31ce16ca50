/* Stands in for the photo-filter library's VignetteSubfilter: darkens the picture towards its edges,
 * up to alpha/255 in the corners. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter extends SubFilter {
    public final int alpha;

    /**
     * The context is ignored here, unlike the library, which uses it to load its vignette image
     * from the app's resources.
     */
    public VignetteSubfilter(Context context, int alpha) {
        this.alpha = alpha;
    }

    @Override
    protected void apply(int[] pixels, int width, int height) {
        float cx = width / 2f, cy = height / 2f;
        float cornerSquared = cx * cx + cy * cy;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int p = pixels[i];
                float dx = x + 0.5f - cx, dy = y + 0.5f - cy;
                float keep = 1f - alpha / 255f * (dx * dx + dy * dy) / cornerSquared;
                pixels[i] = argb(p, clamp(((p >> 16) & 0xFF) * keep), clamp(((p >> 8) & 0xFF) * keep), clamp((p & 0xFF) * keep));
            }
        }
    }
}
