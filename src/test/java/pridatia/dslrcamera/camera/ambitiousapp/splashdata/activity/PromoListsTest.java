/*
 * Tests how promo app lists are fetched, stored and shown on the home, more-apps and exit screens.
 * A local PromoServer serves JSON and icon files from a temporary folder, and the JVM HTTP proxy
 * properties point at it for each test and are restored afterwards, so plain-HTTP requests that
 * follow those properties reach it and are recorded. Tests either serve a list or preload
 * SplashPreferences with a list and its fetch time, then start a screen, wait for adapters to
 * fill, and compare the names each list binds. Request counts show whether a stored list was
 * reused or fetched again.
 */
package pridatia.dslrcamera.camera.ambitiousapp.splashdata.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pridatia.dslrcamera.camera.ambitiousapp.R;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.AppInfo;
import pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils.SplashPreferences;
import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class PromoListsTest {
    /**
     * New folder for each test, used as the server's root.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    PromoServer server;
    String proxyHost, proxyPort;
    SplashPreferences prefs;

    @Before
    public void startServer() throws Exception {
        // Every served list points its icons at images/icon1.png, copied from the stubs folder.
        new File(folder.getRoot(), "images").mkdir();
        Files.copy(new File("stubs/promo/images/icon1.png").toPath(), new File(folder.getRoot(), "images/icon1.png").toPath());
        // Port 0 is passed, and the port to use is read back from getPort for the proxy setting.
        server = new PromoServer(folder.getRoot(), 0);
        // The old proxy values are kept so stopServer can put them back.
        proxyHost = System.getProperty("http.proxyHost");
        proxyPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        // The same preferences the screens read and write.
        prefs = SplashPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        server.stop();
        restore("http.proxyHost", proxyHost);
        restore("http.proxyPort", proxyPort);
    }

    /**
     * Clears a property that was unset before, since System.setProperty rejects a null value.
     */
    static void restore(String key, String value) {
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }

    /**
     * Writes a file into the server's root; a list that was never written is not there to serve.
     */
    void serve(String file, String body) throws Exception {
        Files.write(new File(folder.getRoot(), file).toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    static String list(String p, int n) {
        StringBuilder s = new StringBuilder("{\"ac_link\":\"market://ac/" + p + "\",\"privacy_link\":\"http://privacy/" + p + "\",\"data\":[");
        for (int i = 0; i < n; i++) {
            s.append(i == 0 ? "" : ",").append("{\"application_name\":\"" + p + i + "\",\"application_link\":\"market://details?id=" + p + i + "\",\"icon\":\"icon1.png\"}");
        }
        return s.append("]}").toString();
    }

    /**
     * Expected names from p+from up to but not including p+to; when from equals to the list is
     * empty.
     */
    static List<String> names(String p, int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i < to; i++) out.add(p + i);
        return out;
    }

    /**
     * Fetch time msAgo before now, formatted dd-MM-yyyy HH:mm:ss as the tests store it in the
     * preferences.
     */
    static String stamp(long msAgo) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - msAgo));
    }

    /**
     * Binds a fresh holder for every position instead of reading on-screen rows, so off-screen
     * items count too; with no adapter the result is empty.
     */
    static List<String> shown(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.promo_name)).getText().toString());
        }
        return out;
    }

    /**
     * Polls up to 1000 times, sleeping 20 ms of real time for network threads and advancing the
     * main looper 20 ms for posted results, so about 20 seconds at most before the final assertion
     * fails.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    // requests whose path holds the given part, after a pause long enough for a late one
    long requests(String part) throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Counts every recorded request line containing part, so each repeated fetch adds one.
        return server.requests.stream().filter(r -> r.contains(part)).count();
    }

    /**
     * Builds a screen through create, start and resume.
     */
    static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    @Test
    public void homeStripShowsFiveAppsOfTheFetchedListAndOpensTheirLinks() throws Exception {
        serve("splash.json", list("s", 7));
        FirstActivity home = start(FirstActivity.class);
        await(() -> home.moreAppsGrid.getAdapter() != null);
        // Seven entries are fetched but only the first five show on the home strip; the raw
        // response is stored and its links are set.
        assertEquals(names("s", 0, 5), shown(home.moreAppsGrid));
        assertEquals(list("s", 7), prefs.getString("splash1_json"));
        assertEquals("market://ac/s", AppInfo.acLink);
        assertEquals("http://privacy/s", AppInfo.privacyLink);
        // Waits until the third row has a loaded icon before clicking it, which opens s2's store
        // link.
        await(() -> home.moreAppsGrid.getChildCount() > 2
                && ((ImageView) home.moreAppsGrid.getChildAt(2).findViewById(R.id.promo_icon)).getDrawable() != null);
        home.moreAppsGrid.getChildAt(2).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=s2", open.getDataString());
    }

    @Test
    public void splashListShorterThanFiveShowsWholeOnHomeAndMoreApps() throws Exception {
        // A stored list with a current stamp is used without fetching.
        prefs.putString("splash1_json", list("few", 3));
        prefs.putString("time_of_get_app_splash", stamp(0));
        FirstActivity home = start(FirstActivity.class);
        await(() -> home.moreAppsGrid.getAdapter() != null);
        assertEquals(names("few", 0, 3), shown(home.moreAppsGrid));
        MoreActivity more = start(MoreActivity.class);
        await(() -> more.popularList.getAdapter() != null);
        // The more-apps screen puts all three entries into the first section and leaves the second
        // empty.
        assertEquals(names("few", 0, 3), shown(more.popularList));
        assertEquals(names("few", 3, 3), shown(more.topTrendingList));
    }

    @Test
    public void gmTaskReportsOnceOverTwoStarts() throws Exception {
        serve("splash.json", list("s", 5));
        FirstActivity first = start(FirstActivity.class);
        // Two home starts send one report, a POST naming the app id and the app name.
        start(FirstActivity.class);
        await(() -> server.requests.contains("POST /api/gm/" + AppInfo.appId + " " + first.getString(R.string.app_name)));
        assertEquals(1, requests("/gm/"));
    }

    @Test
    public void moreActivityFillsFiveSectionsOfFourAndTheRestFromTheSplashList() throws Exception {
        serve("splash.json", list("m", 23));
        MoreActivity more = start(MoreActivity.class);
        await(() -> more.allAppList.getAdapter() != null);
        RecyclerView[] sections = {more.popularList, more.topTrendingList, more.recommendedList, more.chartsList, more.editorChoiceList};
        // With 23 entries the sections take m0–m3, m4–m7 and so on up to m16–m19, and the
        // remaining m20–m22 go to the full list.
        for (int i = 0; i < 5; i++) assertEquals(names("m", 4 * i, 4 * i + 4), shown(sections[i]));
        assertEquals(names("m", 20, 23), shown(more.allAppList));
        assertEquals(list("m", 23), prefs.getString("splash1_json"));
    }

    @Test
    public void backActivityFillsFiveSectionsOfFourAndTheRestFromTheExitList() throws Exception {
        serve("exit.json", list("e", 22));
        BackActivity back = start(BackActivity.class);
        await(() -> back.allAppList.getAdapter() != null);
        RecyclerView[] sections = {back.popularList, back.topTrendingList, back.recommendedList, back.chartsList, back.editorChoiceList};
        for (int i = 0; i < 5; i++) assertEquals(names("e", 4 * i, 4 * i + 4), shown(sections[i]));
        // With 22 entries the full list gets e20 and e21; the exit list is stored under its own
        // key after exactly one request.
        assertEquals(names("e", 20, 22), shown(back.allAppList));
        assertEquals(list("e", 22), prefs.getString("exit_json"));
        assertEquals(1, requests("/exit_11/" + AppInfo.appId));
    }

    @Test
    public void backPressShowsExitDialogThatGoesHomeOrLeaves() throws Exception {
        // A stored list lets the screen start; cancel opens home and keeps this screen, while exit
        // finishes it.
        prefs.putString("exit_json", list("e", 20));
        BackActivity back = start(BackActivity.class);
        back.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(FirstActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertFalse(back.isFinishing());
        back.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void failedRequestLeavesWhatIsStored() throws Exception {
        // Seven hours old, so the list is stale and one request goes out; with no exit.json
        // served, both stored values stay.
        String stored = list("old", 20), time = stamp(7 * 3600000L);
        prefs.putString("exit_json", stored);
        prefs.putString("time_of_get_app_exit", time);
        start(BackActivity.class);
        assertEquals(1, requests("/exit_11/"));
        assertEquals(stored, prefs.getString("exit_json"));
        assertEquals(time, prefs.getString("time_of_get_app_exit"));
    }

    @Test
    public void storedListServesForSixHoursOrWhileOffline() throws Exception {
        serve("splash.json", list("new", 5));
        serve("exit.json", list("newexit", 20));
        prefs.putString("splash1_json", list("old", 5));
        // One minute short of six hours still counts as fresh: the old list shows at once and no
        // request is made.
        prefs.putString("time_of_get_app_splash", stamp(6 * 3600000L - 60000));
        FirstActivity home = start(FirstActivity.class);
        assertEquals(names("old", 0, 5), shown(home.moreAppsGrid));
        assertEquals(0, requests("/splash_11/"));
        // the exit list keeps its own time: a fresh splash list does not make it fresh
        prefs.putString("exit_json", list("oldexit", 20));
        // Exactly six hours counts as stale, so the exit list is fetched again.
        prefs.putString("time_of_get_app_exit", stamp(6 * 3600000L));
        BackActivity back = start(BackActivity.class);
        await(() -> back.popularList.getAdapter() != null);
        assertEquals(names("newexit", 0, 4), shown(back.popularList));
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo up = network.getActiveNetworkInfo();
        // Offline, even a seven-hour-old splash list is shown and not fetched again; once the
        // network returns, a new start fetches and shows new0 first.
        shadowOf(network).setActiveNetworkInfo(null);
        prefs.putString("time_of_get_app_splash", stamp(7 * 3600000L));
        assertEquals(names("old", 0, 5), shown(start(FirstActivity.class).moreAppsGrid));
        assertEquals(0, requests("/splash_11/"));
        shadowOf(network).setActiveNetworkInfo(up);
        FirstActivity online = start(FirstActivity.class);
        await(() -> online.moreAppsGrid.getAdapter() != null && shown(online.moreAppsGrid).get(0).equals("new0"));
    }

    @Test
    public void listShorterThanTheSectionsFillsOnlyTheSectionsItCovers() throws Exception {
        // Six entries put four in the first section and two in the second, leaving the third
        // empty, with no request for the exit list.
        prefs.putString("exit_json", list("short", 6));
        BackActivity back = start(BackActivity.class);
        assertEquals(names("short", 0, 4), shown(back.popularList));
        assertEquals(names("short", 4, 6), shown(back.topTrendingList));
        assertEquals(names("short", 6, 6), shown(back.recommendedList));
        assertEquals(0, requests("/exit_11/"));
    }

    @Test
    public void listWithoutDataArraySetsItsLinksAndShowsNoApps() throws Exception {
        // A list with links but no data array still sets both links, leaves the home strip without
        // an adapter, and is not fetched again.
        prefs.putString("splash1_json", "{\"ac_link\":\"market://ac/nodata\",\"privacy_link\":\"http://privacy/nodata\"}");
        prefs.putString("time_of_get_app_splash", stamp(0));
        FirstActivity home = start(FirstActivity.class);
        assertNull(home.moreAppsGrid.getAdapter());
        assertEquals("market://ac/nodata", AppInfo.acLink);
        assertEquals("http://privacy/nodata", AppInfo.privacyLink);
        assertEquals(0, requests("/splash_11/"));
    }
}
