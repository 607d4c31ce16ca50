package app.listener;

import android.app.Dialog;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShareImageActivity;

/**
 * Rating-bar listener in the rating dialog: any change calls rateOnPlayStore on the share activity
 * and then dismisses the dialog.
 */
public class RatingListener implements SimpleRatingBar.OnRatingBarChangeListener {

    public final ShareImageActivity activity;
    public final Dialog dialog;

    public RatingListener(ShareImageActivity activity, Dialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser) {
        // Neither rating nor fromUser is checked, so even a programmatic change takes this path.
        activity.rateOnPlayStore();
        dialog.dismiss();
    }
}
