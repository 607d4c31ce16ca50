package app.listener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShareImageActivity;

/**
 * Deferred runnable that shows the rating prompt through ShareImageActivity.promptRating, only
 * while the static created flag is true; otherwise a run does nothing.
 */
public class RatePromptTask implements Runnable {

    public final ShareImageActivity activity;

    public RatePromptTask(ShareImageActivity shareImageActivity) {

        this.activity = shareImageActivity;
    }

    @Override
    public void run() {

        if (ShareImageActivity.created)
            ShareImageActivity.promptRating(activity);
    }
}
