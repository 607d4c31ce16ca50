package app.ui.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

public class BackExitClick implements View.OnClickListener {
    public final BackActivity activity;
    public final Dialog dialog;

    public BackExitClick(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * finishAffinity also closes the activities below this one in the
     * task that share its affinity.
     */
    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.dialog.dismiss();
        this.activity.finish();
        this.activity.finishAffinity();
    }
}
