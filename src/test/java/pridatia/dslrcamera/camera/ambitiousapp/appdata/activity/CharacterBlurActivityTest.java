/*
 * Robolectric tests for the screen that blurs a picture but keeps it sharp under a movable
 * character mask. Before each test a striped bitmap is put in BlurSettings.originalBitmap and
 * AsyncTask work is forced to run inline. The main looper is then idled so the first blur and the
 * mask loading finish. Tests read state straight from the activity and its ImageViewTouch view:
 * the shown bitmap, the static blurredImage, the mask and frame bitmaps, and the draw matrix,
 * which matrix() refreshes by calling onDraw before reading it.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pridatia.dslrcamera.camera.ambitiousapp.TouchEvents.ev;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.ImageViewTouch;

@RunWith(RobolectricTestRunner.class)
public class CharacterBlurActivityTest {
    private CharacterBlurActivity a;

    @Before
    public void open() {
        int w = 48, h = 36;
        int[] px = new int[w * h];
        // Columns alternate in bands of four: x 0 to 3 are black, x 4 to 7 are white, and so on.
        // Any blur therefore visibly changes the pixels at each band edge.
        for (int i = 0; i < px.length; i++) px[i] = (i % w) / 4 % 2 == 0 ? 0xFF000000 : 0xFFFFFFFF;
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        picture.setPixels(px, 0, w, 0, 0, w, h);
        BlurSettings.originalBitmap = picture;
        // Runs AsyncTask background work on the calling thread, so the blur task needs only the
        // looper idle below to deliver its result.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a = Robolectric.buildActivity(CharacterBlurActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int[] pixels(Bitmap b) {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return px;
    }

    private int[] asset(String name) throws IOException {
        // Decodes a bundled PNG from the folder named by BlurSettings.assetFolder, so that loaded
        // masks and frames can be compared pixel by pixel.
        return pixels(BitmapFactory.decodeStream(a.getAssets().open(BlurSettings.assetFolder + "/" + name)));
    }

    private Bitmap shown() {
        return ((BitmapDrawable) a.characterBlurImageView.getDrawable()).getBitmap();
    }

    private float[] matrix() {
        // drawMatrix is rebuilt from the view's translation, scale and rotation during onDraw, so
        // its values are stale until onDraw runs; any canvas will do.
        a.touchImageView.onDraw(new Canvas());
        float[] v = new float[9];
        // Index 0 is the x scale, 1 the x skew, 2 the x translation and 5 the y translation.
        a.touchImageView.drawMatrix.getValues(v);
        return v;
    }


    private void touch(MotionEvent... events) {
        for (MotionEvent e : events) a.touchImageView.dispatchTouchEvent(e);
    }

    @Test
    public void opensBlurredPictureUnderFirstCharacter() throws IOException {
        assertFalse(a.progressDialog.isShowing());
        assertSame(a.previewImage, shown());
        assertSame(CharacterBlurActivity.blurredImage, a.touchImageView.uiBitmap);
        // The blurred copy must differ from the source, which the stripes guarantee.
        assertFalse(Arrays.equals(pixels(a.sourceImage), pixels(CharacterBlurActivity.blurredImage)));
        // The first character's mask and frame are loaded on open.
        assertArrayEquals(asset("mask_1.png"), pixels(a.touchImageView.maskBitmap));
        assertArrayEquals(asset("frame_1.png"), pixels(a.touchImageView.frameBitmap));
    }

    @Test
    public void listShowsCharactersAndTapLoadsMaskAndFrame() throws IOException {
        assertEquals(BlurSettings.characterItems.length, a.blurListView.getAdapter().getCount());
        // The child index is the adapter position minus the first visible position, so this picks
        // the item at position 1.
        View item = a.blurListView.getChildAt(1 - a.blurListView.getFirstVisiblePosition());
        assertNotNull(((ImageView) item.findViewById(R.id.imageShape)).getDrawable());
        float x = (item.getLeft() + item.getRight()) / 2f, y = (item.getTop() + item.getBottom()) / 2f;
        a.blurListView.dispatchTouchEvent(ev(MotionEvent.ACTION_DOWN, x, y));
        a.blurListView.dispatchTouchEvent(ev(MotionEvent.ACTION_UP, x, y));
        // Tapping position 1 loads the second mask and frame.
        assertArrayEquals(asset("mask_2.png"), pixels(a.touchImageView.maskBitmap));
        assertArrayEquals(asset("frame_2.png"), pixels(a.touchImageView.frameBitmap));
    }

    @Test
    public void barsReblurPictureAndCharacter() {
        // The blur made on open, kept for comparison with the stronger one.
        Bitmap level4 = CharacterBlurActivity.blurredImage;
        a.imageBlurSeekBar.setProgress(12);
        Bitmap level12 = shown();
        // Moving the picture bar replaces both the shown bitmap and the static blurredImage with
        // one new bitmap.
        assertSame(CharacterBlurActivity.blurredImage, level12);
        assertFalse(Arrays.equals(pixels(level4), pixels(level12)));
        a.characterBlurSeekBar.setProgress(0);
        assertSame(CharacterBlurActivity.blurredImage, a.touchImageView.uiBitmap);
        // At character blur 0 the bitmap under the character matches the source pixels exactly.
        assertArrayEquals(pixels(a.sourceImage), pixels(a.touchImageView.uiBitmap));
    }

    @Test
    public void buttonsSwitchListAndBars() {
        a.blurLevelImageView.performClick();
        assertEquals(View.VISIBLE, a.seekBarsLayout.getVisibility());
        assertEquals(View.GONE, a.listViewLayout.getVisibility());
        a.charactersImageView.performClick();
        assertEquals(View.GONE, a.seekBarsLayout.getVisibility());
        assertEquals(View.VISIBLE, a.listViewLayout.getVisibility());
    }

    @Test
    public void fingersMoveScaleAndRotateCharacter() {
        float[] m0 = matrix();
        // A one-finger drag of 30 right and 20 down adds exactly that amount to the translation.
        touch(ev(MotionEvent.ACTION_DOWN, 100, 100), ev(MotionEvent.ACTION_MOVE, 130, 120), ev(MotionEvent.ACTION_UP, 130, 120));
        float[] m1 = matrix();
        assertEquals(m0[2] + 30, m1[2], 0.01f);
        assertEquals(m0[5] + 20, m1[5], 0.01f);
        // The pointer down and up for the second finger carry pointer index 1 in the action's
        // index bits.
        int pd = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int pu = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The finger span is 200 at pointer down, 300 at the first move and 500 at the second. The
        // expected factor, 5/3, is 500 over 300: the span at the last move over the span at the
        // first move, not at pointer down.
        touch(ev(MotionEvent.ACTION_DOWN, 150, 300), ev(pd, 150, 300, 350, 300),
                ev(MotionEvent.ACTION_MOVE, 100, 300, 400, 300), ev(MotionEvent.ACTION_MOVE, 0, 300, 500, 300),
                ev(pu, 0, 300, 500, 300), ev(MotionEvent.ACTION_UP, 0, 300));
        float[] m2 = matrix();
        assertEquals(m1[0] * 5 / 3, m2[0], 0.01f);
        assertEquals(0, m2[1], 0.01f);
        // The two fingers turn from a horizontal line to a vertical one with the same span of 200,
        // which is a 90 degree turn with no change of scale.
        touch(ev(MotionEvent.ACTION_DOWN, 200, 300), ev(pd, 200, 300, 400, 300),
                ev(MotionEvent.ACTION_MOVE, 300, 200, 300, 400), ev(pu, 300, 200, 300, 400), ev(MotionEvent.ACTION_UP, 300, 200));
        float[] m3 = matrix();
        assertEquals(90, a.touchImageView.rotation, 0.01f);
        // After a 90 degree turn the x scale entry is cos 90 times the scale, which is 0. The skew
        // entry is minus sin 90 times the scale, which is the old x scale negated.
        assertEquals(0, m3[0], 0.01f);
        assertEquals(-m2[0], m3[1], 0.01f);
        // The static last offset tracks the view's current x translation.
        assertEquals(ImageViewTouch.lastOffsetX, a.touchImageView.translateX, 0);
    }

    @Test
    public void doneOpensEditorWithPicture() {
        // Cleared so that the size checks prove the click stored a new bitmap.
        FontSettings.bitmap = null;
        a.doneImageView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives a capture of the whole frame layout.
        assertEquals(a.mainFrameLayout.getWidth(), FontSettings.bitmap.getWidth());
        assertEquals(a.mainFrameLayout.getHeight(), FontSettings.bitmap.getHeight());
        assertTrue(a.isFinishing());
    }

    @Test
    public void backLeaves() {
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }
}
