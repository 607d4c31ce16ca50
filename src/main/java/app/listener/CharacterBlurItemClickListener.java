/*
 * Applies a character overlay when a list entry is tapped. The overlay resets to the shared
 * blurred image, then loads the numbered mask and frame assets for that entry. Entry index 0 maps
 * to mask_1.png and frame_1.png.
 */
package app.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;

import java.io.IOException;
import java.io.InputStream;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;

public class CharacterBlurItemClickListener implements AdapterView.OnItemClickListener {

public final CharacterBlurActivity activity;

public CharacterBlurItemClickListener(CharacterBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The reset happens before the assets are read, so a missing asset still leaves the view
        // reset but without a new frame or mask.
        activity.touchImageView.setUiImage(CharacterBlurActivity.blurredImage);
        activity.touchImageView.restoreOffset();

// Both streams are closed by try-with-resources. If either asset fails to open, neither bitmap is
// applied.
try (InputStream maskStream = activity.getAssets().open(BlurSettings.assetFolder + "/mask_" + (position + 1) + ".png");
     InputStream frameStream = activity.getAssets().open(BlurSettings.assetFolder + "/frame_" + (position + 1) + ".png")) {
final Bitmap maskBitmap = BitmapFactory.decodeStream(maskStream);
final Bitmap frameBitmap = BitmapFactory.decodeStream(frameStream);


        activity.touchImageView.setFrameImage(frameBitmap);
        activity.touchImageView.setMaskImage(maskBitmap);
        } catch (IOException e) {
        return;
        }
        }
        }
