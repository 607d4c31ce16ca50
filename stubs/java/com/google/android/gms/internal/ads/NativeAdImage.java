// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

import android.graphics.drawable.Drawable;

import c.d.b.a.a.b.b_2;

// NativeAd.Image: b is its drawable
public class Ra extends b_2.b_3 {
    public Drawable b;
}
