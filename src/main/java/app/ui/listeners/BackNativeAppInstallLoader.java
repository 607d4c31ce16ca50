/*
 * Native app-install ad callback for the exit dialog. It uses the activity's inflater and
 * BackActivity.populateAppInstallAdFor to bind the ad's fields to the view.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

/**
 * Each call to onAppInstallAdLoaded() fills the dialog's native_advance_container with a freshly
 * inflated ad_app_install view.
 */
public class BackNativeAppInstallLoader implements NativeAppInstallAd.OnAppInstallAdLoadedListener {
    public final Dialog dialog;
    public final BackActivity activity;

    public BackNativeAppInstallLoader(BackActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        // The container is looked up on the dialog, not on the activity, because it is part of the
        // dialog's layout.
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.native_advance_container);
        // The view is inflated with a null parent, so it stays unattached until the addView below.
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.ad_app_install, null);
        BackActivity.populateAppInstallAdFor(activity, appInstallAd, adView);
        // Clearing the container first keeps only one ad view in it when several ads load.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
