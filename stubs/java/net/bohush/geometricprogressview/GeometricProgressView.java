// Stands in for GeometricProgressView (net.bohush.geometricprogressview), which no registry here
// serves. The app's app.progress.shapes classes hold its figures (PathPaint) and their alpha
// animation (ViewAlphaListener); this view lays the figures round its centre, draws them and
// fades each in turn.
package net.bohush.geometricprogressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.progress.shapes.PathPaint;
import app.progress.shapes.ViewAlphaListener;

public class GeometricProgressView extends View {
    private static final int NUMBER_OF_ANGLES = 6;
    private static final long DURATION = 1000L;
    private final List<PathPaint> figures = new ArrayList<>();
    private final List<ValueAnimator> animators = new ArrayList<>();

    public GeometricProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        stopAnimation();
        figures.clear();
        float cx = w / 2f, cy = h / 2f, radius = Math.min(w, h) / 2f;
        for (int i = 0; i < NUMBER_OF_ANGLES; i++) {
            double a1 = 2 * Math.PI * i / NUMBER_OF_ANGLES, a2 = 2 * Math.PI * (i + 1) / NUMBER_OF_ANGLES;
            Path path = new Path();
            path.moveTo(cx, cy);
            path.lineTo(cx + (float) (radius * Math.cos(a1)), cy + (float) (radius * Math.sin(a1)));
            path.lineTo(cx + (float) (radius * Math.cos(a2)), cy + (float) (radius * Math.sin(a2)));
            path.close();
            PathPaint figure = new PathPaint(path, 0xFF3F51B5, 255);
            figures.add(figure);
            ValueAnimator animator = ValueAnimator.ofInt(255, 0);
            animator.setDuration(DURATION);
            animator.setStartDelay(DURATION * i / NUMBER_OF_ANGLES);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ViewAlphaListener(this, figure));
            animators.add(animator);
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    private void stopAnimation() {
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PathPaint figure : figures) {
            canvas.drawPath(figure.path, figure.paint);
        }
    }
}
