package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

/**
 * Done-button handler for the shape blur screen that calls the static
 * ShapeBlurActivity.openEditActivity with the activity it was built with, not the clicked view.
 */
public class ShapeBlurDoneClickListener implements View.OnClickListener {

    public final ShapeBlurActivity activity;

    public ShapeBlurDoneClickListener(ShapeBlurActivity shapeBlurActivity) {

        this.activity = shapeBlurActivity;
    }

    @Override
    public void onClick(View view) {

        ShapeBlurActivity.openEditActivity(activity);
    }
}
