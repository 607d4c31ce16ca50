// Stand-in for the Google Mobile Ads SDK (not served by any registry): never fills an ad slot, never shows an ad.
package c.d.b.a.e.a;

import android.os.RemoteException;

// Ad loader builder: a(Sb) content ad, a(Rb) app-install ad, a(Ga) options, b(qZ) listener, da() build
public class SZ {
    public qZ listener;

    public void a(Sb contentAdListener) throws RemoteException {
    }

    public void a(Rb appInstallAdListener) throws RemoteException {
    }

    public void a(Ga options) throws RemoteException {
    }

    public void b(qZ listener) throws RemoteException {
        this.listener = listener;
    }

    public SZ da() throws RemoteException {
        return this;
    }
}
