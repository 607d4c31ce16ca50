package app.ui.listeners;

import c.d.b.a.a.b_2;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.BackActivity;

/**
 * The constructor does not keep the activity, and a(int) does nothing.
 */
public class BackAdListener extends b_2 {

    public BackAdListener(BackActivity activity) {

    }

    @Override
    public void a(int errorCode) {

    }
}
