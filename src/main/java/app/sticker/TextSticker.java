/*
 * Sticker that draws wrapped text over a background drawable, both through the sticker's matrix.
 * The background's intrinsic size fixes the sticker size. The text comes from the StaticLayout in
 * layout and is centred vertically, either over the whole sticker or inside textBounds.
 * getTextHeight measures how tall text wraps at a given width and size, using the shared
 * textPaint.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import pridatia.dslrcamera.camera.ambitiousapp.R;

public class TextSticker extends Sticker {

    public final Context context;
    public final Rect bounds3;
    public final Rect textBounds;
    public final TextPaint textPaint;
    public Drawable drawable;
    public StaticLayout layout;
    public float spacingAdd = 0.0f;
    /**
     * Line spacing passed to StaticLayout: each line height is multiplied by spacingMult, then
     * spacingAdd pixels are added.
     */
    public float spacingMult = 1.0f;
    public String text;
    public Layout.Alignment alignment;
    public float minTextSize;
    public float textSize;

    /**
     * Both rects start at the background drawable's full intrinsic
     * size.
     */
    public TextSticker(Context context) {
        this.context = context;
        this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.bounds3 = new Rect(0, 0, getWidth(), getHeight2());
        this.textBounds = new Rect(0, 0, getWidth(), getHeight2());
        // Sizes are stored in pixels, so with a scaled density of 2, 30sp and 50sp become 60 and
        // 100.
        this.minTextSize = spToPx(30.0f);
        this.textSize = spToPx(50.0f);
        this.alignment = Layout.Alignment.ALIGN_CENTER;

        this.textPaint.setTextSize(this.textSize);
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public void draw(Canvas canvas) {
        Matrix matrix = this.matrix;
        canvas.save();
        canvas.concat(matrix);
        if (this.drawable != null) {
            this.drawable.setBounds(this.bounds3);
            this.drawable.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        int dy;
        float dx;
        // A text area as wide as the sticker is taken to cover it, so the text is centred on the
        // full height: a 400-pixel sticker and a 100-pixel layout give dy 150. Otherwise the text
        // is centred in textBounds and shifted right by its left edge: top 50, height 200 and a
        // 100-pixel layout give dy 100.
        if (this.textBounds.width() == getWidth()) {
            dy = getHeight2() / 2 - this.layout.getHeight() / 2;
            dx = 0.0f;
        } else {
            Rect rect = this.textBounds;
            dy = rect.height() / 2 + rect.top - this.layout.getHeight() / 2;
            dx = (float) rect.left;
        }
        canvas.translate(dx, (float) dy);
        // layout must be set before the first draw, since it is used here without a null check.
        this.layout.draw(canvas);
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

    public final float spToPx(float sp) {
        // scaledDensity includes the user's font scale, so these sizes follow the system font
        // setting.
        return sp * this.context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Returns the wrapped height at the given width and text size. It leaves textPaint at that size.
     */
    public int getTextHeight(CharSequence text, int width, float textSize) {
        this.textPaint.setTextSize(textSize);
        // The final true makes StaticLayout add the font's top and bottom padding to the measured
        // height.
        return new StaticLayout(text, this.textPaint, width, Layout.Alignment.ALIGN_NORMAL, this.spacingMult, this.spacingAdd, true).getHeight();
    }
}
