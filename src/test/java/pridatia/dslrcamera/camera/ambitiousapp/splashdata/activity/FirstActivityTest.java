/*
 * Exercises the home screen under Robolectric: buttons guarded by the Dexter permission library,
 * the dialog that picks a blur source, gallery and camera results reaching the crop screen, the
 * album and exit screens, and the popup menu's links, sharing and offline messages. Helpers build
 * the screen online or offline, answer Dexter's permission request, open the popup menu and tap an
 * item, write real image files with ImageIO, and pop the next started intent. Started intents are
 * read from the application's shadow queue, so each test consumes them in the order the screen
 * starts them. Two nested shadows replace MediaStore image methods only in the tests that name
 * them in @Config.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import com.karumi.dexter.DexterActivity;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CropPhotoActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MyAlbumActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * The three permissions granted together when a test lets a guarded action through.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Shared application; started intents, granted permissions and the network state are read and
     * changed through its shadow.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task waiting on the main looper, so posted work lands before the next check.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    FirstActivity home(boolean online) {
        // Removing the active network before the build makes the screen start offline.
        if (!online) {
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        return a;
    }

    // Clicks a button that asks Dexter first, and answers the permission request as Android would
    void clickAsking(FirstActivity a, int id, boolean grant) {
        // Permissions are granted before the click; if Dexter's activity opens anyway, whatever it
        // requests is answered below.
        if (grant) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        a.findViewById(id).performClick();
        idle();
        // Only peeks, so intents other than Dexter's stay queued for the test to read.
        Intent next = shadowOf(app).peekNextStartedActivity();
        if (next != null && next.getComponent().getClassName().equals(DexterActivity.class.getName())) {
            shadowOf(app).getNextStartedActivity();
            DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, next).setup().get();
            idle();
            ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
            if (request != null) {
                // One result per requested permission, all granted or all denied, fed back as the
                // platform would.
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                idle();
            }
            // Drops Dexter's leftover intents so later reads of the queue see what the home screen
            // starts.
            shadowOf(app).clearNextStartedActivities();
        }
    }

    // Opens the more button's popup menu and taps the item with the given id
    static void menu(FirstActivity a, int itemId) {
        // The popup opens as a new window; the newest root view name comes last, and that window's
        // list holds the menu items.
        a.findViewById(R.id.moredata).performClick();
        idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        ListView list = find(windows.getRootView(names[names.length - 1]), ListView.class);
        // Clicks the row whose MenuItem id matches, passing the row position as both position and
        // id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /**
     * Depth-first search that returns the view itself if it matches, otherwise the first match
     * among its descendants, or null when there is none; a view that is not a ViewGroup ends the
     * loop at once.
     */
    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Writes a width×height image with every pixel set to rgb in the given ImageIO format and
     * returns the same file; the RGB type stores no alpha, so a decoded pixel comes back opaque.
     */
    static File image(File file, int width, int height, int rgb, String format) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ImageIO.write(image, format, file);
        return file;
    }

    /**
     * Pops the next started intent and returns its target class name, or its action when it has no
     * component, or null when nothing was started.
     */
    String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName();
    }

    // Robolectric answers getBitmap with a blank bitmap; this decodes the picked file as Android does
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Try-with-resources closes the stream once the bitmap is decoded.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    @Config(shadows = DecodingMedia.class)
    public void startShapeBlurGalleryPickShowsPictureInCrop() throws Exception {
        FirstActivity a = home(true);
        clickAsking(a, R.id.start, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Picking shape blur closes the dialog, records the source and asks the gallery with
        // request code 123.
        dialog.findViewById(R.id.imgShapeBlur).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("FromShapeBlur", BlurSettings.source);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(123, pick.requestCode);
        // 0xFF0000 written as RGB decodes as opaque red 0xFFFF0000; the crop screen must show the
        // whole 40×30 picture, checked at its centre (20, 15).
        File png = image(new File(a.getCacheDir(), "pick.png"), 40, 30, 0xFF0000, "png");
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(CropPhotoActivity.class.getName(), crop.getComponent().getClassName());
        Bitmap shown = Robolectric.buildActivity(CropPhotoActivity.class, crop).setup().get().cropImageView.getCroppedImage();
        assertEquals(40, shown.getWidth());
        assertEquals(30, shown.getHeight());
        assertEquals(0xFFFF0000, shown.getPixel(20, 15));
    }

    @Test
    public void cameraMainBlurCaptureIsScaledAndTurnedUpright() throws Exception {
        FirstActivity a = home(true);
        clickAsking(a, R.id.ic_camera, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.imgBlur).performClick();
        assertEquals("FromMainBlur", BlurSettings.source);
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.intent.getAction());
        assertEquals(456, capture.requestCode);
        // The camera is told to write to the app's file-provider path for temp.jpg.
        assertEquals("content://" + a.getPackageName() + ".provider/files/temp.jpg", capture.intent.getParcelableExtra("output").toString());
        int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
        // Example: on a w×h screen the capture is 4w×4h and tagged to turn 90 degrees, so the
        // expected result is h wide and w high, shrunk to a quarter in each direction and with its
        // sides swapped.
        File jpeg = image(a.tempImageFile, w * 4, h * 4, 0x00FF00, "jpg");
        ExifInterface exif = new ExifInterface(jpeg.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The capture result carries no data intent; the picture is read from tempImageFile.
        shadowOf(a).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(h, BlurSettings.selectedBitmap.getWidth());
        assertEquals(w, BlurSettings.selectedBitmap.getHeight());
        assertEquals(CropPhotoActivity.class.getName(), nextStarted());
    }

    @Test
    public void deniedPermissionOrCancelledPickChangesNothing() {
        FirstActivity a = home(true);
        // With permissions denied, neither the dialog nor any screen appears.
        clickAsking(a, R.id.start, false);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextStarted());
        Bitmap before = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        BlurSettings.selectedBitmap = before;
        // The gallery is opened directly to test a cancelled result; the queue is cleared so only
        // what the result starts would be seen.
        a.pickFromGallery();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Cancelling keeps the earlier selected bitmap and starts nothing.
        assertSame(before, BlurSettings.selectedBitmap);
        assertNull(nextStarted());
    }

    @Test
    public void myCreationOpensAlbumAndBackOpensExitScreen() {
        FirstActivity a = home(true);
        clickAsking(a, R.id.mycreation, true);
        assertEquals(MyAlbumActivity.class.getName(), nextStarted());
        // Back from home opens the exit screen and finishes home.
        a.onBackPressed();
        assertEquals(BackActivity.class.getName(), nextStarted());
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlineShowsAdSlotAndMenuOpensLinksAndPrivacyPage() {
        FirstActivity a = home(true);
        // Online the ad slot shows and the banner is hidden; offline it is the reverse.
        assertEquals(View.VISIBLE, a.findViewById(R.id.adsize).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.banner_layout).getVisibility());
        menu(a, R.id.more);
        Intent more = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(AppInfo.acLink, more.getDataString());
        menu(a, R.id.privacy_policy);
        assertEquals(WebActivity.class.getName(), nextStarted());
        menu(a, R.id.rate);
        Intent rate = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + a.getPackageName(), rate.getDataString());
        // After checkActivities(true) Robolectric refuses intents that no activity handles, so the
        // market link fails and the screen must show its toast.
        shadowOf(app).checkActivities(true);
        menu(a, R.id.rate);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsBannerAndTextThroughChooser() {
        FirstActivity a = home(true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        menu(a, R.id.share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share App using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppInfo.shareMessage + "\nCreated By : " + AppInfo.creatorName, share.getStringExtra(Intent.EXTRA_TEXT));
        // The banner image goes along as a stream next to the text.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);
    }

    // insertImage answers null when the gallery refuses the copy
    @Implements(MediaStore.Images.Media.class)
    public static class RefusingMedia {
        @Implementation
        protected static String insertImage(ContentResolver resolver, Bitmap source, String title, String description) {
            return null;
        }
    }

    @Test
    @Config(shadows = RefusingMedia.class)
    public void shareWithoutGalleryCopySendsTheTextAlone() {
        FirstActivity a = home(true);
        shadowOf(app).grantPermissions(PERMISSIONS);
        menu(a, R.id.share);
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(AppInfo.shareMessage + "\nCreated By : " + AppInfo.creatorName, share.getStringExtra(Intent.EXTRA_TEXT));
        // Without a gallery copy no stream is attached, yet the text is still sent.
        assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void offlineShowsBannerAndMenuNeedsInternet() {
        FirstActivity a = home(false);
        assertEquals(View.GONE, a.findViewById(R.id.adsize).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.banner_layout).getVisibility());
        menu(a, R.id.more);
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        menu(a, R.id.privacy_policy);
        // Two toasts show that the privacy item also warned, and nothing was opened.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }

    @Test
    public void overflowJumpsThenOpensMoreApps() {
        FirstActivity a = home(true);
        a.findViewById(R.id.overflow).performClick();
        // Advancing the clock by one second lets the delayed start run, while the home screen
        // stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MoreActivity.class.getName(), nextStarted());
        assertFalse(a.isFinishing());
    }
}
