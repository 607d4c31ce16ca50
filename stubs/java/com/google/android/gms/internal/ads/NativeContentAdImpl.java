// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.internal.ads;

import java.util.List;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

// A loaded native content ad: its texts, images and logo
public abstract class NativeContentAdImpl extends NativeContentAd {
    public AdTexts texts;
    public List<NativeAd.Image> images;
    public NativeAdImage logo;
}
