/*
 * Live handler for the color wheel: each selection recolors the activity's text input at once and
 * stores the same color in the static FontSettings.textColor.
 */
package app.listener;

import com.flask.colorpicker.OnColorSelectedListener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

public class ColorChangeListener implements OnColorSelectedListener {

    public final TextColorClickListener parent;

    public ColorChangeListener(TextColorClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void onColorSelected(int color) {

        parent.activity.textInput.setTextColor(color);
        // The stored value must match the preview, so both writes happen on every selection.
        FontSettings.textColor = color;
    }
}
