/*
 * Click handler for the main-blur choice in a dialog. It records the blur source, closes the
 * dialog, then opens the gallery or the camera.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

public class FirstMainBlurClick implements View.OnClickListener {
    public final FirstActivity activity;
    public final Dialog dialog;
    /**
     * True picks an image from the gallery; false captures a new one.
     */
    public final boolean openFirst;

    public FirstMainBlurClick(FirstActivity activity, Dialog dialog, boolean openFirst) {
        this.activity = activity;
        this.dialog = dialog;
        this.openFirst = openFirst;
    }

    public void onClick(View view) {
        // This is set before the picker starts, so anything that reads BlurSettings.source
        // afterwards sees FromMainBlur.
        BlurSettings.source = "FromMainBlur";
        this.dialog.dismiss();
        if (this.openFirst) {
            this.activity.pickFromGallery();
        } else {
            this.activity.captureImage();
        }
    }
}
