// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

// AdListener holder
public class qZ {
    public final c.d.b.a.a.b_2 listener;

    public qZ(c.d.b.a.a.b_2 listener) {
        this.listener = listener;
    }
}
