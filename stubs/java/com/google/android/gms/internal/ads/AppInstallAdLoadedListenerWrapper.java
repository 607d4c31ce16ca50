// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAppInstallAd;

// App-install ad loaded listener holder
public class AppInstallAdLoadedListenerWrapper {
    public AppInstallAdLoadedListenerWrapper(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
    }
}
