package app.listener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

/**
 * Ignores every color; the constructor argument is not kept.
 */
public class EmptyColorListener implements com.flask.colorpicker.g {

    public EmptyColorListener(EditActivity activity) {

    }

    @Override
    public void a(int color) {

    }
}
