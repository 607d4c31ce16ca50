package app.listener;

import android.view.View;
import android.widget.Toast;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.EditActivity;

public class TextColorClickListener implements View.OnClickListener{

    public final EditActivity activity;

    public TextColorClickListener(EditActivity editActivity) {

        this.activity = editActivity;
    }

    @Override
    public void onClick(View view) {

        // No picker opens while the field is empty; only a toast is shown.
        if (activity.textInput.getText().toString().isEmpty()) {

            Toast.makeText(activity, "Please Insert Text First.", Toast.LENGTH_LONG).show();

        } else {

            // Build and show the color picker dialog, starting from the current text color
            com.flask.colorpicker.builder.c_2 builder = new com.flask.colorpicker.builder.c_2(activity);
            builder.a_5.setTitle("Choose color");
            builder.n[0] = EditActivity.getColorIndex(activity);
            builder.a(com.flask.colorpicker.e_2.a_2.CIRCLE);
            builder.c_4.setDensity(12);
            // The listeners below all write the same two targets, and cancel restores nothing.
            builder.c_4.a(new ColorChangeListener(this));
            builder.a("ok", new ColorSelectListener(this));
            builder.a("cancel", new EmptyDialogClickListener(this));
            builder.a().show();
        }
    }
}
