// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

// Ad loader builder: takes the content ad and app-install ad listeners, the options and the AdListener, then builds
public class AdLoaderBuilder {
    public AdListenerWrapper listener;

    public void setOnContentAdLoadedListener(ContentAdLoadedListenerWrapper contentAdListener) throws RemoteException {
    }

    public void setOnAppInstallAdLoadedListener(AppInstallAdLoadedListenerWrapper appInstallAdListener) throws RemoteException {
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        this.listener = listener;
    }

    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
