package app.ui.listeners;

import com.google.android.gms.ads.VideoController;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

/**
 * The constructor ignores the activity, and onVideoEnd() does nothing.
 */
public class BackAdCallback extends VideoController.VideoLifecycleCallbacks {
    public BackAdCallback(BackActivity activity) {
    }

    @Override
    public void onVideoEnd() {

    }
}
