/*
 * Checks that the move detector reports how far the fingers' average position moved, and that a
 * finger going down or lifting does not itself count as movement.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.gesture;

import static org.junit.Assert.assertEquals;
import static pridatia.dslrcamera.camera.ambitiousapp.TouchEvents.ev;

import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CharacterBlurGestureTest {
    /**
     * Second finger, at pointer index 1, going down.
     */
    private static final int PD = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    /**
     * Pointer up carrying index 0, so the first finger lifts.
     */
    private static final int PU0 = MotionEvent.ACTION_POINTER_UP;
    private static final int MOVE = MotionEvent.ACTION_MOVE;
    private final List<float[]> seen = new ArrayList<>();

    /**
     * Feeds the events to a new detector built with a null context and records every focusDelta it
     * reports.
     */
    private void move(MotionEvent... events) {
        MoveGestureDetector d = new MoveGestureDetector(null, new MoveGestureDetector.SimpleOnMoveGestureListener() {
            @Override
            public boolean onMove(MoveGestureDetector g) {
                seen.add(new float[] {g.focusDelta.x, g.focusDelta.y});
                return true;
            }
        });
        for (MotionEvent e : events) d.onTouchEvent(e);
    }

    /**
     * Requires exactly as many reports as given, each value within 0.001.
     */
    private void expect(float[]... calls) {
        assertEquals(calls.length, seen.size());
        for (int i = 0; i < calls.length; i++) {
            for (int j = 0; j < calls[i].length; j++) assertEquals(calls[i][j], seen.get(i)[j], 0.001f);
        }
    }

    @Test
    public void focusDeltaFollowsAverageOfFingers() {
        // Trace with the positions listed in each event: the first move gives (15−10, 30−10) = (5,
        // 20); the two-finger move takes the average from (35, 30) to (55, 40), giving (20, 10);
        // after the first finger lifts, the remaining one goes from (85, 50) to (90, 40), giving
        // (5, −10). Down, pointer and up events add no report.
        move(ev(MotionEvent.ACTION_DOWN, 10, 10), ev(MOVE, 15, 30),
                ev(PD, 15, 30, 55, 30), ev(MOVE, 25, 30, 85, 50),
                ev(PU0, 25, 30, 85, 50), ev(MOVE, 90, 40), ev(MotionEvent.ACTION_UP, 90, 40));
        expect(new float[] {5, 20}, new float[] {20, 10}, new float[] {5, -10});
    }
}
