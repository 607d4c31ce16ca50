// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a.b;

// NativeContentAd: b() is the headline
public abstract class g extends b_2 {
    public abstract CharSequence b();

    // OnContentAdLoadedListener
    public interface a_2 {
        void a(g ad);
    }
}
