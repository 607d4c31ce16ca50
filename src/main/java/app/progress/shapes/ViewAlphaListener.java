/*
 * On each animator frame, copies the animated value into the shape's paint alpha and invalidates
 * the view so the next draw shows it. The animator must produce Integer values, since the cast
 * throws otherwise.
 */
package app.progress.shapes;

import android.animation.ValueAnimator;

import net.bohush.geometricprogressview.GeometricProgressView;

public class ViewAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    public final GeometricProgressView view;
    public final PathPaint shape;

    public ViewAlphaListener(GeometricProgressView geometricProgressView, PathPaint pathPaint) {
        this.view = geometricProgressView;
        this.shape = pathPaint;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Alpha values outside 0 to 255 are left to Paint to handle.
        this.shape.paint.setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
        this.view.invalidate();
    }
}
