/*
 * Resets the text font to the default normal-style typeface, on both the visible text input and
 * the shared FontSettings.typeface.
 */
package app.listener;

import android.graphics.Typeface;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class EditFontResetListener implements View.OnClickListener {

    public final EditActivity activity;

    public EditFontResetListener(EditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.textInput.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Both writes are needed to keep the preview and the stored setting in step after the
        // reset.
        FontSettings.typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
    }
}
