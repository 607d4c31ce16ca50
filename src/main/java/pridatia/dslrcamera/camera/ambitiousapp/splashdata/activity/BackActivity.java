/*
 * Shows a full-screen catalog of promoted apps in six sections and, on back press, an exit dialog
 * holding a native app-install ad. onCreate wires the lists and calls loadApps. loadApps compares
 * the stored time of the last download against now, then either renders the cached JSON through
 * updateAdsFromCachedJSON or starts a background request through requestExitApps. Parsed entries
 * go into static lists that all instances share; each section's lists are handed to its own
 * adapter, which is installed through runOnUiThread. The static helpers near the top let other
 * classes reach the preferences, the ad binding, the requestDone flag and loadApps through an
 * activity reference.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;

import android.support.v7.app.AppCompatActivity;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.internal.ads.AdClient;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AppInstallAdLoadedListenerWrapper;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.NativeAppInstallAdImpl;

import app.promo.splash.exit.back.adapters.AllAppAdapter;
import app.promo.splash.exit.back.adapters.ChartsAppAdapter;
import app.promo.splash.exit.back.adapters.EditorChoiceAppAdapter;
import app.promo.splash.exit.back.adapters.PopularAppAdapter;
import app.promo.splash.exit.back.adapters.RecommendedAppAdapter;
import app.promo.splash.exit.back.adapters.TopTrendingAppAdapter;
import app.ui.listeners.BackAdCallback;
import app.ui.listeners.BackAdListener;
import app.ui.listeners.BackAllAppListSetter;
import app.ui.listeners.BackChartsListSetter;
import app.ui.listeners.BackDialogOpenClick;
import app.ui.listeners.BackEditorChoiceListSetter;
import app.ui.listeners.BackExitClick;
import app.ui.listeners.BackExitRequest;
import app.ui.listeners.BackNativeAppInstallLoader;
import app.ui.listeners.BackPopularListSetter;
import app.ui.listeners.BackRecommendedListSetter;
import app.ui.listeners.BackTopTrendingListSetter;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.SplashPreferences;

import pridatia.dslrcamera.camera.ambitiousapp.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State is split in two: the section lists are static and outlive any one instance, while views,
 * preferences and fetch timing belong to each instance.
 */
public class BackActivity extends AppCompatActivity {
    /**
     * Each section keeps three parallel lists of icon URL, name and link that are appended
     * together, so index i in all three describes the same app.
     */
    public static ArrayList<String> splashIcons = new ArrayList<String>();
    public static ArrayList<String> splashNames = new ArrayList<String>();
    public static ArrayList<String> splashLinks = new ArrayList<String>();
    public static ArrayList<String> exitIcons = new ArrayList<String>();
    public static ArrayList<String> exitNames = new ArrayList<String>();
    public static ArrayList<String> exitLinks = new ArrayList<String>();
    public static ArrayList<String> popularIcons = new ArrayList<String>();
    public static ArrayList<String> popularNames = new ArrayList<String>();
    public static ArrayList<String> popularLinks = new ArrayList<String>();
    public static ArrayList<String> topTrendingIcons = new ArrayList<String>();
    public static ArrayList<String> topTrendingNames = new ArrayList<String>();
    public static ArrayList<String> topTrendingLinks = new ArrayList<String>();
    public static ArrayList<String> recommendedIcons = new ArrayList<String>();
    public static ArrayList<String> recommendedNames = new ArrayList<String>();
    public static ArrayList<String> recommendedLinks = new ArrayList<String>();
    public static ArrayList<String> chartsIcons = new ArrayList<String>();
    public static ArrayList<String> chartsNames = new ArrayList<String>();
    public static ArrayList<String> chartsLinks = new ArrayList<String>();
    public static ArrayList<String> editorChoiceIcons = new ArrayList<String>();
    public static ArrayList<String> editorChoiceNames = new ArrayList<String>();
    public static ArrayList<String> editorChoiceLinks = new ArrayList<String>();
    public static ArrayList<String> allAppIcons = new ArrayList<String>();
    public static ArrayList<String> allAppNames = new ArrayList<String>();
    public static ArrayList<String> allAppLinks = new ArrayList<String>();
    /**
     * One RecyclerView per section, looked up in onCreate. The first five scroll horizontally in a
     * single row; the last is a two-column vertical grid.
     */
    public RecyclerView popularList;
    public RecyclerView topTrendingList;
    public RecyclerView recommendedList;
    public RecyclerView chartsList;
    public RecyclerView editorChoiceList;
    public RecyclerView allAppList;
    /**
     * Assigned in onCreate before loadApps runs, because loadApps reads the cached JSON and the
     * last-download time from it.
     */
    public SplashPreferences preferences;
    /**
     * Whole hours between the stored download time and now, truncated toward zero. It is 0 when
     * the times cannot be parsed.
     */
    public int hoursSinceLastFetch;
    /**
     * Milliseconds between the same two times, at one-second precision because both pass through
     * the same date pattern.
     */
    public long timeSinceLastFetch = 0;
    /**
     * Changed only through setDataLoaded. While it is false, an empty cached list triggers a new
     * download.
     */
    public boolean requestDone = false;

    /**
     * Binds an app-install native ad into adView. It registers each asset view and fills the
     * headline, body, button text, icon, media or image and stars. setNativeAd is called last,
     * after every asset view has been registered.
     */
    public final void populateAppInstallAdView(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {
        VideoController videoController = appInstallAd.getVideoController();
        // Video lifecycle events are forwarded to a callback tied to this activity.
        videoController.setVideoLifecycleCallbacks(new BackAdCallback(this));
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
        TextView bodyView = (TextView) adView.getBodyView();
        NativeAppInstallAdImpl adImpl = (NativeAppInstallAdImpl) appInstallAd;
        String callToAction = null;
        String body;
        // Body and call-to-action text are read from the ad's implementation object. A
        // RemoteException is logged and leaves that text null, so the view is cleared and the bind
        // continues.
        try {
            body = adImpl.texts.getBody();
        } catch (RemoteException e) {
            Log.e("Ads", "", e);
            body = null;
        }
        bodyView.setText(body);
        Button callToActionView = (Button) adView.getCallToActionView();
        try {
            callToAction = adImpl.texts.getCallToAction();
        } catch (RemoteException e) {
            Log.e("Ads", "", e);
        }
        callToActionView.setText(callToAction);
        ((ImageView) adView.getIconView()).setImageDrawable(adImpl.icon.drawable);
        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView imageView = (ImageView) adView.findViewById(R.id.appinstall_image);
        // Video ads use the media view, all others show the first image
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            // This branch reads images.get(0), so a non-video ad must carry at least one image.
            imageView.setImageDrawable(((NativeAdImage) adImpl.images.get(0)).drawable);
        }
        // A missing rating hides the bar with INVISIBLE rather than GONE, so its space in the
        // layout is kept.
        if (appInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(appInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(appInstallAd);
    }

    /**
     * These static helpers take the activity as an argument and give other classes access to its
     * preferences, the ad binding, the requestDone flag and loadApps.
     */
    public static SplashPreferences getPrefsManager(BackActivity backActivity) {
        return backActivity.preferences;
    }

    public static void populateAppInstallAdFor(BackActivity backActivity, NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {
        backActivity.populateAppInstallAdView(appInstallAd, adView);
    }

    /**
     * Stores the flag and returns the same value, so a caller can set and test it in one
     * expression.
     */
    public static boolean setDataLoaded(BackActivity backActivity, boolean done) {
        backActivity.requestDone = done;
        return done;
    }

    /**
     * Reruns the full cache-or-download decision in loadApps, not only the time comparison.
     */
    public static void runTimeCheck(BackActivity backActivity) {
        backActivity.loadApps();
    }

    /**
     * Each call starts a new thread running BackExitRequest for this activity. Within this class,
     * calls are gated by the six-hour check and the requestDone flag.
     */
    public final void requestExitApps() {
        new Thread(new BackExitRequest(this)).start();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting; with no
     * active network it returns false. The string is the connectivity service name.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null ? false : activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    @Override
    @TargetApi(21)
    public void onBackPressed() {
        // Builds a new exit dialog on every back press. The inherited back behaviour is not
        // called, so closing is left to the dialog's buttons.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_dialoge);
        // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons wired
        // below act on it.
        dialog.setCancelable(false);
        // Colour 0 is fully transparent, so only the dialog layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        LinearLayout nativeAdLayout = (LinearLayout) dialog.findViewById(R.id.layoutNativeAdvance);
        // When offline, no ad is requested and the dialog opens with only its buttons.
        if (isNetworkAvailable()) {
            String adUnitId = getString(R.string.admob_native_advance);
            Objects.requireNonNull(this, "context cannot be null");
            // The loader builder comes from the ads client singleton. Each configuration step
            // below catches RemoteException, logs it and continues, so a failed step drops only
            // that setting.
            AdLoaderBuilder adLoaderBuilder = AdClient.instance.loaderFactory.newAdLoaderBuilder(this, adUnitId, new AdapterCreator());
            // Receives the loaded app-install ad together with the dialog that contains the ad
            // container.
            BackNativeAppInstallLoader appInstallLoader = new BackNativeAppInstallLoader(this, dialog);
            try {
                adLoaderBuilder.setOnAppInstallAdLoadedListener(new AppInstallAdLoadedListenerWrapper(appInstallLoader));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to add app install ad listener", e);
            }
            // Default video options, wrapped in the native ad options passed to the builder.
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            nativeAdOptionsBuilder.setVideoOptions(videoOptions);
            NativeAdOptions nativeAdOptions = nativeAdOptionsBuilder.build();
            try {
                adLoaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(nativeAdOptions));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to specify native ad options", e);
            }
            BackAdListener adListener = new BackAdListener(this);
            try {
                adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                Log.w("Ads", "Failed to set AdListener.", e);
            }
            AdLoader adLoader;
            try {
                // If building fails, adLoader stays null and no request is sent, which leaves the
                // ad area empty.
                adLoader = new AdLoader(this, adLoaderBuilder.build());
            } catch (RemoteException e) {
                Log.e("Ads", "Failed to build AdLoader.", e);
                adLoader = null;
            }
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
        // Both buttons receive the dialog so their handlers can act on it. They are wired whether
        // or not an ad was requested.
        dialog.findViewById(R.id.cancle).setOnClickListener(new BackDialogOpenClick(this, dialog));
        dialog.findViewById(R.id.exit).setOnClickListener(new BackExitClick(this, dialog));
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_back);
        // Only the splash and exit lists are cleared here. The section lists keep their earlier
        // contents until a non-empty cached list replaces them.
        splashIcons.clear();
        splashNames.clear();
        splashLinks.clear();
        exitIcons.clear();
        exitNames.clear();
        exitLinks.clear();
        // Must come before loadApps at the end of this method, which reads the preferences
        // immediately.
        this.preferences = SplashPreferences.getInstance(this);
        this.popularList = (RecyclerView) findViewById(R.id.popular);
        this.topTrendingList = (RecyclerView) findViewById(R.id.toptrending);
        this.recommendedList = (RecyclerView) findViewById(R.id.recommanded);
        this.chartsList = (RecyclerView) findViewById(R.id.charts);
        this.editorChoiceList = (RecyclerView) findViewById(R.id.editorchoice);
        this.allAppList = (RecyclerView) findViewById(R.id.allapp);
        // A span count of 1 with orientation 0 (horizontal) gives one scrolling row per section.
        this.popularList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.topTrendingList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.recommendedList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.chartsList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.editorChoiceList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        // Two spans with orientation 1 (vertical) lay the remaining apps out as a two-column grid.
        this.allAppList.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
        // Called last, so every list and layout manager exists before adapters are built and
        // posted.
        loadApps();

    }

    // The first five sections take four apps each, all remaining apps go to the last one
    public final void updateAdsFromCachedJSON() {
        // The cached response is stored under exit_json. An empty value skips parsing and goes
        // straight to a download.
        String exitJSON = this.preferences.getString("exit_json");
        if (!TextUtils.isEmpty(exitJSON)) {
            try {
                JSONObject mainJSONObject = new JSONObject(exitJSON);
                // Only a non-empty value replaces the static link in AppInfo, so a response
                // without one keeps the earlier value.
                if (!(mainJSONObject.optString("ac_link") == null || TextUtils.isEmpty(mainJSONObject.optString("ac_link")))) {
                    AppInfo.acLink = mainJSONObject.optString("ac_link");
                }
                if (!(mainJSONObject.optString("privacy_link") == null || TextUtils.isEmpty(mainJSONObject.optString("privacy_link")))) {
                    AppInfo.privacyLink = mainJSONObject.optString("privacy_link");
                }

                // A missing data array throws JSONException, which is caught below: nothing is
                // shown and no download starts.
                JSONArray jsonArray = mainJSONObject.getJSONArray("data");

                Log.e("---array", "" + jsonArray.toString());
                // An empty array leaves the current section lists untouched and falls through to
                // the requestDone check.
                if (jsonArray.length() != 0) {
                    // All eighteen lists are cleared together before refilling, so entries from an
                    // older response are not mixed with new ones.
                    popularIcons.clear();
                    popularNames.clear();
                    popularLinks.clear();
                    topTrendingIcons.clear();
                    topTrendingNames.clear();
                    topTrendingLinks.clear();
                    recommendedIcons.clear();
                    recommendedNames.clear();
                    recommendedLinks.clear();
                    chartsIcons.clear();
                    chartsNames.clear();
                    chartsLinks.clear();
                    editorChoiceIcons.clear();
                    editorChoiceNames.clear();
                    editorChoiceLinks.clear();
                    allAppIcons.clear();
                    allAppNames.clear();
                    allAppLinks.clear();
                    // Worked example: with 10 entries, popular gets indexes 0 to 3, top trending 4
                    // to 7 and recommended 8 and 9, while charts, editor choice and all apps stay
                    // empty.
                    for (int i = 0; i < 4 && i < jsonArray.length(); i++) {

                        // Indexes are fixed, so the array fills all five sections with at least 20
                        // entries. With fewer, the sections past its end are shown empty.
                        JSONObject objectInArray = jsonArray.getJSONObject(i);

                        // getString throws if any key is missing. That exception ends the whole
                        // method: sections already posted stay, and later ones remain as they were
                        // cleared.
                        String appname = objectInArray.getString("application_name");
                        String link = objectInArray.getString("application_link");
                        String url = objectInArray.getString("icon");
                        // The icon field is a file name, appended to a fixed image base address to
                        // form the URL.
                        popularIcons.add("http://promo.example/catalog/images/" + url);
                        popularNames.add(appname);
                        popularLinks.add(link);

                    }

                    // The adapter receives the same static list objects. runOnUiThread runs the
                    // setter at once on the UI thread and posts it from any other thread.
                    PopularAppAdapter adp = new PopularAppAdapter(this, popularLinks, popularIcons, popularNames);
                    runOnUiThread(new BackPopularListSetter(this, adp));

                    for (int i = 4; i < 8 && i < jsonArray.length(); i++) {

                        JSONObject objectInArray = jsonArray.getJSONObject(i);

                        String appname = objectInArray.getString("application_name");
                        String link = objectInArray.getString("application_link");
                        String url = objectInArray.getString("icon");
                        topTrendingIcons.add("http://promo.example/catalog/images/" + url);
                        topTrendingNames.add(appname);
                        topTrendingLinks.add(link);
                    }

                    TopTrendingAppAdapter topTrendingAppAdapter = new TopTrendingAppAdapter(this, topTrendingLinks, topTrendingIcons, topTrendingNames);
                    runOnUiThread(new BackTopTrendingListSetter(this, topTrendingAppAdapter));
                    for (int i = 8; i < 12 && i < jsonArray.length(); i++) {

                        JSONObject objectInArray = jsonArray.getJSONObject(i);

                        String appname = objectInArray.getString("application_name");
                        String link = objectInArray.getString("application_link");
                        String url = objectInArray.getString("icon");
                        recommendedIcons.add("http://promo.example/catalog/images/" + url);
                        recommendedNames.add(appname);
                        recommendedLinks.add(link);
                    }

                    RecommendedAppAdapter recommendedAppAdapter = new RecommendedAppAdapter(this, recommendedLinks, recommendedIcons, recommendedNames);
                    runOnUiThread(new BackRecommendedListSetter(this, recommendedAppAdapter));
                    for (int i = 12; i < 16 && i < jsonArray.length(); i++) {

                        JSONObject objectInArray = jsonArray.getJSONObject(i);

                        String appname = objectInArray.getString("application_name");
                        String link = objectInArray.getString("application_link");
                        String url = objectInArray.getString("icon");

                        chartsIcons.add("http://promo.example/catalog/images/" + url);
                        chartsNames.add(appname);
                        chartsLinks.add(link);
                    }

                    ChartsAppAdapter chartsAppAdapter = new ChartsAppAdapter(this, chartsLinks, chartsIcons, chartsNames);
                    runOnUiThread(new BackChartsListSetter(this, chartsAppAdapter));
                    for (int i = 16; i < 20 && i < jsonArray.length(); i++) {

                        JSONObject objectInArray = jsonArray.getJSONObject(i);

                        String appname = objectInArray.getString("application_name");
                        String link = objectInArray.getString("application_link");
                        String url = objectInArray.getString("icon");
                        editorChoiceIcons.add("http://promo.example/catalog/images/" + url);
                        editorChoiceNames.add(appname);
                        editorChoiceLinks.add(link);
                    }

                    EditorChoiceAppAdapter editorChoiceAppAdapter = new EditorChoiceAppAdapter(this, editorChoiceLinks, editorChoiceIcons, editorChoiceNames);
                    runOnUiThread(new BackEditorChoiceListSetter(this, editorChoiceAppAdapter));

                    // This loop has no upper bound, so every entry from index 20 onward goes to
                    // all apps; a 35-entry array puts 15 there.
                    for (int i = 20; i < jsonArray.length(); i++) {

                        JSONObject objectInArray = jsonArray.getJSONObject(i);

                        String appname = objectInArray.getString("application_name");
                        String link = objectInArray.getString("application_link");
                        String url = objectInArray.getString("icon");
                        allAppIcons.add("http://promo.example/catalog/images/" + url);
                        allAppNames.add(appname);
                        allAppLinks.add(link);
                    }

                    AllAppAdapter allAppAdapter = new AllAppAdapter(this, allAppLinks, allAppIcons, allAppNames);
                    runOnUiThread(new BackAllAppListSetter(this, allAppAdapter));
                    // Returning here skips the download check, so a non-empty cache never triggers
                    // a request from this method.
                    return;
                }
                // Empty cached list: download it once
                if (!this.requestDone) {
                    requestExitApps();
                }
            }
            catch (JSONException e) {
                // Parse errors are only printed; no download is attempted as a fallback.
                e.printStackTrace();
            }
        }
        else {
            // No cached response at all, so a download starts regardless of requestDone.
            requestExitApps();
        }
    }

    // The cached list is used for six hours after the last download, or whenever offline
    public final void loadApps() {
        // Both timestamps use the same dd-MM-yyyy HH:mm:ss pattern that saveSplashTime writes.
        // They are compared at one-second precision in the default time zone.
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String current_time = sdf.format(cal.getTime());
        String saved_time = this.preferences.getString("time_of_get_app_exit");
        Date oldime = null;
        Date currttime = null;
        try {
            currttime = sdf.parse(current_time);
            // If the saved time is absent or cannot be parsed, this throws, and the catch sets
            // hours to 0, which selects the cached path.
            oldime = sdf.parse(saved_time);
            this.timeSinceLastFetch = currttime.getTime() - oldime.getTime();
            // Worked example: saved at 10:00:00 and now 15:59:59 gives 5 hours, so the cache is
            // used; at 16:00:00 it gives 6, and a download is tried when online. A saved time 30
            // minutes ahead truncates to 0, while one 2 hours ahead gives -2 and also leaves the
            // cache window.
            this.hoursSinceLastFetch = (int) (this.timeSinceLastFetch / AlarmManager.INTERVAL_HOUR);
        } catch (Exception e) {
            e.printStackTrace();

            this.hoursSinceLastFetch = 0;
        }
        if (this.hoursSinceLastFetch >= 0 && this.hoursSinceLastFetch < 6) {
            updateAdsFromCachedJSON();
        } else if (isNetworkAvailable()) {
            requestExitApps();
        } else {
            updateAdsFromCachedJSON();
        }

    }

    /**
     * Writes the current time under the key that loadApps reads, with the same pattern. Changing
     * either pattern alone makes the parse fail, which forces hours to 0 and keeps the cache in
     * use.
     */
    public void saveSplashTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String current_time = sdf.format(cal.getTime());

        this.preferences.putString("time_of_get_app_exit", current_time);
    }

}
