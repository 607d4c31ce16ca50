package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

/**
 * Keeps the static tintEnabled flag, the color strip visibility and any local receivers in step
 * with the toggle.
 */
public class ShapeBlurColorToggleListener implements CompoundButton.OnCheckedChangeListener{

    public final ShapeBlurActivity activity;

    public ShapeBlurColorToggleListener(ShapeBlurActivity shapeBlurActivity) {

        this.activity = shapeBlurActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

            ShapeBlurActivity.tintEnabled = true;
            // INVISIBLE, not GONE, so the hidden strip keeps its space in the layout.
            activity.colorScrollView.setVisibility(View.VISIBLE);
        } else {
            ShapeBlurActivity.tintEnabled = false;
            activity.colorScrollView.setVisibility(View.INVISIBLE);
        }

        // Broadcast the new state locally
        Intent intent = new Intent("custom-message");
        // Receivers must filter on "custom-message" and read "pos" as a boolean.
        intent.putExtra("pos", ShapeBlurActivity.tintEnabled);
        android.support.v4.content.LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
    }
}
