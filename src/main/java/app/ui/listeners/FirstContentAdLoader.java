/*
 * Native content ad callback that shows each loaded ad on FirstActivity. It passes the ad and a
 * freshly inflated view to populateNativeAd, which binds the ad's fields.
 */
package app.ui.listeners;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

/**
 * Each call to onContentAdLoaded() puts a newly inflated ad_content view into fl_adplaceholder.
 */
public class FirstContentAdLoader implements NativeContentAd.OnContentAdLoadedListener {
    public final FirstActivity activity;

    public FirstContentAdLoader(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
        // The placeholder is looked up on the activity, so it must be in the activity's current
        // layout.
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(R.id.fl_adplaceholder);
        // The view is inflated with a null parent, so it stays unattached until the addView below.
        NativeContentAdView adView = 
        (NativeContentAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_content, null);
        this.activity.populateNativeAd(nativeContentAd, adView);
        // Clearing the placeholder first keeps only one ad view in it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
