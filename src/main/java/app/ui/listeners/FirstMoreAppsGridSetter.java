/*
 * Runnable that attaches the given MoreAppsAdapter to the activity's moreAppsGrid when run; the
 * activity and adapter are fixed at construction.
 */
package app.ui.listeners;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.adapter.MoreAppsAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

public class FirstMoreAppsGridSetter implements Runnable {
    public final FirstActivity activity;
    public final MoreAppsAdapter adapter;

    public FirstMoreAppsGridSetter(FirstActivity activity, MoreAppsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Each run replaces whatever adapter the grid held before.
        this.activity.moreAppsGrid.setAdapter(this.adapter);
    }
}
