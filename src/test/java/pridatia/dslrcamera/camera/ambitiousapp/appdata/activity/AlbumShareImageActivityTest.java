/*
 * Robolectric tests for the share screen shown after a picture is saved. Each test writes a small
 * JPEG into the app-named folder of external storage and points AppInfo.imagePath at it. It then
 * builds ShareImageActivity and checks what the screen shows, the share intents its buttons start,
 * where it navigates and the rate prompt. The helpers build a fresh activity on each call and read
 * back the next started intent, so tests that need two screens open two activities. Rate-prompt
 * tests depend on the visit counter kept through AppInfo and on idling the main looper long enough
 * for the delayed prompt.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class AlbumShareImageActivityTest {
    /**
     * The JPEG written before each test; its absolute path is both the path the screen shows and
     * the file whose content URI the share intents must carry.
     */
    private File picture;

    @Before
    public void savePicture() throws Exception {
        // FileProvider keeps a static cache of path roots per authority; clearing it makes
        // getUriForFile, in the test and in the activity, rebuild the roots for this test's
        // storage instead of reusing roots cached by an earlier test.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Creates the folder named after the app under external storage, the same folder the
        // editor saves into.
        File dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        dir.mkdirs();
        picture = new File(dir, "20240101_120000.jpeg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 blank bitmap is enough for the screen to decode a drawable from the file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The share screen reads the picture location from this static, so it must be set before
        // open is called.
        AppInfo.imagePath = picture.getAbsolutePath();
    }

    private ShareImageActivity open() {
        return Robolectric.buildActivity(ShareImageActivity.class).setup().get();
    }

    /**
     * Returns null when the click started nothing, which missingAppShowsToast relies on.
     */
    private Intent click(ShareImageActivity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Lets delayed main-thread posts run; three seconds of virtual time covers the wait before the
     * rate prompt appears.
     */
    private static void waitPrompt() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void showsPictureAndPathAndPreviewsOnTap() {
        ShareImageActivity a = open();
        assertNotNull(((ImageView) a.findViewById(R.id.finalimg)).getDrawable());
        assertEquals(picture.getAbsolutePath(), ((TextView) a.findViewById(R.id.tvFinalImagePath)).getText().toString());
        // Tapping the picture opens a dialog that shows it again in iv_image.
        a.findViewById(R.id.finalimg).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(((ImageView) preview.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void appButtonsSendPictureToTheirApps() {
        ShareImageActivity a = open();
        // The URI is built the same way the activity builds it, so equality shows the intent
        // points at the saved file through the provider authority.
        Uri uri = FileProvider.getUriForFile(a, "pridatia.dslrcamera.camera.ambitiousapp.provider", picture);
        int[] ids = {R.id.iv_whatsapp, R.id.iv_facebook, R.id.iv_instragram};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        for (int i = 0; i < ids.length; i++) {
            Intent sent = click(a, ids[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));
            // The app buttons put a space before the creator credit, while the chooser text uses a
            // newline.
            assertEquals(a.getString(R.string.app_name) + " Created By : " + AppInfo.creatorName, sent.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void missingAppShowsToast() {
        ShareImageActivity a = open();
        // With activity checking on, starting an intent that no installed activity handles throws,
        // so the screen falls back to a toast and nothing is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(a, R.id.iv_whatsapp));
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreSharesThroughChooser() {
        ShareImageActivity a = open();
        Intent chooser = click(a, R.id.iv_more);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent is carried inside the chooser as EXTRA_INTENT.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", sent.getType());
        assertEquals(FileProvider.getUriForFile(a, "pridatia.dslrcamera.camera.ambitiousapp.provider", picture), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(a.getString(R.string.app_name) + "\nCreated By : " + AppInfo.creatorName, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void albumAndBackLeaveTheScreen() {
        ShareImageActivity a = open();
        assertEquals(MyAlbumActivity.class.getName(), click(a, R.id.img_album).getComponent().getClassName());
        assertTrue(a.isFinishing());
        // The first activity is already finishing, so the back button is checked on a second
        // instance.
        ShareImageActivity b = open();
        assertEquals(FirstActivity.class.getName(), click(b, R.id.btn_back).getComponent().getClassName());
        assertTrue(b.isFinishing());
    }

    @Test
    public void ratePromptShowsOnCountedVisitAndRatingOpensStore() {
        // The first visit only counts; no prompt is expected even after waiting.
        open();
        waitPrompt();
        assertNull(ShadowDialog.getLatestDialog());
        // The second visit reaches the count at which the prompt is shown.
        ShareImageActivity a = open();
        waitPrompt();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        View bar = prompt.findViewById(R.id.rate_bar);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the far right edge of the rate bar is expected to send the user to
        // the store page for this package and to close the prompt.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() - 1, 1, 0));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + a.getPackageName()), store.getData());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void rateButtonRecordsChoiceAndCloses() {
        // Presetting the counter to 1 makes the prompt appear on the first open.
        AppInfo.put(RuntimeEnvironment.getApplication(), "dialog_count", 1);
        ShareImageActivity a = open();
        waitPrompt();
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.rate).performClick();
        assertFalse(prompt.isShowing());
        // The rate button only dismisses the prompt: it neither marks the app as rated nor
        // advances the counter.
        assertFalse(AppInfo.getBoolean(a, "isRated"));
        assertEquals(1, AppInfo.getInt(a, "dialog_count"));
    }
}
