// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.internal.ads;

import android.content.Context;

// Entry point of the ad loader builder: AdClient.instance.loaderFactory.newAdLoaderBuilder(context, adUnitId, adapterCreator)
public class AdClient {
    public static final AdClient instance = new AdClient();

    public final LoaderFactory loaderFactory = new LoaderFactory();

    public static class LoaderFactory {
        public AdLoaderBuilder newAdLoaderBuilder(Context context, String adUnitId, AdapterCreator adapterCreator) {
            return new AdLoaderBuilder();
        }
    }
}
