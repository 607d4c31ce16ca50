/*
 * Sticker backed by a Drawable whose intrinsic size sets the sticker's width, its height and the
 * bounds it is drawn into.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    public Drawable drawable;

    public Rect bounds2;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Fixed at construction, so later changes to the drawable's intrinsic size do not resize
        // it.
        this.bounds2 = new Rect(0, 0, getWidth(), getHeight2());
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // save and restore keep the sticker's matrix from affecting whatever the canvas draws
        // next.
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(this.bounds2);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight2() {
        return this.drawable.getIntrinsicHeight();
    }
}
