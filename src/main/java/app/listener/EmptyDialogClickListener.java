/*
 * Dialog button handler with no action, used by TextColorClickListener as the picker's cancel
 * button.
 */
package app.listener;

import android.content.DialogInterface;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {

    public EmptyDialogClickListener(TextColorClickListener textColorClickListener) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
