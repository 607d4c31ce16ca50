/*
 * Click handler that closes the activity's sticker dialog; stickerDialog must already be set on
 * EditActivity when the click arrives.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class DismissClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public DismissClickListener(EditActivity editActivity) {

        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {

        activity.stickerDialog.dismiss();
    }
}
