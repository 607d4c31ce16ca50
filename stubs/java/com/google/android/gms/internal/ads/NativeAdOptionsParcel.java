// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

// Native ad options holder
public class Ga {
    public Ga(c.d.b.a.a.b.c_2 options) {
    }
}
