/*
 * Applies the font picked in the font grid to the text input, records it in the shared
 * FontSettings and marks the pick in the grid. Position 0 means the default typeface; any other
 * position loads a file from the fonts asset folder.
 */
package app.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import app.fontpicker.FontGridAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import util.TextBuilder;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class FontSelectListener implements AdapterView.OnItemClickListener {
    /*
        Обработчик выбора шрифта из списка
     */
    public final EditActivity a;
    public final FontGridAdapter adapter;

    public FontSelectListener(EditActivity a, FontGridAdapter adapter) {
        this.a = a;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null typeface resets the input to the default and clears the shared choice.
        if (position == 0) {
            a.textInput.setTypeface(null);
            FontSettings.typeface = null;
        } else {
            // Position indexes fontFiles, so position 3 loads "fonts/" followed by fontFiles[3];
            // fontFiles[0] is never read.
            Typeface tf = Typeface.createFromAsset(
                    a.getAssets(),
                    TextBuilder.create("fonts/")
                            .append(a.fontFiles[position])
                            .toString()
            );
            a.textInput.setTypeface(tf);
            FontSettings.typeface = tf;
        }

        // Setting selectedPosition and then notifying the adapter redraws the grid, so the adapter
        // can show the new pick.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
