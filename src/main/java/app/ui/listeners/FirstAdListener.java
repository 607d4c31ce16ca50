package app.ui.listeners;

import c.d.b.a.a.b_2;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

/**
 * The constructor ignores the activity, and a(int) does nothing.
 */
public class FirstAdListener extends b_2 {

    public FirstAdListener(FirstActivity activity) {

    }

    @Override
    public void a(int i) {
    }
}
