/*
 * Sets the edit text to the default italic typeface. The same typeface is recorded in static
 * FontSettings.typeface, so it lives beyond this view. It replaces bold rather than combining with
 * it.
 */
package app.listener;

import android.graphics.Typeface;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;

public class EditItalicClickListener implements View.OnClickListener {

public final EditActivity activity;

public EditItalicClickListener(EditActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        activity.textInput.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        FontSettings.typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
        }
        }
