/*
 * Tests for the crop screen shared by the three blur features. open puts a 40 by 20 bitmap with
 * one red corner pixel in BlurSettings.selectedBitmap, names the caller in BlurSettings.source and
 * builds CropPhotoActivity. The tests check rotation through the cropped image and check which
 * screen Done opens.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;

@RunWith(RobolectricTestRunner.class)
public class MainBlurCropPhotoActivityTest {
    static CropPhotoActivity open(String source) {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The one marked pixel at (0, 0) shows where rotation moves the top-left corner.
        b.setPixel(0, 0, 0xffff0000);
        BlurSettings.selectedBitmap = b;
        BlurSettings.source = source;
        return Robolectric.buildActivity(CropPhotoActivity.class).setup().get();
    }

    @Test
    public void rotateLeftAndRightTurnThePicture() {
        CropPhotoActivity a = open("FromMainBlur");
        a.findViewById(R.id.layLeftRotate).performClick();
        Bitmap left = a.cropImageView.getCroppedImage();
        assertEquals(20, left.getWidth());
        assertEquals(40, left.getHeight());
        // A left turn swaps the size to 20 by 40 and carries the top-left corner to the
        // bottom-left.
        assertEquals(0xffff0000, left.getPixel(0, 39));
        a.findViewById(R.id.layRightRotate).performClick();
        // Two right turns after one left turn make one net right turn, which puts the corner at
        // the top-right.
        a.findViewById(R.id.layRightRotate).performClick();
        Bitmap right = a.cropImageView.getCroppedImage();
        assertEquals(20, right.getWidth());
        assertEquals(0xffff0000, right.getPixel(19, 0));
    }

    @Test
    public void doneOpensTheChosenScreenWithTheCrop() {
        // Each source string selects the screen Done must open; the two arrays pair up by index.
        String[] sources = {"FromMainBlur", "FromShapeBlur", "FromCharacterBlur"};
        Class<?>[] screens = {MainBlurActivity.class, ShapeBlurActivity.class, CharacterBlurActivity.class};
        for (int i = 0; i < 3; i++) {
            CropPhotoActivity a = open(sources[i]);
            a.findViewById(R.id.imgDone).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertTrue(a.isFinishing());
            // Done stores the crop as originalBitmap: 20 wide for the character screen and the
            // full 40 for the other two.
            assertEquals(i == 2 ? 20 : 40, BlurSettings.originalBitmap.getWidth());
            assertEquals(20, BlurSettings.originalBitmap.getHeight());
        }
    }
}
