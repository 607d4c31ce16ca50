package app.listener;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

/**
 * Same two writes as ColorSelectListener, keeping view and FontSettings equal.
 */
public class ColorChangeListener implements com.flask.colorpicker.g {

    public final TextColorClickListener parent;

    public ColorChangeListener(TextColorClickListener parent) {

        this.parent = parent;
    }

    @Override
    public void a(int color) {

        parent.activity.textInput.setTextColor(color);
        FontSettings.textColor = color;
    }
}
