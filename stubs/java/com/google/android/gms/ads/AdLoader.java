// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a;

import android.content.Context;

import c.d.b.a.e.a.SZ;

// AdLoader: a load always ends with "no fill" on the loader's AdListener
public class c_2 {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final SZ loader;

    public c_2(Context context, SZ loader) {
        this.loader = loader;
    }

    public void a(d_2 request) {
        if (loader.listener != null) {
            loader.listener.listener.a(ERROR_CODE_NO_FILL);
        }
    }
}
