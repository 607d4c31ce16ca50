/*
 * Runnable that attaches the given TopTrendingAppAdapter to MoreActivity's topTrendingList when
 * run; the activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.TopTrendingAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.MoreActivity;

public class MoreTopTrendingListSetter implements Runnable {
    public final MoreActivity activity;
    public final TopTrendingAppAdapter adapter;

    public MoreTopTrendingListSetter(MoreActivity activity, TopTrendingAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Each run replaces whatever adapter topTrendingList held before.
        this.activity.topTrendingList.setAdapter(this.adapter);
    }

    
}
