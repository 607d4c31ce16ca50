package app.ui.listeners;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.adapter.MoreAppsAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

/**
 * Runnable that attaches the given adapter to the activity's moreAppsGrid each time it runs.
 */
public class FirstListBSetter implements Runnable {
    public final FirstActivity activity;
    public final MoreAppsAdapter adapter;

    public FirstListBSetter(FirstActivity activity, MoreAppsAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.moreAppsGrid.setAdapter(this.adapter);
    }
}
