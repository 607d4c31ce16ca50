/*
 * Opens or closes the adjust panel on the shape blur screen. It first rebuilds the layering for
 * the current mode: in mode 0 the original is at the bottom and blurView paints the blurred
 * bitmap, and mode 1 swaps them. It then highlights the adjust controls and toggles expandLayout.
 */
package app.listener;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

public class ShapeBlurAdjustButtonClickListener implements View.OnClickListener {

public final ShapeBlurActivity activity;

public ShapeBlurAdjustButtonClickListener(ShapeBlurActivity activity) {
        this.activity = activity;
        }

@SuppressLint("WrongConstant")
@Override
public void onClick(View v) {
        // Any mode other than 0 or 1 leaves the canvas layering untouched.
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

        // The color strip follows the static tintEnabled flag, not its own current visibility.
        if (ShapeBlurActivity.tintEnabled)
        activity.colorScrollView.setVisibility(View.VISIBLE);
        else if (!ShapeBlurActivity.tintEnabled)
        activity.colorScrollView.setVisibility(View.INVISIBLE);

        // Example: if expandLayout was INVISIBLE it becomes VISIBLE and keeps the dark highlight.
        // Otherwise it is hidden, the highlight returns to white, and the color strip is hidden
        // whatever tintEnabled says.
        if (activity.expandLayout.getVisibility() == View.INVISIBLE) {
        activity.expandLayout.setVisibility(View.VISIBLE);

        } else {
        activity.expandLayout.setVisibility(View.INVISIBLE);
        activity.labelThree.setTextColor(Color.WHITE);
        activity.adjustButton.setColorFilter(Color.WHITE);
        activity.colorScrollView.setVisibility(View.INVISIBLE);
        }
        // The shapes panel is always closed, so the two panels never stay open together.
        activity.holderLayout.setVisibility(View.INVISIBLE);
        }
        }
