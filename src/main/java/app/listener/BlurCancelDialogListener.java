/*
 * When the user declines the dialog, puts the remove-blur tab back to its unselected look: the
 * unblur icon and a dark grey label.
 */
package app.listener;

import android.content.DialogInterface;
import android.graphics.Color;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MainBlurActivity;

public class BlurCancelDialogListener implements DialogInterface.OnClickListener {
    /*
        Обработчик отказа в диалоге: восстанавливает иконку и цвет подписи
     */

    public final MainBlurActivity a;

    public BlurCancelDialogListener(MainBlurActivity a) {
        this.a = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // These are the same two steps the confirm handler ends with, so either answer leaves the
        // tab looking the same.
        a.removeBlurImage.setImageResource(R.drawable.unblur);
        a.tabLabel2.setTextColor(Color.parseColor("#3a3a3a"));
    }
}
