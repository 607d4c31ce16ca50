/*
 * Holds a reference to the edit screen and acts as a font-change listener for the font style
 * adapter.
 */
package app.listener;

import app.fontpicker.FontStyleAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class EditActivityHolder implements FontStyleAdapter.FontChangeListener{
    public final EditActivity activity;

    public EditActivityHolder(EditActivity a) {
        this.activity = a;
    }
}
