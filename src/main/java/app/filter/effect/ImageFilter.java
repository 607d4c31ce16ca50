package app.filter.effect;

import android.graphics.Bitmap;

// An effect FilterProcessor runs: returns a new bitmap and leaves its input as it is
public abstract class ImageFilter {
    public abstract Bitmap apply(Bitmap bitmap);
}
