// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

import android.content.Context;

// Entry point of the ad loader builder: JZ.a.c_4.a(context, adUnitId, adapterCreator)
public class JZ {
    public static final JZ a = new JZ();

    public final LoaderFactory c_4 = new LoaderFactory();

    public static class LoaderFactory {
        public SZ a(Context context, String adUnitId, Me adapterCreator) {
            return new SZ();
        }
    }
}
