// Stands in for SimpleRatingBar (com.iarcuschin.simpleratingbar), which no registry here serves:
// only the members the app calls. It draws five stars; a touch sets the rating and tells the
// listener, with fromUser true.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingBarChangeListener listener;

    /**
     * Only the base View reads attrs here; the library's own rating attributes, such as star count
     * or starting rating, are not applied.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only lifting the finger rates here, rounded up to a whole star from 1 to 5; the
            // library also allows fractional ratings by step size.
            rating = Math.max(1, Math.min(STARS, (int) (event.getX() * STARS / getWidth()) + 1));
            invalidate();
            if (listener != null) {
                listener.onRatingChanged(this, rating, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) STARS;
        float radius = Math.min(cell, getHeight()) / 2;
        for (int i = 0; i < STARS; i++) {
            star.reset();
            for (int k = 0; k < 10; k++) {
                double angle = Math.PI * k / 5 - Math.PI / 2;
                float r = k % 2 == 0 ? radius : radius * 0.4f;
                float x = cell * i + cell / 2 + (float) (r * Math.cos(angle));
                float y = getHeight() / 2f + (float) (r * Math.sin(angle));
                if (k == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            paint.setStyle(i < rating ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i < rating ? 0xFFFFC107 : Color.GRAY);
            canvas.drawPath(star, paint);
        }
    }

    /** The rating change listener. */
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }
}
