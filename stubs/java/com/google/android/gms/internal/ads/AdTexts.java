// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

// Texts of a native ad: body, call to action, advertiser
public interface AdTexts {
    String getBody() throws RemoteException;

    String getCallToAction() throws RemoteException;

    String getAdvertiser() throws RemoteException;
}
