// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderBuilder;

// Native ad loader: a load always ends with "no fill" on the loader's AdListener
public class AdLoader {
    public final AdLoaderBuilder loader;

    public AdLoader(Context context, AdLoaderBuilder loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        if (loader.listener != null) {
            loader.listener.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }
}
