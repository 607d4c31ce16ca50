/*
 * Runnable that attaches the given PopularAppAdapter to MoreActivity's popularList when run; the
 * activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.PopularAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.MoreActivity;

public class MorePopularListSetter implements Runnable {
    public final MoreActivity activity;
    public final PopularAppAdapter adapter;

    public MorePopularListSetter(MoreActivity activity, PopularAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Each run replaces whatever adapter popularList held before.
        this.activity.popularList.setAdapter(this.adapter);
    }
}
