/*
 * Opens a full-screen preview of the image at AppInfo.imagePath on each click. A new translucent,
 * title-less Dialog is built every time, its layout activity_full_screen_view1 is inflated, its
 * window is sized to the screen's pixel dimensions, and the image is loaded into iv_image.
 */
package app.listener;

import android.app.Dialog;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.ShareImageActivity;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

public class ShareImagePreviewListener implements View.OnClickListener {

    public final ShareImageActivity activity;

    public ShareImagePreviewListener(ShareImageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        double screenHeight = displaymetrics.heightPixels;
        // A factor of 1.0 keeps the full size: on a screen 1920 px high the dialog is 1920 px
        // high, and the width works the same way.
        double dialogHeight = screenHeight * 1.0d;
        double screenWidth = displaymetrics.widthPixels;
        double dialogWidth = screenWidth * 1.0d;
        // The platform requires window features to be requested before setContentView, so this
        // call must stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.activity_full_screen_view1);
        // This second setLayout replaces the MATCH_PARENT and WRAP_CONTENT sizes set above with
        // explicit pixel sizes.
        dialog.getWindow().setLayout((int) dialogWidth, (int) dialogHeight);
        // A touch outside the content closes the preview.
        dialog.setCanceledOnTouchOutside(true);
        ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(AppInfo.imagePath));
        dialog.show();
    }
}
