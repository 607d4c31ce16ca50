/*
 * Runnable that attaches the given TopTrendingAppAdapter to the activity's topTrendingList when
 * run; the activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.TopTrendingAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

public class BackTopTrendingListSetter implements Runnable {
    public final BackActivity activity;
    public final TopTrendingAppAdapter adapter;

    public BackTopTrendingListSetter(BackActivity activity, TopTrendingAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Each run replaces whatever adapter topTrendingList held before.
     */
    public void run() {
        this.activity.topTrendingList.setAdapter(adapter);
    }
}
