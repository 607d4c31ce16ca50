package app.listener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShareImageActivity;

/**
 * Deferred runnable that opens the rating dialog on the share screen, skipping it once the
 * activity is finishing so no dialog lands on a closing window.
 */
public class ShareFinishTask implements Runnable {

    public final ShareImageActivity activity;

    public ShareFinishTask(ShareImageActivity shareImageActivity) {

        this.activity = shareImageActivity;
    }

    @Override
    public void run() {

        if (!activity.isFinishing()) {

            activity.showRateDialog();
        }
    }
}
