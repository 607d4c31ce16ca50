/*
 * Save handler for the text dialog: it refuses blank input with a toast, otherwise stores the
 * trimmed text in FontSettings.text, calls the activity's applyText and closes the dialog.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.FontSettings;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class TextSaveClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public TextSaveClickListener(EditActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        try {

            // The check runs on trimmed text, so whitespace-only input is refused like empty input.
            if (activity.textInput.getText().toString().trim().isEmpty()) {

                Toast.makeText(activity, "Please Insert Text First.", Toast.LENGTH_LONG).show();
            } else {

                FontSettings.text = activity.textInput.getText().toString().trim();
                // FontSettings.text is updated before applyText runs, so the new trimmed text is
                // already stored when it is called.
                activity.applyText();
                // The dialog closes only on success; blank input leaves it open for editing.
                activity.textDialog.dismiss();
            }
        } catch (Exception exception) {

            // Any exception, including one from applyText, is only logged, and the dialog then
            // stays open.
            exception.printStackTrace();
        }
    }
}
