/*
 * Opens or closes the shapes panel on the shape blur screen after rebuilding the canvas layering
 * for mode 0 or 1. The shape controls are highlighted in dark gray and the adjust controls reset
 * to white.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

public class ShapeBlurSelectShapeClickListener implements View.OnClickListener {

public final ShapeBlurActivity activity;

public ShapeBlurSelectShapeClickListener(ShapeBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        if (activity.mode == 0) {
        activity.canvasLayout.removeAllViews();
        activity.bottomImage.setImageBitmap(activity.originalBitmap);
        activity.blurView.setSourceBitmap(activity.blurredBitmap);
        activity.canvasLayout.addView(activity.blurView);
        } else if (activity.mode == 1) {
        activity.bottomImage.setImageBitmap(activity.blurredBitmap);
        activity.canvasLayout.removeAllViews();
        activity.blurView.setSourceBitmap(activity.originalBitmap);
        activity.canvasLayout.addView(activity.blurView);
        }

        activity.shapesButton.setColorFilter(Color.parseColor("#3a3a3a"));
        activity.labelTwo.setTextColor(Color.parseColor("#3a3a3a"));
        activity.labelThree.setTextColor(Color.WHITE);
        activity.adjustButton.setColorFilter(Color.WHITE);

        // INVISIBLE opens the panel. Any other state, including GONE, closes it and resets the
        // shape highlight to white.
        if (activity.holderLayout.getVisibility() == View.INVISIBLE)
        activity.holderLayout.setVisibility(View.VISIBLE);
        else {
        activity.holderLayout.setVisibility(View.INVISIBLE);
        activity.labelTwo.setTextColor(Color.WHITE);
        activity.shapesButton.setColorFilter(Color.WHITE);
        }
        // The adjust panel and color strip are always hidden, so only the shapes panel can be
        // open.
        activity.expandLayout.setVisibility(View.INVISIBLE);
        activity.colorScrollView.setVisibility(View.INVISIBLE);
        }
        }
