/*
 * Closes the edit screen's text dialog when the view this listener is attached to is tapped.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class EditDismissClickListener implements View.OnClickListener {
    /*
        Обработчик закрытия текстового диалога
     */

    public final EditActivity a;

    public EditDismissClickListener(EditActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(View v) {
        // The dialog is read from the activity at tap time, so the one closed is whichever dialog
        // the field holds then.
        a.textDialog.dismiss();
    }
}
