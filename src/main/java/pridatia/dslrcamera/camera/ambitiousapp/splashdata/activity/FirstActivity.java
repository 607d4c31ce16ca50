/*
 * Runs the app's home screen: it loads a native content ad when a network is present, wires the
 * start, camera, creation, overflow and more buttons, and fills a horizontal grid of other apps
 * from cached or freshly fetched splash JSON. checkSplashTime decides between the cache and a
 * background FirstSplashRequest by the hours since saveSplashTime last ran. Start and camera open
 * a blur-mode dialog, and creation opens the album. Each goes through a Dexter permission check on
 * API 23 and above. Picked or captured photos come back through onActivityResult, are stored in
 * BlurSettings.selectedBitmap and are handed to CropPhotoActivity.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;


import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.ContentAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.NativeContentAdImpl;
import com.karumi.dexter.Dexter;

import app.ui.listeners.FirstAdListener;
import app.ui.listeners.FirstAnimationListener;
import app.ui.listeners.FirstCharacterBlurClick;
import app.ui.listeners.FirstContentAdLoader;
import app.ui.listeners.FirstMoreAppsGridSetter;
import app.ui.listeners.FirstMainBlurClick;
import app.ui.listeners.FirstMenuItemListener;
import app.ui.listeners.FirstPermissionListener;
import app.ui.listeners.FirstShapeBlurClick;
import app.ui.listeners.FirstSplashRequest;

import pridatia.dslrcamera.camera.ambitiousapp.appdata.utils.BlurSettings;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.adapter.MoreAppsAdapter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.GmTask;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.SplashPreferences;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.CropPhotoActivity;
import pridatia.dslrcamera.camera.ambitiousapp.appdata.activity.MyAlbumActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that one onClick switch on the view id serves every button
 * wired up in onCreate.
 */
public class FirstActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this activity; onCreate clears it on each
     * creation.
     */
    public static ArrayList<String> imagePaths=new ArrayList<>();
    /**
     * Static editor, used by onCreate when it marks the gm flag as "1" after starting GmTask.
     */
    public static SharedPreferences.Editor sharedEditor;
    /**
     * The three static lists are filled in step by loadSplashJson, so the same index gives one
     * app's icon URL, name and link, and MoreAppsAdapter receives them together.
     */
    public static ArrayList<String> imageUrls = new ArrayList<String>();
    public static ArrayList<String> appNames = new ArrayList<String>();
    public static ArrayList<String> appLinks = new ArrayList<String>();

    public File tempImageFile;
    public RecyclerView moreAppsGrid;

    /**
     * Milliseconds between now and the saved splash fetch time, set by checkSplashTime.
     */
    public long timeDiff = 0;
    public ImageView startButton, cameraButton, creationButton, overflowButton, moreButton;
    public SplashPreferences prefStore;
    /**
     * When true, loadSplashJson does not start another fetch after receiving an empty data array.
     */
    public boolean retried = false;
    public Animation jumpAnimation;
    /**
     * Whole hours since the last splash fetch, from timeDiff; it is 0 when the saved time cannot
     * be parsed.
     */
    public int hoursElapsed = 0;
    public SharedPreferences prefs;
    public String gmFlag;
    /**
     * Stays 0 in this class, so the gm-flag initialisation in onCreate runs on every creation but
     * only writes when the flag is empty.
     */
    public int launchCount = 0;
    public LinearLayout adContainer;
    public LinearLayout bannerLayout;

    /**
     * Shows a title-less dialog offering three blur modes; each listener gets the dialog and
     * isFullBlur so the chosen mode knows which source was asked for (true from the start button,
     * false from the camera button).
     */
    public void showBlurDialog(final boolean isFullBlur) {

        final Dialog mdialog = new Dialog(FirstActivity.this, R.style.MyDialog);
        mdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mdialog.setContentView(R.layout.layout_blur_mode);
        // Touching outside the dialog dismisses it without choosing a mode.
        mdialog.setCanceledOnTouchOutside(true);

        ImageView imgBlur = (ImageView) mdialog.findViewById(R.id.imgBlur);
        ImageView imgShapeBlur = (ImageView) mdialog.findViewById(R.id.imgShapeBlur);
        ImageView imgCharBlur = (ImageView) mdialog.findViewById(R.id.imgCharBlur);
        imgBlur.setOnClickListener(new FirstMainBlurClick(this,mdialog,isFullBlur));

        imgShapeBlur.setOnClickListener(new FirstShapeBlurClick(this,mdialog,isFullBlur));
        imgCharBlur.setOnClickListener(new FirstCharacterBlurClick(this,mdialog,isFullBlur));
        mdialog.show();

        // Makes sure a folder named after the app exists at the external storage root; mkdir
        // creates only this one level.
        File dir = new File(Environment.getExternalStorageDirectory().getPath(), "/" + getResources().getString(R.string.app_name) + "/");
        if (!dir.exists())
            dir.mkdir();
        String path = dir.getAbsolutePath();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flag is set before setContentView so the layout is first drawn without the
        // status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first);
        adContainer = (LinearLayout) findViewById(R.id.adsize);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_layout);

        // When online, the native ad container replaces the banner layout and an ad load starts;
        // when offline, the banner layout is shown instead and no ad request is made.
        if (isNetworkAvailable()) {
            adContainer.setVisibility(View.VISIBLE);
            bannerLayout.setVisibility(View.GONE);
            AdLoaderBuilder adBuilder;
            final String VIDEO_AD_UNIT_ID = getString(R.string.admob_native_advance);
            Objects.requireNonNull(this, "context cannot be null");
            // Builds the loader through the ads SDK's internal factory; each listener or option
            // set below is wrapped for the SDK, and a RemoteException is only logged, so the load
            // goes ahead with whatever was set.
            adBuilder = AdClient.instance.loaderFactory.newAdLoaderBuilder(this, VIDEO_AD_UNIT_ID, new AdapterCreator());
            // FirstContentAdLoader receives the loaded content ad, and populateNativeAd here binds
            // it to views.
            FirstContentAdLoader adContent = new FirstContentAdLoader(this);
            try {
                adBuilder.setOnContentAdLoadedListener(new ContentAdLoadedListenerWrapper(adContent));
            } catch (RemoteException e1) {
                Log.w("Ads", "Failed to add content ad listener", e1);
            }

            // Default VideoOptions are attached to the native ad options.
            VideoOptions.Builder videoBuilder = new VideoOptions.Builder();
            VideoOptions videoOptions = videoBuilder.build();
            NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            NativeAdOptions adOptions = optionsBuilder.build();
            try {
                adBuilder.setNativeAdOptions(new NativeAdOptionsParcel(adOptions));
            } catch (RemoteException e2) {
                Log.w("Ads", "Failed to specify native ad options", e2);
            }
            FirstAdListener adListener = new FirstAdListener(this);
            try {
                adBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e3) {
                Log.w("Ads", "Failed to set AdListener.", e3);
            }
            // If building the AdLoader fails, adLoader stays null and no ad is requested.
            AdLoader adLoader;
            try {
                adLoader = new AdLoader(this, adBuilder.build());
            } catch (RemoteException e4) {
                Log.e("Ads", "Failed to build AdLoader.", e4);
                adLoader = null;
            }

            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }

        } else {
            adContainer.setVisibility(View.GONE);
            bannerLayout.setVisibility(View.VISIBLE);

        }
        // This jump animation is reused for the overflow button in onClick.
        jumpAnimation = AnimationUtils.loadAnimation(FirstActivity.this, R.anim.jump);
        imagePaths.clear();
        prefStore = SplashPreferences.getInstance(FirstActivity.this);
        String appName = getResources().getString(R.string.app_name);
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The "gm" preference moves from empty to "0" on first run, then to "1" once GmTask has
        // been started while online.
        gmFlag = prefs.getString("gm", "");

        if (launchCount == 0) {
            if (gmFlag.equals("")) {
                SharedPreferences.Editor e = prefs.edit();
                e.putString("gm", "0");
                e.commit();
                gmFlag = prefs.getString("gm", "");
            }
        }
        // While offline the flag stays "0", so the task is tried again on a later creation; once
        // set to "1" it is not started again.
        if (isNetworkAvailable()) {
            try {

                if (gmFlag.equals("0")) {
                    GmTask gm = new GmTask(getApplicationContext());
                    // The flag becomes "1" right after execute is called, whatever the task's
                    // outcome turns out to be.
                    gm.execute(appName);
                    sharedEditor = prefs.edit();
                    sharedEditor.putString("gm", "1");
                    sharedEditor.commit();
                }
            }
            catch (Exception e)
            {}
        }
        // backFlag is -1 while this screen is open; onBackPressed sets it to 1 before leaving.
        AppInfo.backFlag = -1;
        startButton = (ImageView) findViewById(R.id.start);
        cameraButton = (ImageView) findViewById(R.id.ic_camera);
        creationButton = (ImageView) findViewById(R.id.mycreation);
        startButton.setOnClickListener(FirstActivity.this);
        cameraButton.setOnClickListener(FirstActivity.this);
        creationButton.setOnClickListener(FirstActivity.this);

        moreAppsGrid = (RecyclerView) findViewById(R.id.grid_More_Apps);
        // One row in horizontal orientation, so the app icons scroll sideways in a single line.
        GridLayoutManager glm = new GridLayoutManager(FirstActivity.this, 1, RecyclerView.HORIZONTAL, false);
        moreAppsGrid.setLayoutManager(glm);

        overflowButton = (ImageView) findViewById(R.id.overflow);
        overflowButton.setOnClickListener(FirstActivity.this);

        moreButton = (ImageView) findViewById(R.id.moredata);
        moreButton.setOnClickListener(FirstActivity.this);

        // Runs last so that prefStore is set and the grid has its layout manager before any
        // adapter is installed.
        checkSplashTime();
    }

    /**
     * Binds each asset view to the ad view first, then fills them from the SDK's
     * NativeContentAdImpl; each text fetch is caught separately, so one failing call leaves only
     * that view empty.
     */
    public final void populateNativeAd(NativeContentAd nativeAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        TextView bodyView = (TextView) adView.getBodyView();
        // The cast assumes ads delivered to this method are the SDK's NativeContentAdImpl, whose
        // texts, images and logo are read directly.
        NativeContentAdImpl adImpl = (NativeContentAdImpl) nativeAd;
        String advertiser = null;
        String body;
        try {
            body = adImpl.texts.getBody();
        } catch (RemoteException e) {
            Log.e("Ads", "", e);
            body = null;
        }
        bodyView.setText(body);
        TextView callToActionView = (TextView) adView.getCallToActionView();
        String callToAction;
        try {
            callToAction = adImpl.texts.getCallToAction();
        } catch (RemoteException e) {
            Log.e("Ads", "", e);
            callToAction = null;
        }
        callToActionView.setText(callToAction);
        TextView advertiserView = (TextView) adView.getAdvertiserView();
        try {
            advertiser = adImpl.texts.getAdvertiser();
        } catch (RemoteException e) {
            Log.e("Ads", "", e);
        }
        advertiserView.setText(advertiser);

        // Some aren't guaranteed, however, and should be checked.
        List<NativeAd.Image> artImage = adImpl.images;
        // Only the first image is shown, and only when the list is non-empty; otherwise the image
        // view keeps its layout content.
        if (artImage.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(((NativeAdImage) artImage.get(0)).drawable);
        }

        NativeAdImage logo = adImpl.logo;
        // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift when an
        // ad has no logo.
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logo.drawable);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK; any cancelled or failed result does nothing and leaves the previous
        // selectedBitmap in place.
        if (resultCode == -1) {
            BlurSettings.selectedBitmap = null;
            // 123 is the request code used by pickFromGallery: the returned content Uri is decoded
            // in full into selectedBitmap before cropping starts.
            if (requestCode == 123) {
                try {
                    Log.d("pathTAG", "onActivityResult: path gallery :"+data.getData());
                    BlurSettings.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    startActivity(new Intent(getApplicationContext(), CropPhotoActivity.class));
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Could not open the picture.", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == 456) {
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    tempImageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
                } else {
                    tempImageFile = new File(getFilesDir(), "temp.jpg");
                }
                // The photo is decoded scaled to the screen's width and height in pixels, then
                // passed with the file to adjustBitmap before cropping starts.
                Bitmap scaleBitmap = BlurSettings.loadScaledBitmap(tempImageFile, FirstActivity.this.getResources().getDisplayMetrics().widthPixels, FirstActivity.this.getResources().getDisplayMetrics().heightPixels);
                BlurSettings.selectedBitmap = BlurSettings.adjustBitmap(tempImageFile, scaleBitmap);
                startActivity(new Intent(getApplicationContext(), CropPhotoActivity.class));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored.
        switch (v.getId()) {
            case R.id.overflow:
                overflowButton.startAnimation(jumpAnimation);
                // The listener is attached after the animation starts and reacts to its events,
                // such as its end.
                jumpAnimation.setAnimationListener(new FirstAnimationListener(this));
                break;

            case R.id.start:
                // On API 23 and above, storage and camera permissions are requested at run time,
                // and the code "1", "2" or "3" tells FirstPermissionListener which button was
                // pressed; below 23 those permissions are granted at install, so the action runs
                // at once.
                if (Build.VERSION.SDK_INT >= 23) askStoragePermission("1");
                else showBlurDialog(true);
                break;

            case R.id.ic_camera:
                if (Build.VERSION.SDK_INT >= 23) askStoragePermission("2");
                else showBlurDialog(false);
                break;

            case R.id.mycreation:
                if (Build.VERSION.SDK_INT >= 23) askStoragePermission("3");
                else openMyAlbum();
                break;

            case R.id.moredata:
                // Builds the popup on each press, anchored to the pressed view, with items from
                // main_menu1 handled by FirstMenuItemListener.
                PopupMenu popup = new PopupMenu(FirstActivity.this, v);
                popup.setOnMenuItemClickListener(new FirstMenuItemListener(this));
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.main_menu1, popup.getMenu());
                popup.show();

                break;
        }
    }

    /**
     * Sets tempImageFile to temp.jpg on external storage when it is mounted, else in app-private
     * files. The camera receives a FileProvider Uri whose authority is the package name plus
     * ".provider", which must match a provider declared for the app.
     */
    public final void captureImage() {
        if ("mounted".equals(Environment.getExternalStorageState())) {
            tempImageFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
        } else {
            tempImageFile = new File(getFilesDir(), "temp.jpg");
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", FileProvider.getUriForFile(this.getApplicationContext(), this.getPackageName() + ".provider", tempImageFile));
        startActivityForResult(intent, 456);
    }

    public final void pickFromGallery() {
        // Request code 123 routes the picked image to the gallery branch of onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 123);
    }

    /**
     * Dexter asks for the three permissions together, and the listener receives the combined
     * result along with the action code.
     */
    public void askStoragePermission(final String what) {
        Dexter.withActivity(FirstActivity.this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).withListener(new FirstPermissionListener(this,what)).check();
    }

    /**
     * Compares now with the saved fetch time, both in the same seconds-precision pattern. A fetch
     * saved 7 hours 30 minutes ago gives 27,000,000 ms, which is 7 hours, outside 0 to 5, so it
     * fetches if online. A fetch saved 2 hours ago loads the cache.
     */
    public final void checkSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String oldTime = format.format(c.getTime());
        String newTime = prefStore.getString("time_of_get_app_splash");
        try {
            Date oldDate = format.parse(oldTime);
            Date newDate = format.parse(newTime);
            timeDiff = oldDate.getTime() - newDate.getTime();
            // INTERVAL_HOUR is 3,600,000 ms, and the integer division drops any part hour.
            hoursElapsed = (int) (timeDiff / AlarmManager.INTERVAL_HOUR);
        } catch (Exception e) {
            e.printStackTrace();
            hoursElapsed = 0;
        }
        // Negative hours, from a saved time ahead of the clock, also count as stale.
        if ((!((hoursElapsed >= 0) && (hoursElapsed < 6))) && (isNetworkAvailable())) {
            startBackgroundFetch();
        } else {
            loadSplashJson();
        }
    }

    /**
     * A connecting network counts as available, not only a connected one.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /*save time of getting splash data, splash 1*/
    public void saveSplashTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String formatted = format.format(c.getTime());

        prefStore.putString("time_of_get_app_splash", formatted);
    }

    /*load stored splash json, splash 1*/
    public final void loadSplashJson() {
        String result = prefStore.getString("splash1_json");
        if ((result == null) || (TextUtils.isEmpty(result))) {
            startBackgroundFetch();
            return;
        }

        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(result);

            // optString returns an empty string for an absent key, so AppInfo keeps its previous
            // links unless the JSON supplies non-empty ones.
            if ((jsonObj.optString("ac_link") != null) && (!TextUtils.isEmpty(jsonObj.optString("ac_link")))) {
                AppInfo.acLink = jsonObj.optString("ac_link");
            }
            if ((jsonObj.optString("privacy_link") != null) && (!TextUtils.isEmpty(jsonObj.optString("privacy_link")))) {
                AppInfo.privacyLink = jsonObj.optString("privacy_link");
            }

            // A missing "data" array, or an entry missing any of its three keys, throws
            // JSONException; it is only printed, and the grid stays as it was.
            JSONArray arrayFromServer = jsonObj.getJSONArray("data");
            Log.e("---array", arrayFromServer.toString() + "");

            if (arrayFromServer.length() != 0) {
                imageUrls.clear();
                appNames.clear();
                appLinks.clear();

                // Takes at most the first five entries. A seven-entry array yields five apps, and
                // a three-entry array yields three.
                for (int i = 0; i < 5 && i < arrayFromServer.length(); i++) {
                    JSONObject innerJson = arrayFromServer.getJSONObject(i);
                    String appName = innerJson.getString("application_name");
                    String appLink = innerJson.getString("application_link");

                    String icon = innerJson.getString("icon");
                    // Only the icon file name comes from the JSON; it is appended to a fixed image
                    // base URL.
                    imageUrls.add("http://moreapps.example/images/" + icon);
                    appNames.add(appName);
                    appLinks.add(appLink);
                }

                MoreAppsAdapter adapter = new MoreAppsAdapter(FirstActivity.this, appLinks, imageUrls, appNames);
                // runOnUiThread runs the grid update at once on the main thread, or posts it there
                // when this method runs on another thread.
                runOnUiThread(new FirstMoreAppsGridSetter(this,adapter));

            } else {
                if (!retried) {
                    startBackgroundFetch();
                    return;
                }
            }

        } catch (JSONException my) {
            my.printStackTrace();
        }
    }

    /**
     * Runs FirstSplashRequest on a new plain thread each call, so the request stays off the main
     * thread; nothing here stops two fetches from overlapping.
     */
    public final void startBackgroundFetch() {
        Thread thr = new Thread(new FirstSplashRequest(this));
        thr.start();
    }


    public void rateApp() {
        // The market: scheme opens the store listing for this package; with no app able to handle
        // it, a toast is shown instead of a crash.
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public void shareApp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/*");
        // The text joins AppInfo's share message with a creator line.
        share.putExtra(Intent.EXTRA_TEXT, AppInfo.shareMessage + "\nCreated By : " + AppInfo.creatorName);
        // Each share inserts the banner drawable into the media store again to get a content Uri
        // for the image.
        String path = MediaStore.Images.Media.insertImage(
                getContentResolver(),
                BitmapFactory.decodeResource(getResources(), R.drawable.banner), null, null);
        // insertImage returns null when the gallery copy fails; the text is then shared alone.
        if (path != null) {
            Uri imageUri;
            imageUri = Uri.parse(path);
            share.putExtra(Intent.EXTRA_STREAM, imageUri);
        }
        startActivity(Intent.createChooser(share, "Share App using"));
    }

    /**
     * Opens the album screen, then asks SplashActivity to show its interstitial ad.
     */
    public void openMyAlbum() {
        startActivity(new Intent(getApplicationContext(), MyAlbumActivity.class));
        SplashActivity.showInterstitialAd();
    }

    @Override
    public void onBackPressed() {
        // Marks that the user is leaving, opens BackActivity and finishes this screen so that it
        // is not kept on the back stack.
        AppInfo.backFlag = 1;
        Intent i = new Intent(FirstActivity.this, BackActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * acLink is whatever loadSplashJson last stored in AppInfo; a failure to find a handler for
     * the link shows a toast.
     */
    public final void openAcLink() {
        Uri uri = Uri.parse(AppInfo.acLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

}
