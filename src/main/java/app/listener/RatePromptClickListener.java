/*
 * Button handler in the rating prompt on the share screen: it clears the static AppInfo.isRated
 * flag, persists isRated as false and dialog_count as 1 through AppInfo.put, then closes the
 * dialog.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShareImageActivity;

public class RatePromptClickListener implements View.OnClickListener {

    public final ShareImageActivity activity;
    public final Dialog dialog;

    public RatePromptClickListener(ShareImageActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        AppInfo.isRated = false;
        AppInfo.put(activity, "isRated", false);
        AppInfo.put(activity, "dialog_count", 1);
        // cancel() also fires any cancel listener set on the dialog before dismissing it.
        this.dialog.cancel();
    }
}
