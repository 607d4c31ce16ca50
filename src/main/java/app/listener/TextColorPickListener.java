/*
 * Positive-button handler for a color picker that sets the text input's color and stores it in
 * FontSettings.textColor, the same steps as ColorSelectListener but holding the EditActivity
 * directly rather than a TextColorClickListener parent.
 */
package app.listener;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class TextColorPickListener implements ColorPickerClickListener {

    public final EditActivity activity;

    public TextColorPickListener(EditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {

        activity.textInput.setTextColor(color);
        FontSettings.textColor = color;
    }
}
