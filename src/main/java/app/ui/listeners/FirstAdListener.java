package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

/**
 * The constructor ignores the activity, and onAdFailedToLoad(int) does nothing.
 */
public class FirstAdListener extends AdListener {

    public FirstAdListener(FirstActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
