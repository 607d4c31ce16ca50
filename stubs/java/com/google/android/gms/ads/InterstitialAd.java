// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.a;

import android.content.Context;

// Interstitial ad: a load always ends with "no fill", so it is never loaded and never shows
public class InterstitialAd {
    public b_2 listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }

    public void loadAd(d_2 request) {
        if (listener != null) {
            listener.a(c_2.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
