/*
 * Runnable that attaches the given ChartsAppAdapter to MoreActivity's chartsList when run; the
 * activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import app.promo.splash.exit.back.adapters.ChartsAppAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.MoreActivity;

public class MoreChartsListSetter implements Runnable {
    public final MoreActivity activity;
    public final ChartsAppAdapter adapter;

    public MoreChartsListSetter(MoreActivity activity, ChartsAppAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Each run replaces whatever adapter chartsList held before.
        this.activity.chartsList.setAdapter(adapter);
    }


}
