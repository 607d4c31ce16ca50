/*
 * Swaps which bitmap is drawn under the shape and which inside it, and switches the button icon to
 * match. After each swap, blurView is re-added to the canvas.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

public class ShapeBlurToggleListener implements View.OnClickListener {

public final ShapeBlurActivity activity;

public ShapeBlurToggleListener(ShapeBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        // layersSwapped and mode change together: true goes with 1 and false with 0. The two show
        // flags are always opposites.
        if (activity.layersSwapped) {
        activity.mode = 0;
        activity.layersSwapped = false;
        activity.blurImageButton.setImageResource(R.drawable.blur_image);
        activity.blurImageButton.setColorFilter(Color.WHITE);
        activity.showOriginal = true;
        activity.showBlurred = false;
        activity.bottomImage.setImageBitmap(activity.originalBitmap);
        activity.canvasLayout.removeAllViews();
        activity.blurView.setSourceBitmap(activity.blurredBitmap);
        } else if (!activity.layersSwapped) {
        activity.mode = 1;
        activity.layersSwapped = true;
        activity.blurImageButton.setImageResource(R.drawable.blur_shape);
        activity.blurImageButton.setColorFilter(Color.WHITE);
        activity.showOriginal = false;
        activity.showBlurred = true;
        activity.bottomImage.setImageBitmap(activity.blurredBitmap);
        activity.canvasLayout.removeAllViews();
        activity.blurView.setSourceBitmap(activity.originalBitmap);
        }
        // Both branches empty the canvas, so blurView must be added back here or nothing would
        // draw over the bottom image.
        activity.canvasLayout.addView(activity.blurView);
        }
        }
