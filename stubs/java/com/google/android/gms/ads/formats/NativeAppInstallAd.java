// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a.b;

import c.d.b.a.a.j;

// NativeAppInstallAd: b() headline, c() star rating, d() video controller
public abstract class f_2 extends b_2 {
    public abstract CharSequence b();

    public abstract Double c();

    public abstract j d();

    // OnAppInstallAdLoadedListener
    public interface a_2 {
        void a(f_2 ad);
    }
}
