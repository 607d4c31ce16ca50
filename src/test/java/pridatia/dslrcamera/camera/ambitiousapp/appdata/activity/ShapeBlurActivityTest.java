/*
 * Drives the shape-blur screen under Robolectric with a 64×48 picture whose left half is black and
 * right half white, so any blur visibly changes pixels along the middle edge. Each test builds the
 * activity after placing that picture in the static BlurSettings.originalBitmap, then clicks its
 * controls and checks the fields, views and static settings they change. Bitmaps are compared
 * pixel by pixel through small helpers, because decoded resources and recomputed blurs are new
 * objects.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import app.signature.MaskShapeView;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlurActivityTest {
    /**
     * The activity under test, rebuilt before every test.
     */
    private ShapeBlurActivity a;

    @Before
    public void open() {
        int w = 64, h = 48;
        int[] px = new int[w * h];
        // The column is i % w, so columns 0 to 31 are black and 32 to 63 white; for example i = 31
        // is black, i = 32 is white, and i = 64 starts the second row in black again.
        for (int i = 0; i < px.length; i++) px[i] = i % w < w / 2 ? 0xFF000000 : 0xFFFFFFFF;
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        picture.setPixels(px, 0, w, 0, 0, w, h);
        // The picture goes into the static setting before the build, so it is in place when the
        // activity is created.
        BlurSettings.originalBitmap = picture;
        a = Robolectric.buildActivity(ShapeBlurActivity.class).setup().get();
    }

    /**
     * Copies all pixels row by row into one array of width times height values, so two bitmaps can
     * be compared with array equality.
     */
    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    /**
     * Decodes a drawable resource into a new bitmap and returns its pixels, for comparison with
     * the mask the view holds.
     */
    private int[] mask(int id) {
        return pixels(BitmapFactory.decodeResource(a.getResources(), id));
    }

    /**
     * Bitmap shown in the lower image view; the casts assume that view holds a BitmapDrawable.
     */
    private Bitmap bottom() {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.bottom)).getDrawable()).getBitmap();
    }

    @Test
    public void shapeButtonSetsIndexAndMask() {
        a.findViewById(R.id.s5).performClick();
        assertEquals(5, BlurSettings.shapeIndex);
        // The s5 button loads the shape_4 drawable as its mask; the check against shape_20 makes
        // sure the equality is not passing only because every mask decodes alike.
        assertArrayEquals(mask(R.drawable.shape_4), pixels(a.blurView.maskBitmap));
        assertFalse(Arrays.equals(mask(R.drawable.shape_20), pixels(a.blurView.maskBitmap)));
        // The mask view stays the first child of the canvas after the change.
        assertSame(a.blurView, a.canvasLayout.getChildAt(0));
    }

    @Test
    public void inverseButtonSwapsLayers() {
        // In normal mode the sharp picture lies underneath and the blurred picture, cut to the
        // shape, sits on top.
        assertSame(a.originalBitmap, bottom());
        assertSame(a.blurredBitmap, a.blurView.sourceBitmap);
        // Each click flips mode between 0 and 1 and swaps the two bitmaps between the layers; the
        // button's icon is identified by the resource it was created from.
        a.blurImageButton.performClick();
        assertEquals(1, a.mode);
        assertSame(a.blurredBitmap, bottom());
        assertSame(a.originalBitmap, a.blurView.sourceBitmap);
        assertEquals(R.drawable.blur_shape, shadowOf(a.blurImageButton.getDrawable()).getCreatedFromResId());
        a.blurImageButton.performClick();
        assertEquals(0, a.mode);
        assertSame(a.originalBitmap, bottom());
        assertSame(a.blurredBitmap, a.blurView.sourceBitmap);
    }

    @Test
    public void releasingTheBarReblurs() {
        // Runs AsyncTask work on the calling thread so the reblur finishes inside the test; its
        // result is still posted, hence the looper idle afterwards.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Bitmap before = a.blurredBitmap;
        // Precondition: the blur made at startup has already changed the black-and-white edge.
        assertFalse(Arrays.equals(pixels(a.originalBitmap), pixels(before)));
        SeekBar bar = a.seekBar;
        // Moving the bar alone keeps the same blurred bitmap; only releasing it starts a new blur.
        bar.setProgress(0);
        assertSame(before, a.blurredBitmap);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(before, a.blurredBitmap);
        // At progress 0 the new blur comes out pixel-identical to the original, and the mask view
        // is given that new bitmap.
        assertArrayEquals(pixels(a.originalBitmap), pixels(a.blurredBitmap));
        assertSame(a.blurredBitmap, a.blurView.sourceBitmap);
    }

    @Test
    public void colourSwitchAndColourReachTheShape() {
        // Expected filter for red; assertEquals relies on two filters comparing equal by colour
        // and mode.
        PorterDuffColorFilter red = new PorterDuffColorFilter(0xFFFF0000, PorterDuff.Mode.SRC_ATOP);
        a.findViewById(R.id.colors13).performClick();
        assertEquals(0xFFFF0000, a.blurView.color);
        assertEquals(red, a.blurView.tintPaint.getColorFilter());
        SwitchCompat toggle = a.findViewById(R.id.togglebtn);
        toggle.setChecked(false);
        // The switch's effect is applied on the main looper, so the looper is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.blurView.showOverlay);
        // With the overlay off the tint becomes a transparent CLEAR filter and the colour strip is
        // hidden.
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.CLEAR), a.blurView.tintPaint.getColorFilter());
        assertEquals(View.INVISIBLE, a.colorScrollView.getVisibility());
        // Inverting and then picking another shape keep the same view instance and keep the
        // overlay off; switching back on restores the remembered red.
        MaskShapeView shape = a.blurView;
        a.blurImageButton.performClick();
        a.findViewById(R.id.s15).performClick();
        assertSame(shape, a.blurView);
        assertFalse(a.blurView.showOverlay);
        toggle.setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.blurView.showOverlay);
        assertEquals(red, a.blurView.tintPaint.getColorFilter());
    }

    @Test
    public void closedScreenNoLongerHearsTheSwitch() {
        // A second screen is created and destroyed; a synchronous "custom-message" broadcast with
        // pos set to false then reaches only the live screen, so the destroyed one keeps its
        // overlay on.
        ActivityController<ShapeBlurActivity> closed = Robolectric.buildActivity(ShapeBlurActivity.class).setup().destroy();
        LocalBroadcastManager.getInstance(a).sendBroadcastSync(new Intent("custom-message").putExtra("pos", false));
        assertTrue(closed.get().blurView.showOverlay);
        assertFalse(a.blurView.showOverlay);
    }

    @Test
    public void shapesAndAdjustTabsShowTheirStripsAndBackLeaves() {
        // The adjust tab shows the expand layout and colour strip and hides the shape holder; the
        // shape tab does the reverse.
        a.findViewById(R.id.adjustlayout).performClick();
        assertEquals(View.VISIBLE, a.expandLayout.getVisibility());
        assertEquals(View.VISIBLE, a.colorScrollView.getVisibility());
        assertEquals(View.INVISIBLE, a.holderLayout.getVisibility());
        a.findViewById(R.id.selectshapebtn).performClick();
        assertEquals(View.VISIBLE, a.holderLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.expandLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.colorScrollView.getVisibility());
        a.findViewById(R.id.btnBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneOpensEditorWithThePicture() {
        // Cleared first so the later size checks prove that the Done click stored a new bitmap.
        FontSettings.bitmap = null;
        a.findViewById(R.id.imgDone).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // The bitmap handed to the editor has the original picture's size.
        assertEquals(a.originalBitmap.getWidth(), FontSettings.bitmap.getWidth());
        assertEquals(a.originalBitmap.getHeight(), FontSettings.bitmap.getHeight());
        assertTrue(a.isFinishing());
    }
}
