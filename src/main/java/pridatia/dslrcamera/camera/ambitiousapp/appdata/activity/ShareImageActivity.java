/*
 * Shows the finished image whose path sits in AppInfo.imagePath, prints that path, and offers ways
 * out: open the album screen, share through the system chooser, or send straight to one of three
 * fixed apps. onCreate binds every view, so later click handling relies on it having run. onClick
 * switches on the view id, and each share branch builds an ACTION_SEND intent carrying the app
 * name, AppInfo.creatorName and the image. A rating prompt is driven by a stored counter: onResume
 * schedules RatePromptTask two seconds later, and showRatePrompt reads and advances that counter
 * in shared preferences through AppInfo.
 */
package pridatia.dslrcamera.camera.ambitiousapp.appdata.activity;

import android.support.v7.app.AppCompatActivity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import app.listener.ShareBackClickListener;
import app.listener.ShareImagePreviewListener;
import app.listener.ShareFinishTask;
import app.listener.RatingListener;
import app.listener.RatePromptClickListener;
import app.listener.RatePromptTask;

import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity.FirstActivity;

import java.io.File;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the last counter value read by showRatePrompt is shared by every instance of this
     * screen.
     */
    public static int dialogCount;
    /**
     * Set only after onCreate has bound all views; nothing in this class resets it.
     */
    public static boolean created;
    public ImageView btnBack, moreButton;
    public ImageView instagramButton;
    public ImageView facebookButton;
    public ImageView whatsappButton;
    public ImageView imgAlbum;
    public ImageView finalImage;
    public TextView imagePathText;
    /**
     * Content URI built by the most recent direct-share click; it is overwritten on each such
     * click.
     */
    public Uri shareUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareImageActivity.this.setContentView(R.layout.activity_share_image);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ShareImageActivity.this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        ShareImageActivity.this.imgAlbum = (ImageView) ShareImageActivity.this.findViewById(R.id.img_album);
        ShareImageActivity.this.imgAlbum.setOnClickListener(ShareImageActivity.this);
        ShareImageActivity.this.btnBack = (ImageView) ShareImageActivity.this.findViewById(R.id.btn_back);
        ShareImageActivity.this.btnBack.setOnClickListener(new ShareBackClickListener(ShareImageActivity.this));
        ShareImageActivity.this.finalImage = (ImageView) ShareImageActivity.this.findViewById(R.id.finalimg);
        // The same path string feeds the preview image, the path label and every share branch, so
        // an empty or stale AppInfo.imagePath shows up in all of them.
        ShareImageActivity.this.finalImage.setImageURI(Uri.parse(AppInfo.imagePath));
        ShareImageActivity.this.finalImage.setOnClickListener(new ShareImagePreviewListener(this));
        ShareImageActivity.this.imagePathText = (TextView) ShareImageActivity.this.findViewById(R.id.tvFinalImagePath);
        ShareImageActivity.this.imagePathText.setText(AppInfo.imagePath);

        ShareImageActivity.this.whatsappButton = (ImageView) ShareImageActivity.this.findViewById(R.id.iv_whatsapp);
        ShareImageActivity.this.whatsappButton.setOnClickListener(ShareImageActivity.this);
        ShareImageActivity.this.facebookButton = (ImageView) ShareImageActivity.this.findViewById(R.id.iv_facebook);
        ShareImageActivity.this.facebookButton.setOnClickListener(ShareImageActivity.this);
        ShareImageActivity.this.instagramButton = (ImageView) ShareImageActivity.this.findViewById(R.id.iv_instragram);
        this.instagramButton.setOnClickListener(ShareImageActivity.this);
        ShareImageActivity.this.moreButton = (ImageView) ShareImageActivity.this.findViewById(R.id.iv_more);
        ShareImageActivity.this.moreButton.setOnClickListener(ShareImageActivity.this);
        // Turning this on allows showRateDialog to display its dialog, since that method checks
        // the flag before show().
        AppInfo.dialogEnabled = true;
        ShareImageActivity.created = true;
    }

    /**
     * Static forwarder so code holding only an instance reference can trigger the counter logic in
     * showRatePrompt.
     */
    public static void promptRating(ShareImageActivity shareImageActivity) {
        shareImageActivity.showRatePrompt();
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(getApplicationContext(), FirstActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the current task, so FirstActivity
        // becomes the new root and pressing back there cannot return here.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {

            case R.id.img_album:
                intent = new Intent(ShareImageActivity.this.getApplicationContext(), MyAlbumActivity.class);
                ShareImageActivity.this.startActivity(intent);
                // This screen is finished after launching the album, so returning from the album
                // does not come back here.
                finish();
                break;
            case R.id.iv_more:

                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.TEXT", ShareImageActivity.this.getResources().getString(R.string.app_name) + "\nCreated By : " + AppInfo.creatorName);
                // The authority string must match the FileProvider declared for the app. This
                // branch always uses a content URI, whatever the Android version.
                Uri imageUri = FileProvider.getUriForFile(getApplicationContext(), "pridatia.dslrcamera.camera.ambitiousapp.provider", new File(AppInfo.imagePath));
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(intent, "Share Image using"));
                break;
            case R.id.iv_whatsapp:
                shareUri = FileProvider.getUriForFile(ShareImageActivity.this, "pridatia.dslrcamera.camera.ambitiousapp.provider", new File(AppInfo.imagePath));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, ShareImageActivity.this.getResources().getString(R.string.app_name) + " Created By : " + AppInfo.creatorName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    share.putExtra(Intent.EXTRA_STREAM, shareUri);
                else
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppInfo.imagePath)));
                try {
                    // setPackage limits delivery to one app. If that app is missing, startActivity
                    // throws ActivityNotFoundException, which the catch turns into a toast rather
                    // than a crash.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instragram:
                shareUri = FileProvider.getUriForFile(ShareImageActivity.this, "pridatia.dslrcamera.camera.ambitiousapp.provider", new File(AppInfo.imagePath));
                Intent shareInstagram = new Intent(Intent.ACTION_SEND);
                shareInstagram.setType("image/*");
                shareInstagram.putExtra(Intent.EXTRA_TEXT, ShareImageActivity.this.getResources().getString(R.string.app_name) + " Created By : " + AppInfo.creatorName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    shareInstagram.putExtra(Intent.EXTRA_STREAM, shareUri);
                else
                    shareInstagram.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppInfo.imagePath)));
                try {
                    shareInstagram.setPackage("com.instagram.android");
                    startActivity(shareInstagram);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Instragram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_facebook:
                // Same steps as the other direct-share branches; only the target package and the
                // toast text differ.
                shareUri = FileProvider.getUriForFile(ShareImageActivity.this, "pridatia.dslrcamera.camera.ambitiousapp.provider", new File(AppInfo.imagePath));
                Intent shareFB = new Intent(Intent.ACTION_SEND);
                shareFB.setType("image/*");
                shareFB.putExtra(Intent.EXTRA_TEXT, ShareImageActivity.this.getResources().getString(R.string.app_name) + " Created By : " + AppInfo.creatorName);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    shareFB.putExtra(Intent.EXTRA_STREAM, shareUri);
                else
                    shareFB.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(AppInfo.imagePath)));
                try {
                    shareFB.setPackage("com.facebook.katana");
                    startActivity(shareFB);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delay lets the screen settle before the prompt logic runs. Because this runs on
        // every resume, returning from a share target schedules another task.
        new Handler().postDelayed(new RatePromptTask(this), 2000L);

    }

    public void rateOnPlayStore() {
        Uri uri = Uri.parse(new StringBuilder().append("market://details?id=").append(getPackageName()).toString());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            ShareImageActivity.this.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ShareImageActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public final void showRatePrompt() {
        // The key "dialog_count" holds the counter that the block below advances.
        dialogCount = AppInfo.getInt(this, "dialog_count");
        // When the counter reads exactly 1 and the activity is not finishing, ShareFinishTask is
        // posted to run 100 ms later. The isFinishing check keeps the task from being queued for a
        // screen already closing.
        if (dialogCount == 1 && !isFinishing())
            new Handler().postDelayed(new ShareFinishTask(this), 100L);

        // The stored counter cycles through 1..5
        if (AppInfo.getBoolean(this, "isRated")) {
            // Worked example: a stored 5 becomes 6, wraps to 1 and is saved, so the next visit
            // matches the check above. While "isRated" is false the counter stays where it is.
            dialogCount++;
            if (dialogCount == 6) {
                dialogCount = 1;
            }
            AppInfo.put(this, "dialog_count", dialogCount);
        }
    }

    public void showRateDialog() {
        final Dialog mDialog = new Dialog(this, android.R.style.Theme_Translucent);
        // The no-title feature has to be requested before setContentView.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        double height = metrics.heightPixels;
        double width = metrics.widthPixels;
        // Not cancelable, so the back key and outside taps cannot dismiss it. Only the listeners
        // attached below, which receive mDialog, are given a way to close it.
        mDialog.setCancelable(false);
        mDialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
        // A factor of 1.0 keeps the real screen size. On a 1080 x 2340 display the window is laid
        // out at 1080 x 2340, so the translucent backdrop covers the whole screen.
        mDialog.getWindow().setLayout(((int) (width * 1.0D)), (int) (height * 1.0D));
        mDialog.setContentView(R.layout.rate_dialog);
        SimpleRatingBar simpleRatingBar = (SimpleRatingBar) mDialog.findViewById(R.id.rate_bar);
        TextView button = (TextView) mDialog.findViewById(R.id.rate);
        // Both the rating bar listener and the text button listener receive this activity and the
        // dialog, so either can act on the activity or the dialog.
        simpleRatingBar.setOnRatingBarChangeListener(new RatingListener(this, mDialog));
        button.setOnClickListener(new RatePromptClickListener(this, mDialog));
        // The dialog is built even when the flag is off, but it is shown only when
        // AppInfo.dialogEnabled is true; onCreate sets that flag.
        if (AppInfo.dialogEnabled) {
            mDialog.show();
        }
    }

}
