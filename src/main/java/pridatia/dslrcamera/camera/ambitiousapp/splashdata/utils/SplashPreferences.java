package pridatia.dslrcamera.camera.ambitiousapp.splashdata.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored promotion lists and the time they were fetched. Android keeps one SharedPreferences
 * per file for the process, so every instance sees the same values, from any thread.
 */
public class SplashPreferences {
    public final SharedPreferences preferences;

    public SplashPreferences(Context context) {
        this.preferences = context.getSharedPreferences("splash_preferences", Context.MODE_PRIVATE);
    }

    public static SplashPreferences getInstance(Context context) {
        return new SplashPreferences(context);
    }

    // "" when nothing is stored under the key
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
