package app.ui.listeners;

import c.d.b.a.a.j.a_2;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

/**
 * The constructor ignores the activity, and a() does nothing.
 */
public class BackAdCallback extends a_2 {
    public BackAdCallback(BackActivity activity) {
    }

    @Override
    public void a() {

    }
}
