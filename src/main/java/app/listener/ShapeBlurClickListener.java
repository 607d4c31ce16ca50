package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

/**
 * Opens the edit screen for the given activity through the static ShapeBlurActivity helper.
 */
public class ShapeBlurClickListener implements View.OnClickListener {

    public final ShapeBlurActivity activity;

    public ShapeBlurClickListener(ShapeBlurActivity shapeBlurActivity) {

        this.activity = shapeBlurActivity;
    }

    @Override
    public void onClick(View view) {

        ShapeBlurActivity.openEditActivity(activity);
    }
}
