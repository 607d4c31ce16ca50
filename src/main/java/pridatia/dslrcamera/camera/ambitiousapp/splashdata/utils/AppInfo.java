package pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils;

import android.content.Context;
import android.preference.PreferenceManager;

public class AppInfo {
    // The app's id on the promotion server, the last part of the list paths
    public static String appId = "pridatia.dslrcamera.camera.ambitiousapp";
    public static String creatorName = "Pridatia";
    // The developer's store page and the privacy page; the promotion lists replace both
    public static String acLink = "market://search?q=pub:" + creatorName;
    public static String privacyLink = "";
    public static String shareMessage = "Download this app:\nhttps://play.google.com/store/apps/details?id=" + appId;
    // The album folder: the same text as R.string.app_name, where the album looks
    public static String folderName = "Blur Photo Editor";
    public static int backFlag;
    public static String imagePath;
    public static boolean dialogEnabled;
    public static boolean isRated;

    public static int getInt(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, true);
    }

    public static void put(Context context, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
