package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.SplashActivity;

public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdOpened() {
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
    }

    /**
     * Only onAdClosed() reacts, by handing control to SplashActivity.proceed. onAdOpened() and
     * onAdLoaded() do nothing.
     */
    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        SplashActivity.proceed(this.activity);
    }
}
