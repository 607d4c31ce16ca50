/*
 * Click handler that forwards to EditActivity.disableStickerControls; the clicked view is not
 * consulted, so one instance can serve several views.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class EditActionClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditActionClickListener(EditActivity editActivity) {

        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {

        activity.disableStickerControls();
    }
}
