/*
 * On each animator frame, writes the animated Integer into the shape's paint alpha, then
 * invalidates the view to force a redraw with the new transparency. Non-Integer animated values
 * make the cast throw.
 */
package app.progress.shapes;

import android.animation.ValueAnimator;

import net.bohush.geometricprogressview.GeometricProgressView;

public class ViewAlphaUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final GeometricProgressView view;
    public final PathPaint shape;

    public ViewAlphaUpdater(GeometricProgressView geometricProgressView, PathPaint pathPaint) {
        this.view = geometricProgressView;
        this.shape = pathPaint;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The paint object is shared with whoever draws the shape, so this change shows on the
        // next draw.
        this.shape.paint.setAlpha(((Integer) valueAnimator.getAnimatedValue()).intValue());
        this.view.invalidate();
    }
}
