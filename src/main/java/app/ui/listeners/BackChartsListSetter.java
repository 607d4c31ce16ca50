/*
 * Runnable that attaches the given ChartsAppAdapter to the activity's chartsList when run; the
 * activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.ChartsAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

public class BackChartsListSetter implements Runnable {
    public final BackActivity activity;
    public final ChartsAppAdapter adapter;

    public BackChartsListSetter(BackActivity activity, ChartsAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Each run replaces whatever adapter chartsList held before.
     */
    public void run() {
        this.activity.chartsList.setAdapter(adapter);
    }


}
