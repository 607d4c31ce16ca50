/*
 * Builds MotionEvents for touch tests without a device.
 */
package pridatia.dslrcamera.camera.ambitiousapp;

import android.view.InputDevice;
import android.view.MotionEvent;

public class TouchEvents {
    // A touch-screen event with one finger per x, y pair, pointer ids 0, 1, ...
    public static MotionEvent ev(int action, float... xy) {
        // An odd count of values drops the last one.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            pp[i].id = i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Down time 0, event time 10, precision 1 in x and y, no meta, button, device or edge
        // values, and the touchscreen source.
        return MotionEvent.obtain(0, 10, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
