package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShareImageActivity;

/**
 * Back-button handler for the share screen that routes the click through the activity's
 * onBackPressed, the same path the system back key takes.
 */
public class ShareBackClickListener implements View.OnClickListener {

    public final ShareImageActivity activity;

    public ShareBackClickListener(ShareImageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.onBackPressed();
    }
}
