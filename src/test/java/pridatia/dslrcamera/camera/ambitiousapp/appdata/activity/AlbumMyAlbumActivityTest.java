/*
 * Drives MyAlbumActivity under Robolectric against real JPEG files in the external-storage folder
 * named after R.string.app_name. Each test writes its pictures and builds the activity with
 * setup(). It then works the grid rows, the popup menu behind each row's layLast view and the
 * dialogs that menu opens, checking both the screen and the files on disk.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import pridatia.dslrcamera.camera.ambitiousapp.R;

@RunWith(RobolectricTestRunner.class)
public class AlbumMyAlbumActivityTest {
    private File dir;

    @Before
    public void folder() throws Exception {
        // FileProvider keeps its path roots per authority in this static map. Clearing it makes
        // the share test build roots for this test's storage directory instead of reusing ones
        // cached earlier.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
    }

    private File save(String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The picture content does not matter; only the file's name and presence are checked.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    private MyAlbumActivity open() throws Exception {
        // Written out of name order (first, third, second), so the newest-first grid order cannot
        // simply come from the write order.
        save("20240101_100000.jpeg");
        save("20240301_100000.jpeg");
        save("20240201_100000.jpeg");
        return Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
    }

    private static RecyclerView grid(MyAlbumActivity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static String name(MyAlbumActivity a, int position) {
        // Returns null for a row that is not laid out, which would then fail here with a
        // NullPointerException.
        View row = grid(a).getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(R.id.tvImageName)).getText().toString();
    }

    private static Dialog menu(MyAlbumActivity a, int position, int item) {
        // Opens the row's popup, then calls its item listener directly with the chosen item
        // instead of tapping the shown menu.
        grid(a).getLayoutManager().findViewByPosition(position).findViewById(R.id.layLast).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        // The latest dialog of the test; for a menu item that opens none, this may be an older
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridListsPicturesNewestFirst() throws Exception {
        MyAlbumActivity a = open();
        assertEquals(3, grid(a).getAdapter().getItemCount());
        assertEquals("20240301_100000.jpeg", name(a, 0));
        assertEquals("20240201_100000.jpeg", name(a, 1));
        assertEquals("20240101_100000.jpeg", name(a, 2));
        ImageView photo = grid(a).getLayoutManager().findViewByPosition(0).findViewById(R.id.imgPhoto);
        assertNotNull(photo.getDrawable());
        assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
        a.findViewById(R.id.imgBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyViewShowsWithoutPictures() {
        // No files are written, so the folder made by folder() is empty.
        MyAlbumActivity a = Robolectric.buildActivity(MyAlbumActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, grid(a).getVisibility());
    }

    @Test
    public void tapOpensViewerAtThatPicture() throws Exception {
        MyAlbumActivity a = open();
        // Row 1 is the middle picture; the viewer must open at that same index.
        grid(a).getLayoutManager().findViewByPosition(1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenViewActivity viewer = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        ImageView page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page whose left edge matches the pager's scroll position is the one on screen;
            // if none matches, page stays null and the next line throws.
            if (child.getLeft() == pager.getScrollX()) page = child.findViewById(R.id.imgDisplay);
        }
        assertNotNull(page.getDrawable());
    }

    @Test
    public void renameGivesJpegNameAndRefreshes() throws Exception {
        MyAlbumActivity a = open();
        Dialog dialog = menu(a, 0, R.id.menu_rename);
        ((EditText) dialog.findViewById(R.id.etRename)).setText("holiday ");
        dialog.findViewById(R.id.ren_ok).performClick();
        assertTrue(new File(dir, "holiday.jpeg").exists());
        assertFalse(new File(dir, "20240301_100000.jpeg").exists());
        assertFalse(dialog.isShowing());
        // The grid is read only after the main looper runs its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("holiday.jpeg", name(a, 0));
    }

    @Test
    public void renameOfAPictureGoneFromTheFolderChangesNothing() throws Exception {
        MyAlbumActivity a = open();
        // Row 0 still lists the picture whose file is now gone.
        new File(dir, "20240301_100000.jpeg").delete();
        Dialog dialog = menu(a, 0, R.id.menu_rename);
        ((EditText) dialog.findViewById(R.id.etRename)).setText("holiday");
        dialog.findViewById(R.id.ren_ok).performClick();
        assertFalse(new File(dir, "holiday.jpeg").exists());
        // Only the two untouched pictures remain, and no new file was made.
        assertEquals(2, dir.list().length);
    }

    @Test
    public void emptyRenameAsksForName() throws Exception {
        MyAlbumActivity a = open();
        Dialog dialog = menu(a, 0, R.id.menu_rename);
        dialog.findViewById(R.id.ren_ok).performClick();
        // An empty name puts this error on the field, keeps the dialog open and leaves the file as
        // it was.
        assertEquals("Please Enter File Name", ((EditText) dialog.findViewById(R.id.etRename)).getError().toString());
        assertTrue(dialog.isShowing());
        assertTrue(new File(dir, "20240301_100000.jpeg").exists());
    }

    @Test
    public void shareSendsPictureThroughChooser() throws Exception {
        MyAlbumActivity a = open();
        // Row 2 is the oldest picture by name.
        menu(a, 2, R.id.menu_share);
        // The started activity is a chooser; the send intent it wraps travels in EXTRA_INTENT.
        Intent sent = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The stream must be the content URI that the app's FileProvider authority gives for that
        // file.
        assertEquals(FileProvider.getUriForFile(a, "pridatia.dslrcamera.camera.ambitiousapp.provider", new File(dir, "20240101_100000.jpeg")),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesPictureAfterConfirm() throws Exception {
        MyAlbumActivity a = open();
        // Row 1 is the middle picture.
        menu(a, 1, R.id.menu_delete);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion and the list update are checked only after the main looper runs its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(dir, "20240201_100000.jpeg").exists());
        assertEquals(2, grid(a).getAdapter().getItemCount());
    }

    @Test
    public void detailsShowNameAndLocation() throws Exception {
        MyAlbumActivity a = open();
        Dialog dialog = menu(a, 0, R.id.menu_details);
        File file = new File(dir, "20240301_100000.jpeg");
        assertEquals("File Name : 20240301_100000.jpeg", ((TextView) dialog.findViewById(R.id.tvFileName)).getText().toString());
        // Both labels carry a fixed prefix; the location is the file's absolute path in the album
        // folder.
        assertEquals("Location : " + file.getAbsolutePath(), ((TextView) dialog.findViewById(R.id.tvFilePath)).getText().toString());
        // btn_ok closes the dialog.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
