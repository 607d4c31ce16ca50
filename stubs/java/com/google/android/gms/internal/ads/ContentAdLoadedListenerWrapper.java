// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

// Content ad loaded listener holder
public class Sb {
    public Sb(c.d.b.a.a.b.g.a_2 listener) {
    }
}
