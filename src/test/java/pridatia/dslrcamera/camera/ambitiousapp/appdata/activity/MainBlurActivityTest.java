/*
 * Robolectric tests for the brush-blur screen, where strokes paint an effect bitmap through the
 * brush paint's shader. Each test builds a 200 by 100 grey pattern as BlurSettings.originalBitmap,
 * opens MainBlurActivity and idles the main looper. shader() reads the bitmap inside the stroke
 * paint's shader by reflection. This lets tests tell the sharp scaled picture, scrlBitmap, apart
 * from effect bitmaps after the effect buttons, intensity changes, unblur and reset.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.signature.SignatureView;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

@RunWith(RobolectricTestRunner.class)
public class MainBlurActivityTest {
    MainBlurActivity a;

    @Before
    public void open() {
        int[] p = new int[200 * 100];
        // Each grey level is (37 x + 101 y) mod 256, so neighbouring pixels differ and any blur or
        // effect changes them; for example x 1, y 0 gives 37.
        for (int i = 0; i < p.length; i++) p[i] = 0xff000000 | ((i % 200) * 37 + (i / 200) * 101) % 256 * 0x010101;
        BlurSettings.originalBitmap = Bitmap.createBitmap(p, 200, 100, Bitmap.Config.ARGB_8888);
        a = Robolectric.buildActivity(MainBlurActivity.class).setup().get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int[] px(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    Bitmap shader() {
        // Reads the shader's private mBitmap field, the bitmap the brush paints with.
        return ReflectionHelpers.getField(a.brushView.strokePaint.getShader(), "mBitmap");
    }

    void touch(int action, float x, float y) {
        a.brushView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void effectButtonsAndTheirBarRemakeTheBrushShader() {
        // The 200 by 100 source is cached at 320 by 160, keeping its 2 to 1 shape.
        assertEquals(320, a.cachedBitmap.getWidth());
        assertEquals(160, a.cachedBitmap.getHeight());
        int[] sharp = px(a.scrlBitmap);
        a.findViewById(R.id.layoutBlur).performClick();
        assertEquals(View.VISIBLE, a.buttonScrollLayout.getVisibility());
        // b4 shows the intensity bar, which then stays visible while the loop presses every effect
        // button.
        a.findViewById(R.id.b4).performClick();
        assertEquals(View.VISIBLE, a.intensityLayout.getVisibility());
        for (int id : new int[] {R.id.b1, R.id.b2, R.id.b3, R.id.b4}) {
            a.findViewById(id).performClick();
            assertFalse(Arrays.equals(sharp, px(shader())));
            // Intensity 0 gives a new bitmap whose pixels equal the sharp picture, and full
            // intensity brings the effect back.
            a.intensitySeekBar.setProgress(0);
            assertNotSame(a.scrlBitmap, shader());
            assertArrayEquals(sharp, px(shader()));
            a.intensitySeekBar.setProgress(a.intensitySeekBar.getMax());
            assertFalse(Arrays.equals(sharp, px(shader())));
        }
    }

    void draw() {
        // Renders the brush view once at the cached size; the stroke and zoom tests do this before
        // sending touches.
        a.brushView.draw(new Canvas(Bitmap.createBitmap(320, 160, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void strokeAndDoneOpenTheEditorWithThePainting() {
        draw();
        assertTrue(a.brushView.currentPath.isEmpty());
        touch(MotionEvent.ACTION_DOWN, 100, 140);
        touch(MotionEvent.ACTION_MOVE, 150, 150);
        // The path grows on the move, not just on the down.
        assertFalse(a.brushView.currentPath.isEmpty());
        touch(MotionEvent.ACTION_UP, 200, 150);
        a.findViewById(R.id.imgDone).performClick();
        assertTrue(a.progressDialog.isShowing());
        // The editor starts after a delayed post, and 300 ms of looper time covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(EditActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The painting handed to the editor has the cached bitmap's size.
        assertEquals(a.cachedBitmap.getWidth(), FontSettings.bitmap.getWidth());
        assertEquals(a.cachedBitmap.getHeight(), FontSettings.bitmap.getHeight());
        assertFalse(a.progressDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unblurBrushZoomAndBackTabs() {
        a.findViewById(R.id.b3).performClick();
        a.findViewById(R.id.layoutUnBlur).performClick();
        // Unblur paints with the sharp picture itself.
        assertSame(a.scrlBitmap, shader());
        a.findViewById(R.id.layoutBrush).performClick();
        assertEquals(View.VISIBLE, a.brushSizeLayout.getVisibility());
        a.brushSizeSeekBar.setProgress(20);
        a.distanceSeekBar.setProgress(10);
        assertEquals(20f, a.brushView.brushSize, 0);
        // Distance progress 10 is expected to give an offset distance of 60.
        assertEquals(60, a.brushView.offsetDistance);
        a.findViewById(R.id.layoutZoom).performClick();
        // zoomMode is static, so its value is shared across instances.
        assertTrue(MainBlurActivity.zoomMode);
        assertEquals(View.INVISIBLE, a.brushSizeLayout.getVisibility());
        draw();
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 90);
        // In zoom mode a drag pans the view by the finger's movement, here 30 right and 10 up.
        assertEquals(30f, a.brushView.offsetX, 0.01f);
        assertEquals(-10f, a.brushView.offsetY, 0.01f);
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    AlertDialog reset() {
        a.findViewById(R.id.resetbtn).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected message keeps its trailing space.
        assertEquals("Your current progress will be lost. Are you sure? ",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return d;
    }

    @Test
    public void resetNoKeepsTheWorkAndYesStartsOver() {
        SignatureView first = a.brushView;
        a.findViewById(R.id.b1).performClick();
        Bitmap effect = shader();
        // Declining keeps the same brush view and effect shader, and the tab label colour stays as
        // it was.
        reset().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertSame(first, a.brushView);
        assertSame(effect, shader());
        assertEquals(0xff3a3a3a, a.tabLabel2.getCurrentTextColor());
        reset().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting puts in a new brush view as the only child of the parent layout, back on the
        // sharp picture and with the intensity bar hidden.
        assertNotSame(first, a.brushView);
        assertEquals(1, a.parentLayout.getChildCount());
        assertSame(a.brushView, a.parentLayout.getChildAt(0));
        assertSame(a.scrlBitmap, shader());
        assertEquals(View.INVISIBLE, a.intensityLayout.getVisibility());
    }
}
