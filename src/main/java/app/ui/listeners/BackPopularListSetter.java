/*
 * Runnable that attaches the given PopularAppAdapter to the activity's popularList when run; the
 * activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.PopularAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

public class BackPopularListSetter implements Runnable {
    public final BackActivity activity;
    public final PopularAppAdapter adapter;

    public BackPopularListSetter(BackActivity activity, PopularAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Each run replaces whatever adapter popularList held before.
     */
    public void run() {
        this.activity.popularList.setAdapter(adapter);
    }

}
