/* Stands in for the photo-filter library's SubFilter: one step of a filter, changing a bitmap's
 * pixels in place. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public abstract class SubFilter {

    public Bitmap process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        apply(pixels, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Changes the ARGB pixels, row by row; alpha is kept. */
    protected abstract void apply(int[] pixels, int width, int height);

    protected static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }

    protected static int argb(int pixel, int red, int green, int blue) {
        return (pixel & 0xFF000000) | (red << 16) | (green << 8) | blue;
    }
}
