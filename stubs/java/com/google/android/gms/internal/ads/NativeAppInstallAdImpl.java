// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.internal.ads;

import java.util.List;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

// A loaded native app-install ad: its texts, images and icon
public abstract class NativeAppInstallAdImpl extends NativeAppInstallAd {
    public AdTexts texts;
    public List<NativeAd.Image> images;
    public NativeAdImage icon;
}
