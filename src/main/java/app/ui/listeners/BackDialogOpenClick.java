/*
 * Click handler that closes the given dialog and then opens FirstActivity from the back screen.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

public class BackDialogOpenClick implements View.OnClickListener {
    public final Dialog dialog;
    public final BackActivity activity;

    public BackDialogOpenClick(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The back activity is not finished here, so it stays on the stack below the FirstActivity it
     * starts.
     */
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, FirstActivity.class));
    }
}
