/*
 * Runnable that attaches the given AllAppAdapter to MoreActivity's allAppList when run; the
 * activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.AllAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.MoreActivity;

public class MoreAllAppListSetter implements Runnable {
    public final MoreActivity activity;
    public final AllAppAdapter adapter;

    public MoreAllAppListSetter(MoreActivity activity, AllAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Each run replaces whatever adapter allAppList held before.
        this.activity.allAppList.setAdapter(adapter);
    }
}
