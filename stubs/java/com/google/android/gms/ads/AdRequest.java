// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a;

// AdRequest
public class d_2 {
    // AdRequest.Builder
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
