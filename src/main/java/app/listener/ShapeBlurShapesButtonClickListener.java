/*
 * Opens or closes the shapes panel on the shape blur screen. It first re-adds blurView over the
 * bottom image with the bitmaps ordered for the current mode. It then highlights the shapes
 * controls, toggles holderLayout, and always hides the adjust panel and color strip.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

public class ShapeBlurShapesButtonClickListener implements View.OnClickListener {

public final ShapeBlurActivity activity;

public ShapeBlurShapesButtonClickListener(ShapeBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        // This is the same handler as ShapeBlurSelectShapeClickListener. It restores the layering for
        // mode 0 or 1.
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

        // An INVISIBLE panel opens. A visible or GONE panel closes and loses its dark highlight.
        if (activity.holderLayout.getVisibility() == View.INVISIBLE)
        activity.holderLayout.setVisibility(View.VISIBLE);
        else {
        activity.holderLayout.setVisibility(View.INVISIBLE);
        activity.labelTwo.setTextColor(Color.WHITE);
        activity.shapesButton.setColorFilter(Color.WHITE);
        }
        activity.expandLayout.setVisibility(View.INVISIBLE);
        activity.colorScrollView.setVisibility(View.INVISIBLE);
        }
        }
