package app.ui.listeners;

import android.widget.FrameLayout;

import c.d.b.a.a.b.g;
import com.google.android.gms.ads.formats.NativeContentAdView;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

/**
 * Each call to a() puts a newly inflated ad_content view into fl_adplaceholder.
 */
public class FirstContentAdLoader implements g.a_2 {
    public final FirstActivity activity;

    public FirstContentAdLoader(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g nativeContentAd) {
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(R.id.fl_adplaceholder);
        NativeContentAdView adView = 
        (NativeContentAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_content, null);
        this.activity.populateNativeAd(nativeContentAd, adView);
        // Clearing the container first means repeated calls replace the view rather than stacking
        // them.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
