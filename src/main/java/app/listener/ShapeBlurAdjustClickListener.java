/*
 * Opens or closes the adjust panel together with the color strip, after rebuilding the canvas
 * layering for mode 0 or 1 as the other shape blur handlers do.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

public class ShapeBlurAdjustClickListener implements View.OnClickListener {

public final ShapeBlurActivity activity;

public ShapeBlurAdjustClickListener(ShapeBlurActivity activity) {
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
        activity.adjustButton.setColorFilter(Color.parseColor("#3a3a3a"));
        activity.labelThree.setTextColor(Color.parseColor("#3a3a3a"));
        activity.labelTwo.setTextColor(Color.WHITE);
        activity.shapesButton.setColorFilter(Color.WHITE);

        // Closes only when both views are not INVISIBLE (GONE also counts as not INVISIBLE).
        // Example: panel visible but strip invisible makes both visible instead of closing.
        if (activity.expandLayout.getVisibility() != View.INVISIBLE && activity.colorScrollView.getVisibility() != View.INVISIBLE) {
        activity.expandLayout.setVisibility(View.INVISIBLE);
        activity.labelThree.setTextColor(Color.WHITE);
        activity.adjustButton.setColorFilter(Color.WHITE);
        activity.colorScrollView.setVisibility(View.INVISIBLE);
        } else {
        activity.expandLayout.setVisibility(View.VISIBLE);
        activity.colorScrollView.setVisibility(View.VISIBLE);
        }
        // The shapes panel is always hidden here.
        activity.holderLayout.setVisibility(View.INVISIBLE);
        }
        }
