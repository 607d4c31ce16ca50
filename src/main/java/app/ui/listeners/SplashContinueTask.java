/*
 * Runnable that holds the SplashActivity it leaves from. Each run starts another FirstActivity, so
 * it should run only once.
 */
package app.ui.listeners;

import android.content.Intent;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.SplashActivity;

/**
 * Leaves the splash screen: starts FirstActivity, finishes this activity, then calls
 * SplashActivity.showInterstitialAd.
 */
public class SplashContinueTask implements Runnable {
    public final SplashActivity activity;

    public SplashContinueTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The application context only names the target class; the launch itself goes through the
        // activity.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), FirstActivity.class));
        this.activity.finish();
        // showInterstitialAd is static and takes no activity, so calling it after finish() does
        // not use this instance.
        SplashActivity.showInterstitialAd();
    }
}
