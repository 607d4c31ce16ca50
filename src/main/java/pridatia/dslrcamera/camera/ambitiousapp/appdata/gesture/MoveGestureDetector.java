package pridatia.dslrcamera.camera.ambitiousapp.appdata.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Follows the focus point (the average position of the fingers on the screen) and reports how far
 * it moved since the previous event.
 */
public class MoveGestureDetector {

    public final PointF focusDelta = new PointF();

    public final SimpleOnMoveGestureListener listener;
    public final PointF prevFocus = new PointF();

    public MoveGestureDetector(Context context, SimpleOnMoveGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // A finger going up is left out, so the focus of the remaining fingers is the new start.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                sumX += event.getX(i);
                sumY += event.getY(i);
                count++;
            }
        }
        float focusX = sumX / count;
        float focusY = sumY / count;
        if (action == MotionEvent.ACTION_MOVE) {
            focusDelta.set(focusX - prevFocus.x, focusY - prevFocus.y);
            listener.onMove(this);
        }
        prevFocus.set(focusX, focusY);
        return true;
    }

    public static class SimpleOnMoveGestureListener {
        public boolean onMove(MoveGestureDetector detector) {
            return false;
        }
    }
}
