// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a;

// VideoOptions, built from its Builder
public class k {
    public k(a_2 builder, Object unused) {
    }

    // VideoOptions.Builder
    public static class a_2 {
    }
}
