/*
 * onCreate sets up six RecyclerViews and calls loadApps. loadApps chooses between starting a
 * download on a new thread and using the list stored under "splash1_json". The stored path splits
 * the "data" array into fixed index ranges, builds one adapter per range and hands each adapter to
 * a setter runnable through runOnUiThread, which attaches it to its list. The static methods let
 * other classes set requestDone, reach the preferences and rerun loadApps for a given instance.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;

import app.promo.splash.exit.back.adapters.AllAppAdapter;
import app.promo.splash.exit.back.adapters.ChartsAppAdapter;
import app.promo.splash.exit.back.adapters.EditorChoiceAppAdapter;
import app.promo.splash.exit.back.adapters.PopularAppAdapter;
import app.promo.splash.exit.back.adapters.RecommendedAppAdapter;
import app.promo.splash.exit.back.adapters.TopTrendingAppAdapter;
import app.ui.listeners.MorePopularListSetter;
import app.ui.listeners.MoreTopTrendingListSetter;
import app.ui.listeners.MoreRecommendedListSetter;
import app.ui.listeners.MoreChartsListSetter;
import app.ui.listeners.MoreEditorChoiceListSetter;
import app.ui.listeners.MoreAllAppListSetter;
import app.ui.listeners.MoreSplashRequest;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.SplashPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BackActivity's six sections, filled from the splash list ("splash1_json"), without the exit
 * dialog.
 */
public class MoreActivity extends AppCompatActivity {
    public RecyclerView popularList;
    public RecyclerView topTrendingList;
    public RecyclerView recommendedList;
    public RecyclerView chartsList;
    public RecyclerView editorChoiceList;
    public RecyclerView allAppList;
    public SplashPreferences preferences;
    /**
     * Once true, an empty "data" array no longer starts another download.
     */
    public boolean requestDone = false;

    public static void setDataLoaded(MoreActivity moreActivity, boolean done) {
        moreActivity.requestDone = done;
    }

    public static SplashPreferences getPrefsManager(MoreActivity moreActivity) {
        return moreActivity.preferences;
    }

    public static void runTimeCheck(MoreActivity moreActivity) {
        moreActivity.loadApps();
    }

    /**
     * Each call starts a new thread, so the request runs off the UI thread.
     */
    public final void requestSplashApps() {
        new Thread(new MoreSplashRequest(this)).start();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A missing active network counts as offline. A connection still being set up counts as
        // available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_back);
        this.preferences = SplashPreferences.getInstance(this);
        this.popularList = (RecyclerView) findViewById(R.id.popular);
        this.topTrendingList = (RecyclerView) findViewById(R.id.toptrending);
        this.recommendedList = (RecyclerView) findViewById(R.id.recommanded);
        this.chartsList = (RecyclerView) findViewById(R.id.charts);
        this.editorChoiceList = (RecyclerView) findViewById(R.id.editorchoice);
        this.allAppList = (RecyclerView) findViewById(R.id.allapp);
        // Span 1 with orientation 0 (horizontal) gives a single row that scrolls sideways. The
        // all-apps list instead uses 2 columns with orientation 1 (vertical).
        this.popularList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.topTrendingList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.recommendedList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.chartsList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.editorChoiceList.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        this.allAppList.setLayoutManager(new GridLayoutManager(this, 2, 1, false));
        loadApps();
    }

    // Entries from..to-1 as links, icon URLs and names. As in BackActivity, a list too short for
    // the fixed indexes leaves the sections past its end empty.
    @SuppressWarnings("unchecked")
    public final ArrayList<String>[] section(JSONArray jsonArray, int from, int to) throws JSONException {
        // The three lists are aligned by index: links, icon URLs and names.
        ArrayList<String>[] apps = new ArrayList[] {new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>()};
        // Bounded by both to and the array length. For example, 10 entries give 2 apps for
        // section(…, 8, 12) and none for section(…, 12, 16).
        for (int i = from; i < to && i < jsonArray.length(); i++) {
            JSONObject objectInArray = jsonArray.getJSONObject(i);
            apps[0].add(objectInArray.getString("application_link"));
            apps[1].add("http://moreapps.example/images/" + objectInArray.getString("icon"));
            apps[2].add(objectInArray.getString("application_name"));
        }
        return apps;
    }

    public final void updateAppsFromCachedJSON() {
        String splashJSON = this.preferences.getString("splash1_json");
        if (TextUtils.isEmpty(splashJSON)) {
            requestSplashApps();
            return;
        }
        try {
            JSONObject mainJSONObject = new JSONObject(splashJSON);
            // Missing or empty keys leave the current AppInfo values in place.
            if (!TextUtils.isEmpty(mainJSONObject.optString("ac_link"))) {
                AppInfo.acLink = mainJSONObject.optString("ac_link");
            }
            if (!TextUtils.isEmpty(mainJSONObject.optString("privacy_link"))) {
                AppInfo.privacyLink = mainJSONObject.optString("privacy_link");
            }
            // A missing "data" key throws JSONException, which is caught below and leaves every
            // list without an adapter.
            JSONArray jsonArray = mainJSONObject.getJSONArray("data");
            if (jsonArray.length() == 0) {
                // An empty list starts a download unless one has already been marked done.
                if (!this.requestDone) {
                    requestSplashApps();
                }
                return;
            }
            ArrayList<String>[] apps = section(jsonArray, 0, 4);
            // runOnUiThread runs the setter at once on the UI thread, or posts it when called from
            // another thread, so every adapter is attached on the UI thread.
            runOnUiThread(new MorePopularListSetter(this, new PopularAppAdapter(this, apps[0], apps[1], apps[2])));
            apps = section(jsonArray, 4, 8);
            runOnUiThread(new MoreTopTrendingListSetter(this, new TopTrendingAppAdapter(this, apps[0], apps[1], apps[2])));
            apps = section(jsonArray, 8, 12);
            runOnUiThread(new MoreRecommendedListSetter(this, new RecommendedAppAdapter(this, apps[0], apps[1], apps[2])));
            apps = section(jsonArray, 12, 16);
            runOnUiThread(new MoreChartsListSetter(this, new ChartsAppAdapter(this, apps[0], apps[1], apps[2])));
            apps = section(jsonArray, 16, 20);
            runOnUiThread(new MoreEditorChoiceListSetter(this, new EditorChoiceAppAdapter(this, apps[0], apps[1], apps[2])));
            // The last section takes every entry from index 20 to the end.
            apps = section(jsonArray, 20, jsonArray.length());
            runOnUiThread(new MoreAllAppListSetter(this, new AllAppAdapter(this, apps[0], apps[1], apps[2])));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // The stored list is used for six hours after the last download, or whenever offline
    public final void loadApps() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        int hoursSinceLastFetch;
        try {
            // Formatting and then parsing truncates the current time to whole seconds in the same
            // format as the stored time.
            long now = sdf.parse(sdf.format(Calendar.getInstance().getTime())).getTime();
            // Integer division rounds down. For example, a stored time of 10:00:00 and a current
            // time of 15:59:59 give 5, so the stored list is used. A missing or unparsable stored
            // time lands in the catch and counts as 0.
            hoursSinceLastFetch = (int) ((now - sdf.parse(this.preferences.getString("time_of_get_app_splash")).getTime()) / AlarmManager.INTERVAL_HOUR);
        } catch (Exception e) {
            hoursSinceLastFetch = 0;
        }
        // A negative value (a stored time later than now) also starts a download. Offline always
        // falls back to the stored list.
        if ((hoursSinceLastFetch < 0 || hoursSinceLastFetch >= 6) && isNetworkAvailable()) {
            requestSplashApps();
        } else {
            updateAppsFromCachedJSON();
        }
    }

    /**
     * Writes the time in the same pattern that loadApps parses back.
     */
    public void saveSplashTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        this.preferences.putString("time_of_get_app_splash", sdf.format(Calendar.getInstance().getTime()));
    }
}
