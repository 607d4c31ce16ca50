package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

/**
 * The constructor does not keep the activity, and onAdFailedToLoad(int) does nothing.
 */
public class BackAdListener extends AdListener {

    public BackAdListener(BackActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
