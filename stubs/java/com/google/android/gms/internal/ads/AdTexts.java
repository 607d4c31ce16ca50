// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

import android.os.RemoteException;

// Texts of a native ad: p() body, o() call to action, v() advertiser
public interface AdTexts {
    String p() throws RemoteException;

    String o() throws RemoteException;

    String v() throws RemoteException;
}
