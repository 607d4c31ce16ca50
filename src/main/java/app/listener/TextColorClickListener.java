/*
 * Opens the text color picker from the edit screen, or shows a toast when the text input is empty.
 * The dialog gets three handlers that share this instance as their parent: ColorChangeListener
 * recolors the text on each wheel selection, ColorSelectListener applies the color on ok, and
 * EmptyDialogClickListener takes no action on cancel.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class TextColorClickListener implements View.OnClickListener{

    public final EditActivity activity;

    public TextColorClickListener(EditActivity editActivity) {

        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {

        // The text is not trimmed here, unlike in TextSaveClickListener, so whitespace-only text
        // still opens the picker.
        if (activity.textInput.getText().toString().isEmpty()) {

            Toast.makeText(activity, "Please Insert Text First.", Toast.LENGTH_LONG).show();

        } else {

            // Build and show the color picker dialog, starting from the current text color
            ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
            builder.dialogBuilder.setTitle("Choose color");
            // Slot 0 of initialColor sets the wheel's starting color, taken from
            // EditActivity.getColorIndex.
            builder.initialColor[0] = EditActivity.getColorIndex(activity);
            builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE);
            builder.colorPickerView.setDensity(12);
            builder.colorPickerView.addOnColorSelectedListener(new ColorChangeListener(this));
            builder.setPositiveButton("ok", new ColorSelectListener(this));
            builder.setNegativeButton("cancel", new EmptyDialogClickListener(this));
            // build() assembles the dialog from the settings above, so every setting must be made
            // before this call.
            builder.build().show();
        }
    }
}
