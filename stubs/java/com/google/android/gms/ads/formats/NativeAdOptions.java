// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a.b;

import c.d.b.a.a.k;

// NativeAdOptions
public class c_2 {
    // NativeAdOptions.Builder: d is the video options, a() builds
    public static class a_2 {
        public k d;

        public c_2 a() {
            return new c_2();
        }
    }
}
