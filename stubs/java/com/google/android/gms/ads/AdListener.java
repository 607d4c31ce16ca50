// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a;

// AdListener: a() ad closed, a(int) failed to load, d()/e() the other ad events
public abstract class b_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void d() {
    }

    public void e() {
    }
}
