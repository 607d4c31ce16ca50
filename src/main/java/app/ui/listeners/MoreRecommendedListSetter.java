/*
 * Runnable that attaches the given RecommendedAppAdapter to MoreActivity's recommendedList when
 * run; the activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.RecommendedAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.MoreActivity;

public class MoreRecommendedListSetter implements Runnable {
    public final MoreActivity activity;
    public final RecommendedAppAdapter adapter;

    public MoreRecommendedListSetter(MoreActivity activity, RecommendedAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Each run replaces whatever adapter recommendedList held before.
        this.activity.recommendedList.setAdapter(adapter);
    }

}
