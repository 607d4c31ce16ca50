// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

// App-install ad loaded listener holder
public class Rb {
    public Rb(c.d.b.a.a.b.f_2.a_2 listener) {
    }
}
