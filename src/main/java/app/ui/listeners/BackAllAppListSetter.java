/*
 * Runnable that attaches the given AllAppAdapter to the activity's allAppList when run; the
 * activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.AllAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

public class BackAllAppListSetter implements Runnable {
    public final BackActivity activity;
    public final AllAppAdapter adapter;

    public BackAllAppListSetter(BackActivity activity, AllAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Each run replaces whatever adapter allAppList held before.
     */
    public void run() {
        this.activity.allAppList.setAdapter(adapter);
    }
}
