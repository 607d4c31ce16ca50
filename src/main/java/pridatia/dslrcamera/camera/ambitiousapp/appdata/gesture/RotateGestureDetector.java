package pridatia.dslrcamera.camera.ambitiousapp.appdata.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Follows the vector from the first to the second finger while two fingers are down and reports
 * it as it was at the previous event and as it is now.
 */
public class RotateGestureDetector {

    public float prevDiffX, prevDiffY, currDiffX, currDiffY;

    public final SimpleOnRotateGestureListener listener;
    public boolean inProgress;

    public RotateGestureDetector(Context context, SimpleOnRotateGestureListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (event.getPointerCount() < 2 || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            inProgress = false;
            return true;
        }
        currDiffX = event.getX(1) - event.getX(0);
        currDiffY = event.getY(1) - event.getY(0);
        if (inProgress && action == MotionEvent.ACTION_MOVE) {
            listener.onRotate(this);
        }
        prevDiffX = currDiffX;
        prevDiffY = currDiffY;
        inProgress = true;
        return true;
    }

    public static class SimpleOnRotateGestureListener {
        public boolean onRotate(RotateGestureDetector detector) {
            return false;
        }
    }
}
