/*
 * Cancels whichever dialog delivered the button press, whatever the button was.
 */
package app.listener;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener(AlbumItemMenuListener task) { }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
