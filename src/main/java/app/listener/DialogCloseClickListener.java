/*
 * Dismisses the dialog passed in at construction whenever the view this listener is attached to is
 * tapped.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {
    /*
        Обработчик закрытия диалога
     */
    public final Dialog dialog;

    public DialogCloseClickListener(AlbumItemMenuListener task, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
