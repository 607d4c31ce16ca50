/*
 * Color-selection listener that takes no action for any selected color.
 */
package app.listener;

import com.flask.colorpicker.OnColorSelectedListener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class EmptyColorListener implements OnColorSelectedListener {

    public EmptyColorListener(EditActivity activity) {

    }

    @Override
    public void onColorSelected(int color) {

    }
}
