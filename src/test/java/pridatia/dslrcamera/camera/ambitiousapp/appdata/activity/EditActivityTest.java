/*
 * Robolectric tests for the editor that puts filters, stickers and text over the picture handed in
 * through FontSettings.bitmap and then saves the result. Each test starts from a 4 by 3 bitmap of
 * one colour, opens EditActivity and idles the main looper so that posted layout work completes.
 * Helpers dispatch raw touches, search a view tree for a type, read the shown pixel and fetch
 * filter thumbnails. The tests then drive the filter list, the sticker grid dialog, the text
 * dialog with its colour picker and the save button, and call applyText directly.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import app.sticker.Sticker;
import app.sticker.TextSticker;

import com.flask.colorpicker.ColorPickerView;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    /**
     * A single colour fills the whole picture, so any one pixel shows what a filter did.
     */
    private static final int SOURCE = 0xFF804020;
    private EditActivity activity;

    @Before
    public void open() {
        Bitmap picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        picture.eraseColor(SOURCE);
        FontSettings.bitmap = picture;
        activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every pending main-looper task without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Depth-first search that returns the first view, the given view included, that is an instance
     * of type, or null if none is.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private int shownPixel() {
        // Every pixel holds SOURCE before filtering, so pixel (1, 1) stands for the whole picture.
        return ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private View filterThumb(int position) {
        RecyclerView list = activity.findViewById(R.id.rvInstaFilter);
        // The view holder exists only once the list has laid out that position, so callers idle
        // first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterTapChangesPictureAndNoneRestoresIt() {
        activity.findViewById(R.id.layEffect).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.filterLayout.getVisibility());
        // There are 17 entries, and position 0 is the no-filter choice.
        assertEquals(17, activity.filterAdapter.getItemCount());
        filterThumb(4).performClick();
        // Mars: contrast 1.5 then brightness +10
        assertEquals(0xFF8A2A0A, shownPixel());
        // The filter draws into a new bitmap; the input passed through FontSettings stays
        // unchanged.
        assertEquals(SOURCE, FontSettings.bitmap.getPixel(1, 1));
        idle();
        // The selected state appears only after the adapter rebinds, hence the idle.
        assertTrue(filterThumb(4).findViewById(R.id.img_bg_view).isSelected());
        filterThumb(0).performClick();
        // Choosing position 0 shows the original bitmap object itself again.
        assertSame(FontSettings.bitmap, ((BitmapDrawable) activity.frameImage.getDrawable()).getBitmap());
    }

    @Test
    public void stickerTapAddsStickerAndDeleteIconRemovesIt() {
        activity.findViewById(R.id.laySticker).performClick();
        assertTrue(activity.stickerDialog.isShowing());
        GridView grid = activity.stickerDialog.findViewById(R.id.gridStickerList);
        // The sticker grid lists 60 items, each at least 40 dp wide after layout.
        assertEquals(60, grid.getCount());
        idle();
        assertTrue(grid.getChildAt(0).getWidth() >= 40 * activity.getResources().getDisplayMetrics().density);
        grid.performItemClick(null, 7, 7);
        idle();
        assertFalse(activity.stickerDialog.isShowing());
        assertEquals(1, activity.stickerView.stickers.size());
        Sticker sticker = activity.stickerView.stickers.get(0);
        float[] corners = new float[8];
        // fillBounds gives the sticker's four corners in its own space; mapping them through its
        // matrix gives view coordinates.
        sticker.fillBounds(corners);
        sticker.matrix.mapPoints(corners);
        // A tap on the first corner hits the delete icon, which removes the sticker.
        touch(activity.stickerView, MotionEvent.ACTION_DOWN, corners[0], corners[1]);
        touch(activity.stickerView, MotionEvent.ACTION_UP, corners[0], corners[1]);
        assertTrue(activity.stickerView.stickers.isEmpty());
    }

    @Test
    public void textWithFontAndColourBecomesStickerAndBlankTextToasts() {
        activity.findViewById(R.id.layText).performClick();
        Dialog dialog = activity.textDialog;
        EditText input = dialog.findViewById(R.id.edt_text);
        // Text of spaces only counts as empty, so Done shows a toast and adds no sticker.
        input.setText("   ");
        dialog.findViewById(R.id.btn_done).performClick();
        assertEquals("Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.stickerView.stickers.isEmpty());
        // Bold followed by normal leaves a normal-style typeface shared by the input and
        // FontSettings.
        dialog.findViewById(R.id.iv_bold).performClick();
        dialog.findViewById(R.id.iv_normal).performClick();
        assertSame(input.getTypeface(), FontSettings.typeface);
        assertEquals(Typeface.NORMAL, FontSettings.typeface.getStyle());
        input.setText("Hello");
        GridView fonts = dialog.findViewById(R.id.grid_fontstyle);
        // Picking font position 3 sets a new typeface on both the input and FontSettings.
        fonts.performItemClick(null, 3, 3);
        Typeface font = FontSettings.typeface;
        assertTrue(font != null && font == input.getTypeface());
        dialog.findViewById(R.id.iv_color).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheel = find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // A tap at the right edge of the colour wheel, halfway down, is expected to select
        // 0xFFFF0000, which is applied to the input right away.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f);
        assertEquals(0xFFFF0000, input.getCurrentTextColor());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        dialog.findViewById(R.id.btn_done).performClick();
        idle();
        assertFalse(dialog.isShowing());
        TextSticker sticker = (TextSticker) activity.stickerView.stickers.get(0);
        assertEquals("Hello", sticker.text);
        assertEquals(0xFFFF0000, sticker.textPaint.getColor());
        assertSame(font, sticker.textPaint.getTypeface());
        // Once the sticker is made, the stored colour goes back to -1.
        assertEquals(-1, FontSettings.textColor);
    }

    @Test
    public void saveWritesJpegOfTheFrameAndOpensShare() throws Exception {
        activity.findViewById(R.id.btn_save).performClick();
        // The save path is published through AppInfo.imagePath for the share screen.
        File saved = new File(AppInfo.imagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)), saved.getParentFile());
        // The file name is eight digits, an underscore, six digits and .jpeg.
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        // ImageIO reads the file on the JVM, which confirms it is a decodable JPEG the size of the
        // frame.
        BufferedImage jpeg = ImageIO.read(saved);
        assertEquals(activity.mainFrame.getWidth(), jpeg.getWidth());
        assertEquals(activity.mainFrame.getHeight(), jpeg.getHeight());
        // The media scanner is told about the new file by a broadcast.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(saved.getPath(), scan.getData().getPath());
        assertEquals(ShareImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void textKeepsMaxSizeWhenItFitsElseShrinksToMinAndIsCutWithEllipsis() {
        FontSettings.text = "Hi";
        // Each applyText call adds one text sticker built from FontSettings.text, so the two calls
        // produce stickers 0 and 1.
        activity.applyText();
        FontSettings.text = "l1\nl2\nl3\nl4";
        activity.applyText();
        TextSticker fits = (TextSticker) activity.stickerView.stickers.get(0);
        TextSticker cut = (TextSticker) activity.stickerView.stickers.get(1);
        assertEquals("Hi", fits.text);
        // Short text keeps its full size.
        assertEquals(fits.textSize, fits.textPaint.getTextSize(), 0f);
        assertEquals(cut.minTextSize, cut.textPaint.getTextSize(), 0f);
        // The four-line text is drawn at minimum size and cut after the third line with an
        // ellipsis; the assertion message shows the actual text on failure.
        assertTrue(cut.text, cut.text.startsWith("l1\nl2\nl3") && cut.text.endsWith("\u2026") && !cut.text.contains("l4"));
    }
}
