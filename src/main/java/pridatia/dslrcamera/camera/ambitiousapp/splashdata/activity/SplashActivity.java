package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ui.listeners.SplashAdListener;
import app.ui.listeners.SplashContinueTask;

import pridatia.dslrcamera.camera.ambitiousapp.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so the screens opened later can show it after their own navigation.
     */
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        interstitialAd = new InterstitialAd(getApplicationContext());
        interstitialAd.setAdListener(new SplashAdListener(this));
        requestInterstitial();
        new Handler().postDelayed(new SplashContinueTask(this), 3000);
    }

    public final void requestInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called when the interstitial is closed: the next one is requested.
     */
    public static void proceed(SplashActivity splashActivity) {
        splashActivity.requestInterstitial();
    }

    /**
     * Shows the interstitial if one is loaded; before the splash screen ran there is none.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
