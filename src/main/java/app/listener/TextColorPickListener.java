package app.listener;

import android.content.DialogInterface;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

/**
 * Same effect as ColorSelectListener, but holds the EditActivity directly.
 */
public class TextColorPickListener implements com.flask.colorpicker.builder.a_2 {

    public final EditActivity activity;

    public TextColorPickListener(EditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void a(DialogInterface dialog, int color, Integer[] allColors) {

        activity.textInput.setTextColor(color);
        FontSettings.textColor = color;
    }
}
