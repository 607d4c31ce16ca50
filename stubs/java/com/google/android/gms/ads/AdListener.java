// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.ads;

// Receives the ad events; each does nothing unless overridden
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
