// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.ads.formats;

// Base of the native ad formats
public abstract class NativeAd {
    // An image asset of a native ad
    public static abstract class Image {
    }
}
