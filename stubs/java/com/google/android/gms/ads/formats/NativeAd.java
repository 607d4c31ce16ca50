// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a.b;

// NativeAd
public abstract class b_2 {
    // NativeAd.Image
    public static abstract class b_3 {
    }
}
