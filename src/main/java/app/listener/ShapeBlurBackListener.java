/*
 * Makes the on-screen back button behave exactly like the system back action of the shape blur
 * screen.
 */
package app.listener;

import android.view.View;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShapeBlurActivity;

public class ShapeBlurBackListener implements View.OnClickListener {

public final ShapeBlurActivity activity;

public ShapeBlurBackListener(ShapeBlurActivity activity) {
        this.activity = activity;
        }

@Override
public void onClick(View v) {
        activity.onBackPressed();
        }
        }
