// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAd;

// An image of a loaded native ad, with its drawable
public class NativeAdImage extends NativeAd.Image {
    public Drawable drawable;
}
