/*
 * Rotates the crop image by 90 degrees on each tap, the opposite direction to
 * CropRotateLeftListener.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CropPhotoActivity;

public class CropRotateRightListener implements View.OnClickListener {

public final CropPhotoActivity activity;

public CropRotateRightListener(CropPhotoActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        activity.cropImageView.rotateImage(90);
        }
        }
