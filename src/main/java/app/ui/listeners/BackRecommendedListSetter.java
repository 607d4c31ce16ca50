/*
 * Runnable that attaches the given RecommendedAppAdapter to the activity's recommendedList when
 * run; the activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.RecommendedAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

public class BackRecommendedListSetter implements Runnable {
    public final BackActivity activity;
    public final RecommendedAppAdapter adapter;

    public BackRecommendedListSetter(BackActivity activity, RecommendedAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Each run replaces whatever adapter recommendedList held before.
     */
    public void run() {
        this.activity.recommendedList.setAdapter(adapter);
    }

}
