/*
 * Tests MaskShapeView on two counts. Every shape index from 1 to 32 must give it a mask and an
 * overlay bitmap, and one-finger and two-finger touches must move it and scale it within limits.
 */
package app.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static pridatia.dslrcamera.camera.ambitiousapp.TouchEvents.ev;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlurMaskShapeViewTest {
    private MaskShapeView v;

    @Before
    public void make() {
        v = new MaskShapeView(RuntimeEnvironment.getApplication());
    }


    @Test
    public void everyShapeIndexHasAMaskAndIcon() {
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int i = 1; i <= 32; i++) {
            BlurSettings.shapeIndex = i;
            // Cleared first so that a bitmap left by the previous index cannot pass the check; the
            // static shapeIndex is left at 32 afterwards.
            v.maskBitmap = null;
            v.overlayBitmap = null;
            v.setSourceBitmap(source);
            assertNotNull("mask " + i, v.maskBitmap);
            assertNotNull("icon " + i, v.overlayBitmap);
        }
    }

    @Test
    public void dragMovesAndPinchStaysWithinLimits() {
        v.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 100, 100));
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 130, 120));
        // The finger moved 30 right and 20 down from where it went down.
        assertEquals(30f, v.posX, 0.01f);
        assertEquals(20f, v.posY, 0.01f);
        // A second finger goes down as pointer index 1, 300 px to the right of the first.
        v.onTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 120, 430, 120));
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 100, 120, 500, 120));
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 0, 120, 4000, 120));
        // The spread grows from 300 to 4000 px, but the scale stops at 1.1; shrinking it to 400 px
        // below then drives the scale to its lower limit, 0.3.
        assertEquals(1.1f, v.scaleFactor, 0.001f);
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 1000, 120, 1400, 120));
        assertEquals(0.3f, v.scaleFactor, 0.001f);
    }
}
