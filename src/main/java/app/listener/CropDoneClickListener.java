/*
 * Finishes cropping. The cropped bitmap is stored in the static BlurSettings.originalBitmap, and
 * the app then opens the blur screen named by BlurSettings.source before closing the crop screen
 * and showing an interstitial ad.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CharacterBlurActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CropPhotoActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.SplashActivity;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;

public class CropDoneClickListener implements View.OnClickListener {

public final CropPhotoActivity activity;

public CropDoneClickListener(CropPhotoActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        try {
        // Stored before any screen starts, so it is already set whichever branch runs.
        BlurSettings.originalBitmap = activity.cropImageView.getCroppedImage();

        // An unmatched source starts no screen but still finishes this one. A null source makes
        // the string switch throw NullPointerException, which ends in the toast.
        switch (BlurSettings.source) {
        case "FromMainBlur":
        activity.startActivity(new Intent(activity.getApplicationContext(), MainBlurActivity.class));
        break;
        case "FromShapeBlur":
        activity.startActivity(new Intent(activity.getApplicationContext(), ShapeBlurActivity.class));
        break;
        case "FromCharacterBlur":
        activity.startActivity(new Intent(activity.getApplicationContext(), CharacterBlurActivity.class));
        break;
        }
        // finish() runs only after the activity start succeeds. Any throwable leaves the crop
        // screen open and is printed and shown.
        activity.finish();
        SplashActivity.showInterstitialAd();
        } catch (Throwable e) {
        e.printStackTrace();
        Toast.makeText(activity, "Could not crop the picture.", Toast.LENGTH_LONG).show();
        }
        }
        }
