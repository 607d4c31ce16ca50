package app.signature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.view.InputDevice;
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

    private static MotionEvent ev(int action, float... xy) {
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
        return MotionEvent.obtain(0, 10, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    @Test
    public void everyShapeIndexHasAMaskAndIcon() {
        Bitmap source = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        for (int i = 1; i <= 32; i++) {
            BlurSettings.shapeIndex = i;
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
        assertEquals(30f, v.posX, 0.01f);
        assertEquals(20f, v.posY, 0.01f);
        v.onTouchEvent(ev(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 120, 430, 120));
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 100, 120, 500, 120));
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 0, 120, 4000, 120));
        assertEquals(1.1f, v.scaleFactor, 0.001f);
        v.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 1000, 120, 1400, 120));
        assertEquals(0.3f, v.scaleFactor, 0.001f);
    }
}
