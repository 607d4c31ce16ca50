/*
 * Rotates the crop image by -90 degrees on each tap, the opposite direction to
 * CropRotateRightListener.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CropPhotoActivity;

public class CropRotateLeftListener implements View.OnClickListener {

public final CropPhotoActivity activity;

public CropRotateLeftListener(CropPhotoActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        activity.cropImageView.rotateImage(-90);
        }
        }
