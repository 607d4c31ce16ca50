/*
 * Handles the ok button of the color picker dialog built in TextColorClickListener: it applies the
 * chosen color to the text input and records it in FontSettings.textColor, ignoring allColors.
 */
package app.listener;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

public class ColorSelectListener implements ColorPickerClickListener {

    public final TextColorClickListener parent;

    public ColorSelectListener(TextColorClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {

        parent.activity.textInput.setTextColor(color);
        FontSettings.textColor = color;
    }
}
