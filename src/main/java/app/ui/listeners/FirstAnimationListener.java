/*
 * Animation listener that opens MoreActivity when the animation it is attached to ends; start and
 * repeat events are ignored.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.animation.Animation;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.MoreActivity;

public class FirstAnimationListener implements Animation.AnimationListener {
    public final FirstActivity activity;

    public FirstAnimationListener(FirstActivity activity) {
        this.activity = activity;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * FirstActivity is not finished here, so it stays below MoreActivity.
     */
    public void onAnimationEnd(Animation animation) {
        this.activity.startActivity(new Intent(this.activity, MoreActivity.class));
    }
}
