/*
 * Holds a source bitmap and an effect; process() runs the effect on the source and keeps the
 * returned bitmap in result for getResult.
 */
package app.filter;

import android.content.Context;
import android.graphics.Bitmap;

import app.filter.effect.ImageFilter;

// Runs the chosen effect on a bitmap; the effect's level is read when it runs
public class FilterProcessor {
    public ImageFilter filter;
    /**
     * Refers to this same instance, so calling setFilter through it changes this processor.
     */
    public FilterProcessor renderer = this;
    public Bitmap sourceBitmap;
    public Bitmap result;

    public FilterProcessor(Context context) {
    }

    public void setSourceBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    public void process() {
        this.result = applyFilter(sourceBitmap);
    }

    public Bitmap getResult() {
        return result;
    }

    public Bitmap applyFilter(Bitmap bitmap) {
        return filter.apply(bitmap);
    }
}
