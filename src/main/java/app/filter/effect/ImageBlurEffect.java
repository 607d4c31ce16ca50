package app.filter.effect;

import android.graphics.Bitmap;

import util.BitmapBlur;

// Smooths the picture; the level is the blur radius in pixels
public class ImageBlurEffect extends ImageFilter {
    public int level;

    public void setBlurLevel(int level) {
        this.level = level;
    }

    @Override
    public Bitmap apply(Bitmap bitmap) {
        return BitmapBlur.blur(bitmap, level);
    }
}
