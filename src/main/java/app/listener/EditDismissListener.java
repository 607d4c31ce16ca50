package app.listener;

import android.content.DialogInterface;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

/**
 * Dialog button handler that takes no action for any button, whatever the dialog or button index.
 */
public class EditDismissListener implements DialogInterface.OnClickListener {

    public EditDismissListener(EditActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
